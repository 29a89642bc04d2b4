/*
 * Robolectric tests that drive the launcher activity through the terms screen, sign-up, sign-in
 * and sign-out. They also check which repositories the Hilt graph injects and how NetworkViewModel
 * follows connectivity. UI tests start AuthActivity with launchApp and reach its Compose content
 * through an empty compose rule. The first-start state lives in the app_prefs preferences, which
 * some tests preset to skip the terms, and sign-in state is set up or checked directly in
 * FirebaseAuth.
 */
package com.ralnedor

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.ralnedor.firebaseAuth.repository.AuthRepositoryImpl
import com.ralnedor.firebaseRealTimeDB.repository.RealTimeDbRepository
import com.ralnedor.firebaseRealTimeDB.ui.RealTimeViewModel
import com.ralnedor.viewmodels.AuthViewModel
import com.ralnedor.viewmodels.NetworkViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * A getter, so each use reads the current application's preferences, where hasAgreedToTerms
     * records the accepted terms.
     */
    private val prefs get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /**
     * Replaces the text instead of typing it, so earlier input never lingers between submits. It
     * then waits for idle so the toast and any navigation have settled before the asserts.
     */
    private fun submit(email: String, password: String, button: String) {
        rule.onNodeWithText("Email").performTextReplacement(email)
        rule.onNodeWithText("Password").performTextReplacement(password)
        rule.onNodeWithText(button).performClick()
        rule.waitForIdle()
    }

    /**
     * The sign-in screen is recognised by both buttons being present and the home heading being
     * absent.
     */
    private fun assertOnSignIn() {
        rule.onNodeWithText("Sign In").assertExists()
        rule.onNodeWithText("Sign Up").assertExists()
        rule.onNodeWithText("Find a Doctor").assertDoesNotExist()
    }

    /**
     * Home is recognised by its heading and by a doctor from the loaded list, so this also checks
     * that the list was fetched.
     */
    private fun assertHome() {
        rule.onNodeWithText("Find a Doctor").assertExists()
        rule.onNodeWithText("Dr. Asha Rao").assertExists()
    }

    @Test
    fun firstStartShowsTermsWhoseAcceptIsStoredSoTheNextStartSkipsThem() {
        // A fresh test starts with empty preferences, so the first launch must show the terms.
        val first = launchApp()
        rule.onNodeWithText("Terms and Conditions").assertExists()
        rule.onNodeWithText("Accept").performClick()
        rule.waitForIdle()
        // The acceptance is checked in storage as well as on screen, because the second start
        // depends on it.
        assertTrue(prefs.getBoolean("hasAgreedToTerms", false))
        assertOnSignIn()
        // Closing the first scenario leaves only the second activity's content for the rule to
        // search.
        first.close()

        launchApp()
        rule.waitForIdle()
        rule.onNodeWithText("Terms and Conditions").assertDoesNotExist()
        assertOnSignIn()
    }

    @Test
    fun signUpReachesHomeSignOutReturnsToSignInAndSignInReachesHomeAgain() {
        // commit writes synchronously, so the flag is stored before the activity starts and reads
        // it.
        prefs.edit().putBoolean("hasAgreedToTerms", true).commit()
        launchApp()
        submit("new@example.com", "secret9", "Sign Up")
        // A successful sign-up both shows its toast and leaves the new account as the current
        // FirebaseAuth user.
        assertEquals("Account Created Successfully", ShadowToast.getTextOfLatestToast())
        assertEquals("new@example.com", FirebaseAuth.getInstance().currentUser?.email)
        assertHome()

        // Sign Out is reached through the drawer that the Menu icon opens.
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Sign Out").performClick()
        rule.waitForIdle()
        // The sign-out is checked in FirebaseAuth as well as on screen.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertOnSignIn()

        // Uses the same credentials as the sign-up, so sign-in must succeed against the account
        // just created.
        submit("new@example.com", "secret9", "Sign In")
        assertEquals("Logged in Successfully", ShadowToast.getTextOfLatestToast())
        assertHome()
    }

    @Test
    fun failedSignUpOrSignInShowsTheFailureMessageAndStaysOnSignIn() {
        // The account is made directly and then signed out, so the app starts on sign-in with an
        // email that already exists.
        signUpPatient("patient@example.com", "secret1")
        FirebaseAuth.getInstance().signOut()
        prefs.edit().putBoolean("hasAgreedToTerms", true).commit()
        launchApp()

        // Signing up again with an existing email fails with its own message and stays on sign-in.
        submit("patient@example.com", "other12", "Sign Up")
        assertEquals("User already exists!", ShadowToast.getTextOfLatestToast())
        assertOnSignIn()

        // A wrong password for an existing account shows the password message.
        submit("patient@example.com", "wrong12", "Sign In")
        assertEquals("The password is invalid.", ShadowToast.getTextOfLatestToast())
        assertOnSignIn()

        // An empty password is refused with its own message, and no sign-in happens, as the null
        // user below confirms.
        submit("patient@example.com", "", "Sign In")
        assertEquals("E-mail and password must not be empty.", ShadowToast.getTextOfLatestToast())
        assertOnSignIn()
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun signedInStartGoesHomeThroughTheHiltGraph() {
        // signUpPatient leaves the user signed in, so the start goes straight home, skipping both
        // terms and sign-in, although hasAgreedToTerms is never set here.
        signUpPatient()
        val scenario = launchApp()
        rule.waitForIdle()
        assertHome()
        rule.onNodeWithText("Terms and Conditions").assertDoesNotExist()
        rule.onNodeWithText("Sign In").assertDoesNotExist()

        // ViewModelProvider(activity) uses the activity's own factory, so the repo types show
        // which implementations the Hilt graph binds.
        scenario.onActivity { activity ->
            assertTrue(activity.application is BaseApplication)
            val provider = ViewModelProvider(activity)
            assertTrue(provider[AuthViewModel::class.java].repo is AuthRepositoryImpl)
            assertTrue(provider[RealTimeViewModel::class.java].repo is RealTimeDbRepository)
        }
    }

    @Test
    fun networkViewModelFollowsTheConnectivityManager() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // The active network gets capabilities that include internet, so the view model's first
        // read sees a connection.
        val network = cm.activeNetwork!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(network, internet)

        val store = ViewModelStore()
        // Built through the Android factory on a store the test owns, so the test decides when the
        // view model is cleared.
        val vm = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(app))[NetworkViewModel::class.java]
        assertEquals(true, vm.isConnected.value)
        // single() also checks that the view model registered exactly one network callback.
        val callback = shadowOf(cm).networkCallbacks.single()
        callback.onLost(network)
        // Idling the main looper lets any work posted by the callback run before the assert.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, vm.isConnected.value)
        callback.onAvailable(network)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, vm.isConnected.value)
        // losing one of two networks leaves the device connected
        callback.onAvailable(ShadowNetwork.newInstance(100))
        // This loses the first network after a second one became available, so the view model must
        // track more than the last event.
        callback.onLost(network)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, vm.isConnected.value)
        // Clearing the store must also unregister the callback.
        store.clear()
        assertTrue(shadowOf(cm).networkCallbacks.isEmpty())

        // With capabilities that lack internet, a new view model must start disconnected, so its
        // initial value follows the capabilities.
        shadowOf(cm).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        // The !! also asserts that a value is set right after construction.
        assertFalse(NetworkViewModel(app).isConnected.value!!)
    }
}
