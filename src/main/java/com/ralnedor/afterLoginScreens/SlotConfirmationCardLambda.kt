package com.ralnedor.afterLoginScreens

import androidx.compose.runtime.Composable

// Card content shown on the slot confirmation screen.
internal fun slotConfirmationCardLambda(
    doctorName: String,
    slotTime: String,
    bookingDate: String,
    bookingDateTime: String,
    patientId: String
): @Composable () -> Unit = {
    SlotConfirmationCard(doctorName, slotTime, bookingDate, bookingDateTime, patientId)
}
