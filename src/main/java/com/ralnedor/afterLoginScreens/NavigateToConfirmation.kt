/*
 * Waits five seconds, clears the animation flag, then opens the confirmation route built from the
 * booking values.
 */
package com.ralnedor.afterLoginScreens

import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import kotlinx.coroutines.delay

internal suspend fun navigateToConfirmation(
    navController: NavController,
    tokenNumber: Int,
    name: String,
    encodedTime: String,
    selectedSession: String?,
    bookingDateTime: String,
    showAnimation: MutableState<Boolean>
) {
    delay(5000)
    showAnimation.value = false

    // Only name and bookingDateTime are URI-encoded here; a null selectedSession becomes the text
    // null in the path.
    navController.navigate(
        "confirmation_screen/${tokenNumber}/${Uri.encode(name)}/$encodedTime/$selectedSession/${Uri.encode(bookingDateTime)}"
    )
}
