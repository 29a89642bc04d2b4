package com.ralnedor

import android.os.Looper
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.ralnedor.firebaseAuth.AuthActivity
import java.util.Calendar
import java.util.TimeZone
import org.robolectric.Shadows.shadowOf

/** Shared by the tests: a patient account made in the app's Firebase Auth, then the launcher started. */
fun signUpPatient(email: String = "patient@example.com", password: String = "secret1"): String {
    // The task is not awaited. Idling the main looper lets it finish before currentUser is read.
    // The new user stays signed in.
    FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
    shadowOf(Looper.getMainLooper()).idle()
    // !! fails the test if sign-up did not complete.
    return FirebaseAuth.getInstance().currentUser!!.uid
}

fun launchApp(): ActivityScenario<AuthActivity> = ActivityScenario.launch(AuthActivity::class.java)

/** A time zone where it is now about noon, so that "today" and which token sessions are open hold at any hour. */
fun atLocalNoon() {
    // Example: at 20:00 UTC, 12 - 20 gives "GMT-08:00", which is local noon. At 00:00 UTC it gives
    // "GMT+12:00".
    val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
    TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(12 - utcHour)))
}
