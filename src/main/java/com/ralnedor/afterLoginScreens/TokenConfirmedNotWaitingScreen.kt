/*
 * Shows a confirmed token taken from the route. A card holds the token number in large blue text,
 * followed by the doctor, session, time, emergency flag and free-form details. A button below
 * returns to the home screen. Only time is decoded a second time here; the other values are shown
 * as navigation delivered them.
 */
package com.ralnedor.afterLoginScreens

import android.net.Uri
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.ralnedor.gootoo.ui.theme.CardColor
import com.ralnedor.gootoo.ui.theme.GootooThemeBlue
import com.ralnedor.gootoo.ui.theme.PoppinsFontFamily

@Composable
fun TokenConfirmedNotWaitingScreen(
    navController: NavController,
    doctorName: String,
    tokenNumber: String,
    isEmergency: Boolean,
    session: String,
    time: String,
    tokenDetails: String
) {
    // The caller passes an already encoded time and navigation decodes only once
    val displayTime = Uri.decode(time)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = CardColor)
        ) {
            Column(Modifier.padding(16.dp)) {
                Text("Token Number", fontFamily = PoppinsFontFamily)
                Text(
                    tokenNumber,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    color = GootooThemeBlue,
                    fontFamily = PoppinsFontFamily
                )
                Text("Doctor: $doctorName", fontFamily = PoppinsFontFamily)
                Text("Session: $session", fontFamily = PoppinsFontFamily)
                // A worked case: the caller encodes "10:30 AM" to "10%3A30%20AM", and createRoute
                // encodes it again. It arrives here as "10%3A30%20AM", and Uri.decode turns it
                // back into "10:30 AM".
                Text("Time: $displayTime", fontFamily = PoppinsFontFamily)
                // The Boolean is shown as Yes or No, not as true or false.
                Text("Emergency: ${if (isEmergency) "Yes" else "No"}", fontFamily = PoppinsFontFamily)
                // tokenDetails is shown exactly as given, with no label, below the other lines.
                Text(tokenDetails, modifier = Modifier.padding(top = 8.dp), fontFamily = PoppinsFontFamily)
            }
        }

        // The booking removed the home screen from the back stack, so it is opened anew.
        Button(
            onClick = {
                navController.navigate(ScreenAfterLogin.Await.route) {
                    // popUpTo(0) with inclusive removes every entry, so the new home entry has
                    // nothing beneath it and Back cannot return to this confirmation.
                    popUpTo(0) { inclusive = true }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = GootooThemeBlue)
        ) {
            Text("Back to Home", fontFamily = PoppinsFontFamily)
        }
    }
}
