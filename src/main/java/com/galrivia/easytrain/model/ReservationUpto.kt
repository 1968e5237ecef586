/*
 * Holds a station code and name; it has the same shape as From and To but is a separate type.
 */
package com.galrivia.easytrain.model

data class ReservationUpto(
    val stationCode: String,
    val stationName: String
)
