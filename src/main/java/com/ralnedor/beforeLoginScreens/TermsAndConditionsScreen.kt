/*
 * Shows the terms heading and an Accept button. Accepting stores true under "hasAgreedToTerms" in
 * the private preferences file "app_prefs". It then replaces the whole back stack with the
 * onboarding route, so Back cannot lead to this screen or any earlier entry. apply() updates the
 * in-memory preferences at once and writes to disk in the background, so a read made right
 * afterwards already sees true.
 */
package com.ralnedor.beforeLoginScreens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ralnedor.gootoo.ui.theme.GootooThemeBlue
import com.ralnedor.gootoo.ui.theme.PoppinsFontFamily

@Composable
fun TermsAndConditionsScreen(navController: NavController) {
    // The context is needed only to open the preferences file when Accept is pressed.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            "Terms and Conditions",
            style = MaterialTheme.typography.headlineSmall,
            fontFamily = PoppinsFontFamily
        )
        // Stores the flag AuthCheckScreen reads, so later starts skip this screen.
        Button(
            onClick = {
                context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                    .putBoolean("hasAgreedToTerms", true).apply()
                navController.navigate("onBoardingScreen") { popUpTo(0) { inclusive = true } }
            },
            modifier = Modifier.padding(top = 24.dp),
            colors = ButtonDefaults.buttonColors(containerColor = GootooThemeBlue)
        ) {
            Text("Accept", fontFamily = PoppinsFontFamily)
        }
    }
}
