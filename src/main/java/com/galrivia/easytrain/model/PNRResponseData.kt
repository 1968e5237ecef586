/*
 * Wraps a Data payload with a success flag, an error code and a message.
 */
package com.galrivia.easytrain.model

data class PNRResponseData(
    val data: Data,
    val errorCode: String,
    val message: String,
    val success: Boolean
)
