package com.ralnedor.beforeLoginScreens

import android.content.Context
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.google.firebase.auth.FirebaseAuth

@Composable
fun AuthCheckScreen(navController: NavController) {
    val context = LocalContext.current
    val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    val hasAgreedToTerms = prefs.getBoolean("hasAgreedToTerms", false)

    val auth = FirebaseAuth.getInstance()
    val currentUser = auth.currentUser

    // Keyed on Unit, so the redirect runs once per entry into composition.
    LaunchedEffect(Unit) {
        Log.d("AuthCheckScreen", "Current User: ${currentUser?.email}")
        if (currentUser != null) { // User is signed in, navigate to welcome screen
            // popUpTo(0) inclusive clears the whole back stack, so back cannot return to this
            // check screen.
            navController.navigate("welcomeScreen") { popUpTo(0) { inclusive = true } }
        } else {  // No user
            // Without a signed-in user, the stored terms flag decides the destination; it defaults
            // to false when never saved.
            if (hasAgreedToTerms) { // Terms already accepted, navigate to onboarding screen
                navController.navigate("onBoardingScreen") {  popUpTo(0) { inclusive = true }  }
            } else { // Terms not accepted yet, navigate to terms and conditions screen
                navController.navigate("termsAndConditionsScreen") {  popUpTo(0) { inclusive = true }  }
            }
        }
    }
}
