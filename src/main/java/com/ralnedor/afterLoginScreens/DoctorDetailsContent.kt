/*
 * Shows a scrollable doctor details page with a profile card followed by availability, and the
 * layout depends on availabilityType. For "slot", today's slots can be picked into the
 * caller-owned selectedSlot state, and booked keys are refused with a toast. The Book Slot button
 * calls startRazorpayPayment, and only its first callback runs bookSlot. bookSlot asks
 * SlotBookingViewModel to book, then on success clears the selection and navigates to a
 * slotConfirmation route. For "token", rendering is handed to TokenDoctorDetailsScreen, and
 * tomorrow's slots are only displayed.
 */
package com.ralnedor.afterLoginScreens

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ralnedor.viewmodels.TokenDoctorDetailsViewModel
import unnamed.SlotBookingViewModel

/**
 * All inputs are fixed when the object is built. The only value that can change while it is shown
 * is selectedSlot, which it both reads and writes, so changing it recomposes the slot section and
 * the button state.
 */
internal class DoctorDetailsContent(
    private val todayName: String,
    private val todayDate: String,
    private val availabilityType: String,
    private val todayAvailability: Map<*, *>?,
    private val todaySlots: List<Pair<String, String>>,
    private val bookedSlotKeys: Set<String>,
    private val tomorrowName: String,
    private val tomorrowAvailability: Map<*, *>?,
    private val tomorrowSlots: List<Pair<String, String>>,
    private val doctorId: String,
    private val patientId: String,
    private val viewModel: TokenDoctorDetailsViewModel,
    private val navController: NavController,
    private val profileImageUrl: String,
    private val name: String,
    private val qualification: String,
    private val specialization: String,
    private val experience: String,
    private val clinicName: String,
    private val address: String,
    private val place: String,
    private val contact: String,
    private val activity: Activity?,
    private val selectedSlot: MutableState<Pair<String, String>?>,
    private val context: Context,
    private val slotBookingViewModel: SlotBookingViewModel
) {

    /**
     * Defined as operator invoke so an instance can be called like a composable, for example
     * content(padding), inside a Scaffold-style body.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Scaffold padding comes first, then vertical scrolling, so the profile card, both days'
        // slots and the token screen can all exceed the screen height.
        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            Card(modifier = Modifier.padding(16.dp)) {
                DoctorProfileCardContent(
                    profileImageUrl,
                    name,
                    qualification,
                    specialization,
                    experience,
                    clinicName,
                    address,
                    place,
                    contact,
                    activity
                )
            }

            Divider(modifier = Modifier.padding(horizontal = 8.dp))

            Text(
                "Availability for today (" + todayName + ", " + todayDate + ")",
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.titleMedium
            )

            // The exact strings "slot" and "token" select a branch, and any other value falls to
            // the final message.
            if (availabilityType == "slot") {
                // The safe cast yields false for a null map, a missing key, or a non-Boolean value
                // such as the string "true".
                val isAvailableToday = todayAvailability?.get("isAvailable") as? Boolean ?: false
                if (isAvailableToday && todaySlots.isNotEmpty()) {
                    // A slot is checked against bookedSlotKeys as "first-second", so
                    // Pair("10:00","10:30") must appear as "10:00-10:30". A booked slot never
                    // becomes selectedSlot.
                    SlotAvailabilitySection(
                        todayName,
                        todaySlots,
                        selectedSlot.value,
                        { slot ->
                            if (!bookedSlotKeys.contains("${slot.first}-${slot.second}")) {
                                selectedSlot.value = slot
                            } else {
                                Toast.makeText(
                                    context,
                                    "Slot already booked",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        },
                        true,
                        bookedSlotKeys
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // Because enabled follows selectedSlot, the button is inactive until a slot is
                    // picked. The null check in onClick still guards the click path.
                    Button(
                        onClick = {
                            val slot = selectedSlot.value
                            if (slot == null) {
                                Toast.makeText(
                                    context,
                                    "Please select a slot first",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // With a null activity the click does nothing and shows no
                                // message, since the payment call needs an Activity.
                                if (activity != null) {
                                    // Booking only happens after the payment succeeds
                                    startRazorpayPayment(
                                        activity,
                                        30,
                                        {
                                            // slot is the value read at click time, so changing
                                            // the selection during payment does not change what is
                                            // booked. todayDate is passed because only today's
                                            // slots are selectable.
                                            bookSlot(
                                                slotBookingViewModel,
                                                doctorId,
                                                patientId,
                                                slot,
                                                todayDate,
                                                context,
                                                name,
                                                navController,
                                                selectedSlot
                                            )
                                        },
                                        {
                                            Toast.makeText(
                                                context,
                                                "Payment failed, booking cancelled",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    )
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        enabled = selectedSlot.value != null
                    ) {
                        Text("Book Slot")
                    }
                } else {
                    Text(
                        "No available slots for today",
                        modifier = Modifier.padding(16.dp)
                    )
                }

                Divider(modifier = Modifier.padding(8.dp))

                Text(
                    "Availability for tomorrow (" + tomorrowName + ")",
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.titleMedium
                )

                // The same cast rule applies as for today, so a missing or non-Boolean flag hides
                // tomorrow's slots.
                val isAvailableTomorrow = tomorrowAvailability?.get("isAvailable") as? Boolean ?: false
                // The section gets a null selection, a no-op click, false and an empty booked set,
                // so nothing can be chosen and no slot is marked booked.
                if (isAvailableTomorrow && tomorrowSlots.isNotEmpty()) {
                    // Tomorrow's slots are shown read-only
                    SlotAvailabilitySection(
                        tomorrowName,
                        tomorrowSlots,
                        null,
                        {},
                        false,
                        emptySet()
                    )
                } else {
                    Text(
                        "No available slots for tomorrow",
                        modifier = Modifier.padding(16.dp)
                    )
                }
            } else if (availabilityType == "token") {
                // Today's and tomorrow's slot data are not used in this branch. Only the ids, the
                // view model and navigation are passed on.
                TokenDoctorDetailsScreen(
                    doctorId, patientId,
                    viewModel, navController
                )
            } else {
                Text(
                    "No availability information",
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }

    companion object {
        /**
         * Kept in the companion, so it cannot see instance fields, and every value it needs
         * arrives as a parameter.
         */
        private fun bookSlot(
            slotBookingViewModel: SlotBookingViewModel,
            doctorId: String,
            patientId: String,
            slot: Pair<String, String>,
            todayDate: String,
            context: Context,
            doctorName: String,
            navController: NavController,
            selectedSlot: MutableState<Pair<String, String>?>
        ) {

            // The first lambda runs on success, and the second receives the failure value e, whose
            // string form is shown to the user.
            slotBookingViewModel.bookSlot(
                doctorId,
                patientId,
                slot,
                todayDate,
                {
                    Toast.makeText(context, "Slot booked successfully!", Toast.LENGTH_SHORT).show()
                    // Resetting the selection disables the Book Slot button again before the
                    // screen navigates away.
                    selectedSlot.value = null

                    // This is the time the booking succeeded, not the slot's time. It is the one
                    // route segment that is not passed through Uri.encode.
                    val bookingDateTime = formatBookingDateTime(System.currentTimeMillis())
                    // Encoding keeps spaces or slashes in the name from splitting the route into
                    // extra segments.
                    val encodedDoctorName = Uri.encode(doctorName)
                    // Uri.encode turns colons into %3A, so "10:00-10:30" becomes
                    // "10%3A00-10%3A30".
                    val encodedSlot = Uri.encode("${slot.first}-${slot.second}")
                    val encodedDate = Uri.encode(todayDate)
                    // The route order is doctor name, slot, date, booking time, then patient id,
                    // and the confirmation destination must read its arguments in that order.
                    val encodedPatient = Uri.encode(patientId)

                    // Navigate to confirmation screen
                    navController.navigate(
                        "slotConfirmation/$encodedDoctorName/$encodedSlot/$encodedDate/$bookingDateTime/$encodedPatient"
                    )
                },
                { e -> Toast.makeText(context, "Booking failed: $e", Toast.LENGTH_SHORT).show() }
            )
        }

    }
}
