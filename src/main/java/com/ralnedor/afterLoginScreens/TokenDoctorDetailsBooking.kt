/*
 * Books a doctor's token slot through the view model and acts on the result. On success it clears
 * the in-progress flag, turns on the animation flag, records the current time as the booking date
 * and navigates to the confirmation screen in the given scope. On error it clears the flag and
 * shows the error text.
 */
package com.ralnedor.afterLoginScreens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.ralnedor.viewmodels.TokenDoctorDetailsViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun bookToken(viewModel: TokenDoctorDetailsViewModel, doctorId: String,
              patientId: String, slot: String, context: Context, displayTime: String,
              scope: CoroutineScope, bookingInProgress: MutableState<Boolean>,
              showAnimation: MutableState<Boolean>, navController: NavController,
              name: String, encodedTime: String, selectedSession: String) {
    // bookingInProgress is set false on both paths, but this function never sets it true. The
    // second value passed to onSuccess is ignored.
    viewModel.bookSlot(
        doctorId, patientId, slot,
        onSuccess = { tokenNumber, _ ->
            bookingInProgress.value = false
            showAnimation.value = true

            val bookingDate = SimpleDateFormat("EEEE, dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date())
            Toast.makeText(context, "Booked! Token #$tokenNumber at $displayTime", Toast.LENGTH_LONG).show()
            scope.launch { navigateToConfirmation(navController, tokenNumber, name, encodedTime, selectedSession, bookingDate, showAnimation)  }
        },
        onError = { error ->
            bookingInProgress.value = false
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        }
    )
}
