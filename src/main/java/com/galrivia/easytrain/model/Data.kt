package com.galrivia.easytrain.model

import com.google.gson.annotations.SerializedName

/**
 * One PNR as the second PNR service returns it; the class code arrives under the key "class".
 */
data class Data(
    val boardingStation: BoardingStation,
    val chartPrepared: Boolean,
    @SerializedName("class") val reservationClass: String,
    val doj: String,
    val from: From,
    val paxInfo: List<PaxInfo>,
    val reservationUpto: ReservationUpto,
    val tgDetails: TgDetails,
    val to: To,
    val trainName: String,
    val train_no: String
)
