package com.ralnedor.afterLoginScreens

import androidx.compose.runtime.Composer

// Forwards a recomposition call, with the captured arguments, to the generated lambda body in ConfirmationImageScreenKt.
class ConfirmationImageScreenRecompose(
    val tokenNumber: String,
    val doctorName: String,
    val time: String,
    val session: String,
    val bookingDateTime: String,
    val onBackToHome: () -> Unit,
    val changed: Int
) : Function2<Composer, Int, Any?> {

    /**
     * changedFlags comes from the caller on each recomposition, while changed was fixed at
     * construction. Both are passed through unchanged.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Any? {
        // The Java side ignores changedFlags and builds its flags from changed alone.
        return ConfirmationImageScreenKt.recomposeConfirmationImageScreen(tokenNumber, doctorName, time, session, bookingDateTime, onBackToHome, changed, composer, changedFlags)
    }
}
