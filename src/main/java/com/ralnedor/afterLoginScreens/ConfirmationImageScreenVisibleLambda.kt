package com.ralnedor.afterLoginScreens

import androidx.compose.runtime.Composable

// Card content shown on the confirmation image screen.
internal fun confirmationImageScreenVisibleLambda(
    tokenNumber: Int,
    doctorName: String,
    time: String,
    session: String,
    bookingDateTime: String
): @Composable () -> Unit = {
    ConfirmationCardVisible(tokenNumber, doctorName, time, session, bookingDateTime)
}
