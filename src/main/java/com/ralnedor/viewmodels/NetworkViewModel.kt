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
            override fun onAvailable(network: Network) {
                _isConnected.postValue(true)
            }

            // onLost fires for each network, so losing one network reports false even while
            // another is still up.
            override fun onLost(network: Network) {
                _isConnected.postValue(false)
            }
        }

        val networkRequest = NetworkRequest.Builder().build()
        // The callback is registered with an empty request that matches any network and is never
        // unregistered.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }
}
