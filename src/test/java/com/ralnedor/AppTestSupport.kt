package com.ralnedor

import android.os.Looper
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.ralnedor.firebaseAuth.AuthActivity
import org.robolectric.Shadows.shadowOf

/** Shared by the job tests: a patient account made in the app's Firebase Auth, then the launcher started. */
fun signUpPatient(email: String = "patient@example.com", password: String = "secret1"): String {
    FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
    shadowOf(Looper.getMainLooper()).idle()
    return FirebaseAuth.getInstance().currentUser!!.uid
}

fun launchApp(): ActivityScenario<AuthActivity> = ActivityScenario.launch(AuthActivity::class.java)
