/*
 * Provides Firebase Auth and the root reference of the Realtime Database to the whole app. Neither
 * method is scoped, but getInstance returns the default app's shared instance.
 */
package com.ralnedor.di

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object FireBaseModule {

    @Provides
    fun providesFireBaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    @Provides
    fun providesRealtimeDb(): DatabaseReference = FirebaseDatabase.getInstance().reference
}
