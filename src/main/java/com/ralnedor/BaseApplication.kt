/*
 * Application class that turns on Hilt dependency injection for the whole app.
 */
package com.ralnedor

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class BaseApplication : Hilt_BaseApplication()
