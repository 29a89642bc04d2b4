package com.ralnedor.afterLoginScreens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Body of the recomposition lambda that ConfirmationImageScreenRecompose forwards to.
public final class ConfirmationImageScreenKt {

    /**
     * Only static members are used, so instances are never created.
     */
    private ConfirmationImageScreenKt() {
    }

    // Recomposes ConfirmationImageScreen with the captured values; changedFlags is not needed.
    public static Object recomposeConfirmationImageScreen(String tokenNumber, String doctorName, String time,
            String session, String bookingDateTime, Function0<Unit> onBackToHome, int changed, Composer composer,
            int changedFlags) {
        // Setting the lowest bit of changed asks the composable to run again rather than skip. The
        // changedFlags argument plays no part here.
        ConfirmationImageScreenComposableKt.ConfirmationImageScreen(tokenNumber, doctorName, time, session, bookingDateTime, onBackToHome,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        // Function2 expects a return value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
