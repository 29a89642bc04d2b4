/*
 * Carries the email and password, either of which may be null, that AuthViewModel passes to
 * sign-up and sign-in.
 */
package com.ralnedor.firebaseAuth

data class AuthUser(
    val email: String?,
    val password: String?
)
