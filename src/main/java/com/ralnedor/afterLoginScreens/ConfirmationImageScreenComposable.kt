package com.ralnedor.afterLoginScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnedor.gootoo.ui.theme.CardColor
import com.ralnedor.gootoo.ui.theme.gootooThemeBlue
import com.ralnedor.gootoo.ui.theme.poppinsFontFamily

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
        confirmationImageScreenVisibleLambda(tokenNumber.toInt(), doctorName, time, session, bookingDateTime)()

        Button(
            onClick = onBackToHome,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = gootooThemeBlue)
        ) {
            Text("Back to Home", fontFamily = poppinsFontFamily)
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
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        colors = CardDefaults.cardColors(containerColor = CardColor)
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(
                "Token Number: $tokenNumber",
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                color = Color.Black,
                fontFamily = poppinsFontFamily
            )
            Text("Doctor: $doctorName", fontFamily = poppinsFontFamily)
            Text("Session: $session", fontFamily = poppinsFontFamily)
            Text("Time: $time", fontFamily = poppinsFontFamily)
            Text("Booked on: $bookingDateTime", fontFamily = poppinsFontFamily)
        }
    }
}
