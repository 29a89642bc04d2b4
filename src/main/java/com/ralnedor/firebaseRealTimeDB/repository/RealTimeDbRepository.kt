/*
 * Implements RealTimeRepository over a Firebase Realtime Database reference that is supplied
 * through the @Inject constructor.
 */
package com.ralnedor.firebaseRealTimeDB.repository

import com.google.firebase.database.DatabaseReference
import javax.inject.Inject

class RealTimeDbRepository @Inject constructor(
    private val db: DatabaseReference
) : RealTimeRepository
