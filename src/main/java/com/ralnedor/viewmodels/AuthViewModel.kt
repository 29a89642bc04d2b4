/*
 * A Hilt view model that passes sign-up and sign-in straight to the injected AuthRepository. It
 * returns whatever the repository returns, unchanged.
 */
package com.ralnedor.viewmodels

import androidx.lifecycle.ViewModel
import com.ralnedor.firebaseAuth.AuthUser
import com.ralnedor.firebaseAuth.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AuthViewModel @Inject constructor(
    val repo: AuthRepository
) : ViewModel() {

    fun createUser(authUser: AuthUser) = repo.createUser(authUser)

    fun loginUser(authUser: AuthUser) = repo.loginUser(authUser)
}
