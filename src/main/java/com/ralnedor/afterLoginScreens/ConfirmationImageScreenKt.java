package com.ralnedor.afterLoginScreens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Body of the recomposition lambda that ConfirmationImageScreenExternalSyntheticLambda6 forwards to.
public final class ConfirmationImageScreenKt {

    private ConfirmationImageScreenKt() {
    }

    // Recomposes ConfirmationImageScreen with the captured values; changedFlags is not needed.
    public static Object $r8$lambda$Sg_Y4G8A_lF_JD3lwwVtIMXuZpI(String text1, String text2, String text3,
            String text4, String text5, Function0<Unit> action, int changed, Composer composer,
            int changedFlags) {
        ConfirmationImageScreenComposableKt.ConfirmationImageScreen(text1, text2, text3, text4, text5, action,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
