package com.ralnedor.afterLoginScreens

import androidx.compose.runtime.Composer

// Forwards a recomposition call, with the captured arguments, to the generated lambda body in ConfirmationImageScreenKt.
class ConfirmationImageScreenExternalSyntheticLambda6(
    val text1: String,
    val text2: String,
    val text3: String,
    val text4: String,
    val text5: String,
    val action: () -> Unit,
    val changed: Int
) : Function2<Composer, Int, Any?> {

    /**
     * changedFlags comes from the caller on each recomposition, while changed was fixed at
     * construction. Both are passed through unchanged.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Any? {
        return ConfirmationImageScreenKt.`$r8$lambda$Sg_Y4G8A_lF_JD3lwwVtIMXuZpI`(text1, text2, text3, text4, text5, action, changed, composer, changedFlags)
    }
}
