package com.ralnedor.viewmodels

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralnedor.utils.checkInternetConnection

class NetworkViewModel(application: Application) : AndroidViewModel(application) {

    private val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val _isConnected = MutableLiveData<Boolean>()
    val isConnected: LiveData<Boolean> = _isConnected

    init {
        // Set initial value
        _isConnected.value = checkInternetConnection(connectivityManager)

        // Callbacks arrive off the main thread, hence postValue instead of setting value.
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            // The networks that are up; onLost fires for each network, so losing one of them
            // reports false only when no other is left.
            private val networks = mutableSetOf<Network>()

            override fun onAvailable(network: Network) {
                networks += network
                _isConnected.postValue(true)
            }

            override fun onLost(network: Network) {
                networks -= network
                _isConnected.postValue(networks.isNotEmpty())
            }
        }

        val networkRequest = NetworkRequest.Builder().build()
        // The callback is registered with an empty request that matches any network and is
        // unregistered when the ViewModel is cleared.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        addCloseable(AutoCloseable { connectivityManager.unregisterNetworkCallback(networkCallback) })
    }
}
