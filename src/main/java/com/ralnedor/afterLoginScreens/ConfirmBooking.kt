package com.ralnedor.afterLoginScreens

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import kotlin.Pair

import unnamed.SlotBookingViewModel

/**
 * Needs a selected slot or session; it then only starts the booking animation, since it is
 * given no doctor or patient to book for.
 */
internal fun confirmBooking(
    viewModel: SlotBookingViewModel,
    name: String,
    encodedTime: String,
    selectedSlot: Pair<String, String>?,
    selectedSession: String?,
    context: Context,
    bookingDateTime: String,
    navController: NavController,
    showAnimation: MutableState<Boolean>
) {
    // Either one is enough: a slot alone or a session alone passes this check.
    if (selectedSlot == null && selectedSession == null) {
        Toast.makeText(context, "Please select a slot first", Toast.LENGTH_SHORT).show()
        return
    }
    // Nothing is booked here; the only effect is turning the animation flag on.
    showAnimation.value = true
}
