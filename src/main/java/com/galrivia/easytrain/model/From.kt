/*
 * Holds a station code with its name, compared field by field as a data class.
 */
package com.galrivia.easytrain.model

data class From(
    val stationCode: String,
    val stationName: String
)
