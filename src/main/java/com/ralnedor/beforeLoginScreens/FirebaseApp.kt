/*
 * Application subclass whose onCreate only calls the superclass and adds no setup.
 */
package com.ralnedor.beforeLoginScreens

import android.app.Application

class FirebaseApp : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
