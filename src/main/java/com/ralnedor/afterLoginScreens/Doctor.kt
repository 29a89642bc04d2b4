/*
 * Immutable doctor profile record; every field has a default, so it can be built without
 * arguments.
 */
package com.ralnedor.afterLoginScreens

data class Doctor(
    val name: String = "",
    val specialization: String = "",
    val qualification: String = "",
    val experience: String = "",
    val profileImageUrl: String = "",
    val clinicName: String = "",
    val place:String = "",
    val id: String = "",
    val city: String = ""
)
