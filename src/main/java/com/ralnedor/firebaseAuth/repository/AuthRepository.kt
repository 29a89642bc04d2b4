package com.ralnedor.firebaseAuth.repository

import com.ralnedor.firebaseAuth.AuthUser
import com.ralnedor.utils.ResultState
import kotlinx.coroutines.flow.Flow

/**
 * Each call returns a flow that emits Loading first, then one Success or Failure message string.
 */
interface AuthRepository {
    /**
     * Function to create user
     */
    fun createUser(authUser: AuthUser): Flow<ResultState<String>>

    /**
     * Function to login user
     */
    fun loginUser(authUser: AuthUser): Flow<ResultState<String>>
}
