/*
 * Drives token booking through the Compose UI under Robolectric, checking both the screen and the
 * token documents stored under the doctor meera_kulkarni. The first test books twice, checking
 * that each button press only starts the Razorpay checkout and that each payment success then
 * writes the next number. The second calls the view model directly for a Night session and expects
 * a failure with no stored token.
 */
package com.ralnedor

import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.razorpay.PaymentResultListener
import com.ralnedor.afterLoginScreens.ApiResponseState
import com.ralnedor.viewmodels.TokenDoctorDetailsViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class TokenBookingTest {
    /**
     * The empty rule launches no activity; the test starts the app itself.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun tokens(): List<DocumentSnapshot> {
        val task = FirebaseFirestore.getInstance().collection("doctors").document("meera_kulkarni")
            .collection("tokens").get()
        // Runs work still queued on the main looper, such as listener deliveries, before the
        // documents are read.
        shadowOf(Looper.getMainLooper()).idle()
        return task.result.documents
    }

    /**
     * setDefault(null) restores the system default zone, so no test's zone carries over to the
     * next test.
     */
    @After
    fun restoreTimeZone() = TimeZone.setDefault(null)

    @Test
    fun bookTokenAfterPaymentShowsItsNumberAndCountsOn() {
        atLocalNoon()
        val uid = signUpPatient()
        val scenario = launchApp()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        rule.onNodeWithText("Dr. Meera Kulkarni").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Morning").assertExists()
        rule.onAllNodesWithText("Booked tokens: 0").assertCountEquals(2)
        rule.onAllNodesWithText("Book Appointment").assertCountEquals(1)
        rule.onAllNodesWithText("You can book token in", substring = true).assertCountEquals(1)

        // Two passes: n=1 expects no stored token before payment and number 1 after it, while n=2
        // expects one token before payment and number 2 after it.
        for (n in 1..2) {
            if (n == 2) rule.onNodeWithText("Booked tokens: 1").assertExists()
            rule.onNodeWithText("Book Appointment").performScrollTo().performClick()
            rule.waitForIdle()
            scenario.onActivity {
                assertEquals("com.razorpay.CheckoutActivity", shadowOf(it).nextStartedActivity.component?.className)
            }
            assertEquals(n - 1, tokens().size)

            // Robolectric only records the started checkout activity, so success is reported by
            // calling the launching activity as the Razorpay listener.
            scenario.onActivity { (it as PaymentResultListener).onPaymentSuccess("pay_test") }
            rule.waitForIdle()
            rule.onNodeWithText("Token Number").assertExists()
            rule.onNodeWithText("$n").assertExists()
            rule.onNodeWithText("Doctor: Dr. Meera Kulkarni").assertExists()
            // single fails on a missing or duplicated number; the number is compared as a Long
            // because stored integers become Long.
            val token = tokens().single { it.get("tokenNumber") == n.toLong() }
            assertEquals(
                listOf("meera_kulkarni", uid, today, "Morning"),
                listOf("doctorId", "patientId", "date", "session").map { token.getString(it) }
            )

            // Reopening the doctor screen lets the next pass, and the final check, see the updated
            // count.
            rule.onNodeWithText("Back to Home").performClick()
            rule.waitForIdle()
            rule.onNodeWithText("Find a Doctor").assertExists()
            rule.onNodeWithText("Dr. Meera Kulkarni").performClick()
            rule.waitForIdle()
        }
        rule.onNodeWithText("Booked tokens: 2").assertExists()
    }

    @Test
    fun bookTokenForASessionNotHeldTodayFails() {
        val result = runBlocking {
            TokenDoctorDetailsViewModel()
                .bookToken("meera_kulkarni", "p1", "Night", ApplicationProvider.getApplicationContext())
        }
        assertTrue(result.toString(), result is ApiResponseState.Failed)
        assertEquals("Session Night is not available today", (result as ApiResponseState.Failed).message)
        // A failed booking must leave no token document.
        assertEquals(0, tokens().size)
    }
}
