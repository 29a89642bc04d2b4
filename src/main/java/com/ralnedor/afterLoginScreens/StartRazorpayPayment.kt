/*
 * Opens Razorpay checkout for a rupee amount. The caller's success and failure callbacks are
 * stored in PaymentCallbackManager before the checkout opens.
 */
package com.ralnedor.afterLoginScreens

import android.app.Activity
import android.widget.Toast
import com.razorpay.Checkout
import com.ralnedor.utils.PaymentCallbackManager
import org.json.JSONObject

fun startRazorpayPayment(activity: Activity, amount: Int, // in rupees
    onPaymentSuccess: () -> Unit,
    onPaymentFailure: (String) -> Unit = {}) {
    val co = Checkout()
    co.setKeyID(razorPayAPIKey())

    PaymentCallbackManager.setOnSuccessCallback(onPaymentSuccess)
    PaymentCallbackManager.setOnFailureCallback(onPaymentFailure)

    try {
        val options = JSONObject()
        options.put("name", "Gootoo")
        options.put("description", "Booking Payment")
        options.put("currency", "INR")
        // Converts rupees to paise, so an amount of 250 is sent as 25000.
        options.put("amount", amount * 100) // amount in paise
        co.open(activity, options)
    } catch (e: Exception) {
        Toast.makeText(activity, "Payment Failed: ${e.message}", Toast.LENGTH_LONG).show()
        onPaymentFailure(e.message ?: "Payment failed")
    }
}
