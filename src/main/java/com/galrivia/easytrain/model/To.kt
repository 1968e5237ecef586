/*
 * Holds a station code and name, compared by value like From.
 */
package com.galrivia.easytrain.model

data class To(
    val stationCode: String,
    val stationName: String
)
