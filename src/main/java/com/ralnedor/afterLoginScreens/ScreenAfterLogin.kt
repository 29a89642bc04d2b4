/*
 * Defines navigation routes as a sealed class, so each screen's route string lives in a single
 * object.
 */
package com.ralnedor.afterLoginScreens

import android.net.Uri

sealed class ScreenAfterLogin(val route: String) {

    // The home screen
    object Await : ScreenAfterLogin("welcomeScreen")

    /**
     * The template has seven placeholders, and createRoute fills them in the same order. For
     * example, doctorName "A/B" becomes "A%2FB", and true becomes "true", which AppNavHost reads
     * back with toBoolean.
     */
    object TokenConfirmedNotWaiting : ScreenAfterLogin(
        "tokenConfirmed/{doctorName}/{tokenNumber}/{isEmergency}/{session}/{time}/{tokenDetails}/{isFromFreshBook}"
    ) {
        // Each value is encoded so that spaces or "/" cannot split the route.
        fun createRoute(
            doctorName: String,
            tokenNumber: String,
            isEmergency: Boolean,
            session: String,
            time: String,
            tokenDetails: String,
            isFromFreshBook: Boolean
        ): String =
            "tokenConfirmed/${Uri.encode(doctorName)}/${Uri.encode(tokenNumber)}/${Uri.encode(isEmergency.toString())}/" +
                    "${Uri.encode(session)}/${Uri.encode(time)}/${Uri.encode(tokenDetails)}/${Uri.encode(isFromFreshBook.toString())}"
    }
}
