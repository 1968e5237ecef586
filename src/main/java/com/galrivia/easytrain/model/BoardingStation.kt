package com.galrivia.easytrain.model

/**
 * The station where the passenger boards; same two fields as From and To.
 */
data class BoardingStation(
    val stationCode: String,
    val stationName: String
)
