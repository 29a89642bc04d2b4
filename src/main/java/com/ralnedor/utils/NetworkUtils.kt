/*
 * Tells whether the active network advertises internet capability. It returns false when there is
 * no active network or it has no capabilities.
 */
package com.ralnedor.utils

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

fun checkInternetConnection(connectivityManager: ConnectivityManager): Boolean {
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    // The comparison with true turns a null capabilities result into false.
    return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
