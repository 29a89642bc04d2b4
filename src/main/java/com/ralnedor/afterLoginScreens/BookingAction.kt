/*
 * Wraps a booking request's arguments in a no-argument function object, so this instance can be
 * passed as a click handler and call confirmBooking later.
 */
package com.ralnedor.afterLoginScreens

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import kotlin.Pair

import unnamed.SlotBookingViewModel

class BookingAction(
    private val viewModel: SlotBookingViewModel,
    private val name: String,
    private val encodedTime: String,
    private val selectedSlot: Pair<String, String>?,
    private val selectedSession: String?,
    private val context: Context,
    private val bookingDateTime: String,
    private val navController: NavController,
    private val showAnimation: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Forwards every captured constructor value unchanged, in the order confirmBooking takes
        // them.
        confirmBooking(viewModel, name, encodedTime, selectedSlot, selectedSession, context, bookingDateTime, navController, showAnimation)
    }
}
