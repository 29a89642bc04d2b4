/*
 * Robolectric UI tests for the doctor details screen and the paid slot booking, reached by tapping
 * Dr. Asha Rao on the signed-in home. Picking a slot and pressing Book Slot only starts the
 * payment checkout activity; the tests then call the activity's PaymentResultListener methods as
 * checkout would. Only onPaymentSuccess writes the slot and appointment documents for the day.
 * After that, a second booking of the same slot fails and its chip shows as booked, while
 * onPaymentError writes nothing. Firestore reads in these tests complete only when the main looper
 * is idled.
 */
package com.ralnedor

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.ralnedor.firebaseAuth.AuthActivity
import com.razorpay.PaymentResultListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.SlotBookingViewModel

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class SlotBookingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The day's date, used as the document and collection name under which the slots and
     * appointments are looked up.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    /**
     * The chip's time label, matched as a substring because the chip text also carries its status.
     */
    private val slotChip = "09:00 AM - 09:30 AM"

    /** Signed-in start, then Dr. Asha Rao tapped in the home list. */
    private fun openAshaRao(): ActivityScenario<AuthActivity> {
        signUpPatient()
        val scenario = launchApp()
        // Waits for the home list, then for the details screen's Book Slot button, each for up to
        // 5000 ms.
        rule.waitUntil(5000) { rule.onAllNodesWithText("Dr. Asha Rao").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Dr. Asha Rao").performClick()
        rule.waitUntil(5000) { rule.onAllNodesWithText("Book Slot").fetchSemanticsNodes().isNotEmpty() }
        return scenario
    }

    /**
     * nextStartedActivity removes the newest started intent from the shadow, so each call sees
     * only a start not yet consumed, or null.
     */
    private fun nextStarted(scenario: ActivityScenario<AuthActivity>): Intent? {
        var intent: Intent? = null
        // onActivity runs the block before returning, so intent is set by the time it is returned.
        scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        return intent
    }

    /** Document ids under the slot's availability and appointment collections for today. */
    private fun bookedDocs(): Pair<List<String>, List<String>> {
        val db = FirebaseFirestore.getInstance()
        val slots = db.collection("doctors").document("asha_rao").collection("availability")
            .document(today).collection("slots").get()
        // Both queries are Tasks that complete only once the main looper is idled on the next
        // line.
        val appointments = db.collection("appointments").document("asha_rao").collection(today).get()
        shadowOf(Looper.getMainLooper()).idle()
        // Lists of document ids, both empty when nothing is booked.
        return slots.result.documents.map { it.id } to appointments.result.documents.map { it.id }
    }

    private fun pickSlotAndPay(scenario: ActivityScenario<AuthActivity>) {
        // The first matching chip must read Available before it is picked.
        rule.onAllNodesWithText(slotChip, substring = true)[0].assert(hasText("Available")).performClick()
        rule.onNodeWithText("Book Slot").performClick()
        rule.waitForIdle()
        // Book Slot must open checkout, checked by the started activity's class name.
        assertEquals("com.razorpay.CheckoutActivity", nextStarted(scenario)?.component?.className)
        // Nothing may be written before a payment result arrives.
        assertEquals(emptyList<String>() to emptyList<String>(), bookedDocs())
    }

    @Test
    fun detailsShowDoctorAndTodayCallDialsContactBackReturnsHome() {
        val scenario = openAshaRao()
        // The day name in the default locale, matching how the heading shows it.
        val dayName = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
        rule.onNodeWithText("Dr. Asha Rao").assertExists()
        rule.onNodeWithText("Availability for today ($dayName, $today)").assertExists()
        rule.onAllNodesWithText(slotChip, substring = true)[0].assertExists()

        // Call Doctor asks for confirmation first; confirming with Call fires a dial intent with a
        // tel: URI.
        rule.onNodeWithText("Call Doctor").performClick()
        rule.onNodeWithText("Call").performClick()
        rule.waitForIdle()
        val dial = nextStarted(scenario)
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:9000000101", dial?.data.toString())

        // Back from details lands on home, recognised by the search field's placeholder.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Search by doctor name").assertExists()
        rule.onNodeWithText("Doctor Details").assertDoesNotExist()
    }

    @Test
    fun onlyPaymentSuccessBooksSlotAndBookedSlotCannotBePickedAgain() {
        val scenario = openAshaRao()
        pickSlotAndPay(scenario)

        // Calls the activity's success callback, as checkout would after a payment.
        scenario.onActivity { (it as PaymentResultListener).onPaymentSuccess("pay_test") }
        rule.waitForIdle()
        val (slots, appointments) = bookedDocs()
        // Both documents are named by the slot's start and end times joined with a dash and no
        // spaces.
        assertEquals(listOf("09:00 AM-09:30 AM"), slots)
        assertEquals(listOf("09:00 AM-09:30 AM"), appointments)
        // a second patient who picked the same slot before it showed as booked
        var failure: String? = null
        // The same slot for a second patient must be refused with a failure message rather than
        // overwritten.
        SlotBookingViewModel().bookSlot("asha_rao", "other_patient", "09:00 AM" to "09:30 AM", today, {}, { failure = it })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Slot already booked", failure)
        val db = FirebaseFirestore.getInstance()
        val slotDoc = db.collection("doctors").document("asha_rao").collection("availability")
            .document(today).collection("slots").document("09:00 AM-09:30 AM").get()
        val appointment = db.collection("appointments").document("asha_rao").collection(today)
            .document("09:00 AM-09:30 AM").get()
        shadowOf(Looper.getMainLooper()).idle()
        // The slot is marked booked, and the appointment still belongs to the signed-in patient,
        // not the second patient.
        assertEquals(true, slotDoc.result.getBoolean("booked"))
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid,
            appointment.result.getString("patientId"))

        // The confirmation screen shows the doctor, the slot and the day's date.
        rule.onNodeWithText("Slot Booked").assertExists()
        rule.onNodeWithText("Doctor: Dr. Asha Rao").assertExists()
        rule.onNodeWithText("Slot: 09:00 AM-09:30 AM").assertExists()
        rule.onNodeWithText("Date: $today").assertExists()

        // Back from the confirmation returns to details, where the chip now reads Booked and is
        // disabled.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        val chip = rule.onAllNodesWithText(slotChip, substring = true)[0]
        chip.assert(hasText("Booked")).assertIsNotEnabled()
        // Clicking the disabled chip selects nothing, so Book Slot stays disabled.
        chip.performClick()
        rule.onNodeWithText("Book Slot").assertIsNotEnabled()
    }

    /**
     * Passes only if home and the details screen load under a French locale, since openAshaRao's
     * waits fail otherwise.
     */
    @Test
    @Config(qualifiers = "fr-w411dp-h1400dp")
    fun todaysSlotsShowInAnotherDeviceLanguage() {
        openAshaRao()
    }

    @Test
    fun paymentErrorShowsToastAndBooksNothing() {
        val scenario = openAshaRao()
        pickSlotAndPay(scenario)

        // Reports an error code and message, as checkout would for a cancelled payment.
        scenario.onActivity { (it as PaymentResultListener).onPaymentError(0, "cancelled") }
        rule.waitForIdle()
        // The error shows a toast, writes no documents and never reaches the confirmation screen.
        assertEquals("Payment failed, booking cancelled", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>() to emptyList<String>(), bookedDocs())
        rule.onNodeWithText("Slot Booked").assertDoesNotExist()
    }
}
