/*
 * Wraps Firebase email-and-password account creation and sign-in as flows of ResultState. Each
 * collection starts a new Firebase task and emits Loading first. The task listeners then send
 * either a Success message or a Failure into the same channel. The flow stays open after that
 * result.
 */
package com.ralnedor.firebaseAuth.repository

import android.annotation.SuppressLint
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.ralnedor.firebaseAuth.AuthUser
import com.ralnedor.utils.ResultState
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AuthRepositoryImpl @Inject constructor(
    private val authDb: FirebaseAuth
) : AuthRepository {

    @SuppressLint("LogNotTimber")
    override fun createUser(authUser: AuthUser): Flow<ResultState<String>> {
        return callbackFlow {
            trySend(ResultState.Loading)
            // Both email and password must be non-null here, since the !! operator throws
            // otherwise.
            authDb.createUserWithEmailAndPassword(authUser.email!!, authUser.password!!)
                .addOnCompleteListener{
                    if(it.isSuccessful){
                        trySend(ResultState.Success("Account Created Successfully"))

                        val id = authDb.currentUser?.uid
                        Log.d("main", "Current User ID: ${id}")
                    }
                }.addOnFailureListener {
                   // A collision exception, raised when the email is already registered, becomes a
                   // Failure with a fixed message; any other exception is passed through
                   // unchanged.
                   if(it is FirebaseAuthUserCollisionException){
                       trySend(ResultState.Failure(Exception("User already exists!")))
                   }else{
                       trySend(ResultState.Failure(it))
                   }
                }
            // callbackFlow requires awaitClose, and it throws if the block returns without it.
            // Suspending here keeps the channel open so the asynchronous listeners can still send.
            awaitClose { close() }
        }
    }

    @SuppressLint("LogNotTimber")
    override fun loginUser(authUser: AuthUser): Flow<ResultState<String>> {
        return callbackFlow {
            trySend(ResultState.Loading)
            authDb.signInWithEmailAndPassword(authUser.email!!, authUser.password!!)
                .addOnSuccessListener {
                    trySend(ResultState.Success("Logged in Successfully"))

                    val id = authDb.currentUser?.uid
                    Log.d("main", "Current User ID: ${id}")
                }.addOnFailureListener {
                    trySend(ResultState.Failure(it))
                }
            awaitClose { close() }
        }
    }
}
