/*
 * Robolectric UI tests for the signed-in home screen: name search, location and specialisation
 * filters, opening a doctor's details, drawer and bottom-bar navigation, and the My Bookings list.
 * Each test signs a patient up, launches the app and waits for the doctor list to load. Booking
 * data is created through TokenDoctorDetailsViewModel.bookToken before or between screen checks,
 * without the booking UI.
 */
package com.ralnedor

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso.pressBack
import com.google.firebase.auth.FirebaseAuth
import com.ralnedor.afterLoginScreens.ApiResponseState
import com.ralnedor.viewmodels.TokenDoctorDetailsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tall screen qualifier gives room for all four doctor cards, which shown counts as nodes in
 * the tree.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class HomeAndBookingsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The four doctors the home list is expected to hold; shown checks each of them.
     */
    private val asha = "Dr. Asha Rao"
    private val vikram = "Dr. Vikram Desai"
    private val meera = "Dr. Meera Kulkarni"
    private val rohan = "Dr. Rohan Joshi"

    /**
     * An exact check: each named doctor appears exactly once and each other doctor not at all. For
     * example, shown(meera) expects the counts 0, 0, 1, 0 and shown() expects none.
     */
    private fun shown(vararg names: String) {
        rule.waitForIdle()
        for (n in listOf(asha, vikram, meera, rohan)) {
            assertEquals(n, if (n in names) 1 else 0, rule.onAllNodesWithText(n).fetchSemanticsNodes().size)
        }
    }

    /**
     * Tests for presence without throwing, for places where absence is a normal case.
     */
    private fun exists(desc: String) = rule.onAllNodesWithContentDescription(desc).fetchSemanticsNodes().isNotEmpty()

    /**
     * Polls for up to 5000 ms, for text that appears only after an asynchronous load.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Opens the location picker through its content description and taps the given entry.
     */
    private fun pickLocation(place: String) {
        rule.onNodeWithContentDescription("Select location").performClick()
        rule.onNodeWithText(place).performClick()
    }

    /**
     * Books a Morning token for the given patient straight through the view model and fails with
     * the result's text unless it is Success.
     */
    private fun book(doctorId: String, patientId: String) {
        val result = runBlocking {
            TokenDoctorDetailsViewModel().bookToken(doctorId, patientId, "Morning", ApplicationProvider.getApplicationContext())
        }
        assertTrue(result.toString(), result is ApiResponseState.Success)
        Thread.sleep(20) // distinct server timestamps
    }

    @Test
    fun homeSearchesFiltersByLocationAndSpecializationAndOpensDetails() {
        signUpPatient()
        launchApp()
        waitFor(asha)
        shown(asha, vikram, meera, rohan)

        val search = rule.onNode(hasSetTextAction())
        // Search matches part of a name regardless of case, so "kulk" finds only Kulkarni.
        search.performTextReplacement("kulk")
        shown(meera)
        search.performTextReplacement("nobody")
        shown()
        // An empty result shows its own message instead of cards.
        rule.onNodeWithText("No doctors found.").assertExists()
        search.performTextClearance()
        shown(asha, vikram, meera, rohan)

        // Nagpur holds Vikram and Rohan, and All lifts the location filter again.
        pickLocation("Nagpur")
        shown(vikram, rohan)
        pickLocation("All")
        shown(asha, vikram, meera, rohan)

        // Picks the selectable Dentist chip, not Dentist text inside a card. The filters combine:
        // Dentist alone leaves Vikram, Dentist in Pune leaves none, and All brings Vikram back.
        rule.onNode(hasText("Dentist") and isSelectable()).performClick()
        shown(vikram)
        pickLocation("Pune")
        shown()
        rule.onNodeWithText("No doctors found.").assertExists()
        pickLocation("All")
        shown(vikram)

        // Tapping the card opens details for that doctor. The specialisation is matched as part of
        // a longer text.
        rule.onNodeWithText(vikram).performClick()
        waitFor("Doctor Details")
        rule.onNodeWithText(vikram).assertExists()
        rule.onNodeWithText("Dentist", substring = true).assertExists()
    }

    @Test
    fun drawerAndBottomBarReachMyBookingsAndAboutUs() {
        signUpPatient()
        launchApp()
        waitFor(asha)
        // index 0: bottom bar, index 1: drawer (opened through "Menu"); bottom bar first, the open drawer covers it
        for ((label, drawer) in listOf("My Bookings" to false, "About Us" to false, "My Bookings" to true, "About Us" to true)) {
            // the drawer stays open after coming back from a page it opened (rememberSaveable)
            if (drawer && !exists("Close navigation menu")) rule.onNodeWithContentDescription("Menu").performClick()
            // Waits so the drawer has finished opening before its copy of the label is clicked.
            rule.waitForIdle()
            rule.onAllNodesWithText(label)[if (drawer) 1 else 0].performClick()
            rule.waitForIdle()
            // Only one copy of the label remains and the home heading is gone, so the page
            // replaced home.
            assertEquals(label, 1, rule.onAllNodesWithText(label).fetchSemanticsNodes().size)
            assertEquals(0, rule.onAllNodesWithText("Find a Doctor").fetchSemanticsNodes().size)
            // A fresh patient has no bookings, so My Bookings shows its empty message.
            if (label == "My Bookings") rule.onNodeWithText("No bookings yet.").assertExists()
            // Back returns to home before the next label is tried.
            pressBack()
            waitFor("Find a Doctor")
        }
    }

    @Test
    fun myBookingsShowsOwnTokensNewestFirstAndNeedsSignIn() {
        // The patient's uid is used as patientId, so the booking belongs to this user.
        val uid = signUpPatient()
        // Booked before launch, so the first visit to My Bookings already contains it.
        book("meera_kulkarni", uid)
        launchApp()
        waitFor(asha)
        // Index 0 is the bottom-bar copy of the label.
        rule.onAllNodesWithText("My Bookings")[0].performClick()
        waitFor(meera)
        // The first token of the day at a doctor is #1, from the count-plus-one numbering.
        rule.onNodeWithText("Token #1").assertExists()
        rule.onNodeWithText("Morning").assertExists()

        // Another patient's token at rohan takes #2. Only this patient's #1 at each doctor should
        // show, hence two #1 and no #2 below.
        book("rohan_joshi", uid)
        book("rohan_joshi", "another_patient") // Token #2 at rohan, not this patient's
        // Refresh reloads the list after the new bookings.
        rule.onNodeWithText("Refresh").performClick()
        waitFor(rohan)
        assertEquals(0, rule.onAllNodesWithText("Token #2").fetchSemanticsNodes().size)
        assertEquals(2, rule.onAllNodesWithText("Token #1").fetchSemanticsNodes().size)
        // Compares vertical positions in the root: the later rohan booking must sit above meera's.
        val top = { name: String -> rule.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top }
        assertTrue("newest first", top(rohan) < top(meera))

        // After sign-out, a refresh shows the not-logged-in message and no doctor names.
        FirebaseAuth.getInstance().signOut()
        rule.onNodeWithText("Refresh").performClick()
        waitFor("User not logged in")
        shown()
    }
}
