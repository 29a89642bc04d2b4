/*
 * Renders the booking confirmation screen: a centred column with the confirmation content,
 * followed by a full-width button that calls onBackToHome. ConfirmationCardVisible turns a token
 * number and four booking values into labelled lines for the shared ConfirmationCard.
 */
package com.ralnedor.afterLoginScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnedor.gootoo.ui.theme.GootooThemeBlue
import com.ralnedor.gootoo.ui.theme.PoppinsFontFamily

// This file's class is ConfirmationImageScreenComposableKt: the name ConfirmationImageScreenKt
// belongs to the Java class that holds the recomposition lambda body.

@Composable
fun ConfirmationImageScreen(
    tokenNumber: String,
    doctorName: String,
    time: String,
    session: String,
    bookingDateTime: String,
    onBackToHome: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // tokenNumber must be decimal integer text, because toInt throws NumberFormatException on
        // anything else, such as an empty route argument. The function that
        // confirmationImageScreenVisibleLambda returns is called at once, so its content appears
        // inside this Column, above the button.
        confirmationImageScreenVisibleLambda(tokenNumber.toInt(), doctorName, time, session, bookingDateTime)()

        Button(
            onClick = onBackToHome,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = GootooThemeBlue)
        ) {
            Text("Back to Home", fontFamily = PoppinsFontFamily)
        }
    }
}

@Composable
fun ConfirmationCardVisible(
    tokenNumber: Int,
    doctorName: String,
    time: String,
    session: String,
    bookingDateTime: String
) {
    // The title carries the token, so 7 gives "Token Number: 7". The lines follow in this order:
    // doctor, session, time, then the booking time.
    ConfirmationCard(
        "Token Number: $tokenNumber",
        listOf("Doctor: $doctorName", "Session: $session", "Time: $time", "Booked on: $bookingDateTime")
    )
}
