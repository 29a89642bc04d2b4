// Stand-in for Firebase Authentication: in-memory e-mail/password accounts and one signed-in user,
// results returned as Tasks.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.PerApplication
import com.google.firebase.randomId

class FirebaseAuth private constructor() {
    private val accounts = HashMap<String, Pair<String, FirebaseUser>>() // lower-case e-mail -> (password, user)

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        // An empty e-mail or password gives a failed Task here, whereas Firebase throws
        // IllegalArgumentException at the call.
        if (email.isEmpty() || password.isEmpty()) return failure(FirebaseAuthException(EMPTY))
        val key = email.lowercase()
        if (key in accounts) {
            return failure(FirebaseAuthUserCollisionException("This e-mail is already used by another account."))
        }
        // Any password length is accepted here, unlike Firebase, which fails passwords under six
        // characters.
        val uid = randomId(28)
        val user = FirebaseUser(uid, email)
        accounts[key] = password to user
        return signedIn(user)
    }

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (email.isEmpty() || password.isEmpty()) return failure(FirebaseAuthException(EMPTY))
        val (stored, user) = accounts[email.lowercase()]
            ?: return failure(FirebaseAuthException("There is no user with this e-mail."))
        if (stored != password) return failure(FirebaseAuthException("The password is invalid."))
        return signedIn(user)
    }

    fun signOut() {
        currentUser = null
    }

    private fun signedIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    private fun failure(e: Exception): Task<AuthResult> = Tasks.forException(e)

    companion object {
        private const val EMPTY = "E-mail and password must not be empty."
        private val instances = PerApplication { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = instances.get()
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String?)

class AuthResult internal constructor(val user: FirebaseUser?)

open class FirebaseAuthException(message: String) : FirebaseException(message)

class FirebaseAuthUserCollisionException(message: String) : FirebaseAuthException(message)
