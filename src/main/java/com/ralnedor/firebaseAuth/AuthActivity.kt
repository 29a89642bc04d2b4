/*
 * Hosts the whole app in one activity: onCreate installs AppNavHost, which maps each route string
 * to a screen and reads path arguments as plain strings through arg. The payment listener methods
 * do no work of their own. They forward to whatever callbacks PaymentCallbackManager holds at that
 * moment.
 */
package com.ralnedor.firebaseAuth

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.firebase.auth.FirebaseAuth
import com.razorpay.PaymentResultListener
import com.ralnedor.afterLoginScreens.AboutUsScreen
import com.ralnedor.afterLoginScreens.ConfirmationImageScreen
import com.ralnedor.afterLoginScreens.DoctorDetailsScreen
import com.ralnedor.afterLoginScreens.HomeScreen
import com.ralnedor.afterLoginScreens.MyBookingsScreen
import com.ralnedor.afterLoginScreens.ScreenAfterLogin
import com.ralnedor.afterLoginScreens.TokenConfirmedNotWaitingScreen
import com.ralnedor.afterLoginScreens.slotConfirmationCardLambda
import com.ralnedor.beforeLoginScreens.AuthCheckScreen
import com.ralnedor.beforeLoginScreens.OnBoardingScreen
import com.ralnedor.beforeLoginScreens.TermsAndConditionsScreen
import com.ralnedor.utils.PaymentCallbackManager
import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher. Checkout reports a payment to the activity that opened it, which hands the result
 * to the callbacks the booking screen left in PaymentCallbackManager.
 */
@AndroidEntryPoint(ComponentActivity::class)
class AuthActivity : Hilt_AuthActivity(), PaymentResultListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppNavHost() }
    }

    /**
     * The payment id is dropped, and if no success callback is set, the result is ignored.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?) {
        PaymentCallbackManager.onSuccess?.invoke()
    }

    override fun onPaymentError(code: Int, response: String?) {
        // The error code is not passed on, and a null response becomes "Payment failed".
        PaymentCallbackManager.onFailure?.invoke(response ?: "Payment failed")
    }
}

/**
 * Returns "" when the argument is absent or the entry has no arguments. Every placeholder here is
 * untyped, so the navigation library stores each one as a String.
 */
private fun NavBackStackEntry.arg(name: String) = arguments?.getString(name) ?: ""

@Composable
fun AppNavHost() {
    val navController = rememberNavController()
    // authCheck is the start destination, so every launch passes through AuthCheckScreen first.
    NavHost(navController = navController, startDestination = "authCheck") {
        composable("authCheck") { AuthCheckScreen(navController) }
        composable("termsAndConditionsScreen") { TermsAndConditionsScreen(navController) }
        composable("onBoardingScreen") { OnBoardingScreen(navController) }
        composable(ScreenAfterLogin.Await.route) { HomeScreen(navController) }
        // patientId is the current Firebase user's uid, or "" if no user is signed in when this
        // entry is composed.
        composable("doctorDetail/{id}") {
            DoctorDetailsScreen(
                doctorId = it.arg("id"),
                navController = navController,
                patientId = FirebaseAuth.getInstance().currentUser?.uid ?: ""
            )
        }
        // The arguments arrive decoded once. isEmergency uses toBoolean, so only "true", in any
        // letter case, gives true; anything else, including "", gives false.
        composable(ScreenAfterLogin.TokenConfirmedNotWaiting.route) {
            TokenConfirmedNotWaitingScreen(
                navController = navController,
                doctorName = it.arg("doctorName"),
                tokenNumber = it.arg("tokenNumber"),
                isEmergency = it.arg("isEmergency").toBoolean(),
                session = it.arg("session"),
                time = it.arg("time"),
                tokenDetails = it.arg("tokenDetails")
            )
        }
        // The function that slotConfirmationCardLambda returns is called at once to emit the card.
        composable("slotConfirmation/{doctorName}/{slot}/{date}/{bookingDateTime}/{patientId}") {
            slotConfirmationCardLambda(
                it.arg("doctorName"), it.arg("slot"), it.arg("date"), it.arg("bookingDateTime"), it.arg("patientId")
            )()
        }
        // tokenNumber must be integer text, because ConfirmationImageScreen calls toInt on it. The
        // Back to Home handler clears the stack and opens the home route.
        composable("confirmation_screen/{tokenNumber}/{doctorName}/{time}/{session}/{bookingDateTime}") {
            ConfirmationImageScreen(
                it.arg("tokenNumber"), it.arg("doctorName"), it.arg("time"), it.arg("session"), it.arg("bookingDateTime")
            ) {
                navController.navigate(ScreenAfterLogin.Await.route) { popUpTo(0) { inclusive = true } }
            }
        }
        composable("myBookings") { MyBookingsScreen(navController) }
        composable("aboutUs") { AboutUsScreen() }
    }
}
