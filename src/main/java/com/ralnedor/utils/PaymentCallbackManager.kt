package com.ralnedor.utils

/**
 * Holds the callbacks of the payment in progress; the activity that receives checkout's result
 * invokes them.
 */
object PaymentCallbackManager {
    /**
     * Private setters mean only the two set functions change the callbacks. A later payment
     * replaces the earlier ones.
     */
    var onSuccess: (() -> Unit)? = null
        private set
    var onFailure: ((String) -> Unit)? = null
        private set

    fun setOnSuccessCallback(callback: () -> Unit) {
        onSuccess = callback
    }

    fun setOnFailureCallback(callback: (String) -> Unit) {
        onFailure = callback
    }
}
