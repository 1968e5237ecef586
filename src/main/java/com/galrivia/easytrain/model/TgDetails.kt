/*
 * Holds cnf and rac flags, each with its reject message, plus an overall tgAvailable flag.
 */
package com.galrivia.easytrain.model

data class TgDetails(
    val cnfRejectMsg: String,
    val cnfTG: Boolean,
    val racRejectMsg: String,
    val racTG: Boolean,
    val tgAvailable: Boolean
)
