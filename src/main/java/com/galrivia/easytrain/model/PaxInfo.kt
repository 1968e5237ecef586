/*
 * Pairs each booking_ field with its current_ counterpart for one pax_no; both coach ids are typed
 * Any, so readers must check the runtime type.
 */
package com.galrivia.easytrain.model

data class PaxInfo(
    val booking_coach_id: Any,
    val booking_display_status: String,
    val booking_no: String,
    val booking_status: String,
    val current_coach_id: Any,
    val current_display_status: String,
    val current_no: String,
    val current_status: String,
    val pax_no: Int
)
