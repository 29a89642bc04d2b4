// Stand-in for Firebase Realtime Database: in-memory, only the root reference the app injects
// (nothing is read or written through it).
package com.google.firebase.database

import com.google.firebase.PerApplication

class FirebaseDatabase private constructor() {
    val reference = DatabaseReference("")

    companion object {
        private val instances = PerApplication { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instances.get()
    }
}

/**
 * Only a path here; the real reference also reads and writes.
 */
class DatabaseReference internal constructor(internal val path: String)
