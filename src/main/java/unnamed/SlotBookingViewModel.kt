/*
 * Tracks a doctor's slot documents for one date as a live map from slot key to booked flag, and
 * books a slot through a Firestore transaction. listenToAvailability replaces any earlier listener
 * and pushes each snapshot into bookedSlots. bookSlot writes the appointment and flags the slot,
 * then reports through bookingStatus, isBooking and the caller's callbacks. onCleared detaches the
 * listener when the ViewModel is discarded.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SlotBookingViewModel : ViewModel() {

    private val firestore = FirebaseFirestore.getInstance()

    /**
     * Holds at most one registration, replaced on each new listen and removed in onCleared.
     */
    private var availabilityListener: ListenerRegistration? = null

    /**
     * Keys are "start-end" strings such as "09:00-09:30", the same form as bookSlot's slotKey, so
     * a booked slot shows up under its booking key.
     */
    private val _bookedSlots = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val bookedSlots: StateFlow<Map<String, Boolean>> = _bookedSlots

    /**
     * Null until the first booking attempt settles, then a success or failure message.
     */
    private val _bookingStatus = MutableStateFlow<String?>(null)
    val bookingStatus: StateFlow<String?> = _bookingStatus

    private val _isBooking = MutableStateFlow(false)
    val isBooking: StateFlow<Boolean> = _isBooking

    fun listenToAvailability(doctorId: String, date: String) {
        // Remove any previous listener
        availabilityListener?.remove()
        availabilityListener = firestore.collection("doctors")
            .document(doctorId)
            .collection("availability")
            .document(date)
            .collection("slots")
            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    Log.e("SlotBookingVM", "Listen failed", e)
                    return@addSnapshotListener
                }
                // A document missing either time falls back to its id, and a missing booked field
                // counts as false. If two documents yield the same key, the later one wins. A null
                // snapshot gives an empty map.
                val bookedMap = snapshot?.documents?.associateBy(
                    { doc ->
                        val start = doc.getString("startTime")
                        val end = doc.getString("endTime")
                        if (start != null && end != null) "$start-$end" else doc.id
                    },
                    { doc -> doc.getBoolean("booked") ?: false }
                ) ?: emptyMap()
                _bookedSlots.value = bookedMap
            }
    }

    fun bookSlot(
        doctorId: String,
        patientId: String,
        slot: Pair<String, String>,
        date: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // The slot key is also the document id in both paths.
        val slotKey = "${slot.first}-${slot.second}"
        // One transaction checks the booked flag and makes both writes, so the appointment and the
        // flag commit together or not at all, and a slot booked meanwhile fails instead of
        // overwriting the earlier appointment.
        _isBooking.value = true

        // 1. Add to appointments
        val appointmentRef = firestore.collection("appointments").document(doctorId)
            .collection(date).document(slotKey)
        // bookedTime comes from the device clock in milliseconds, while timestamp is filled in by
        // the server when the write commits.
        val appointmentData = mapOf(
            "doctorId" to doctorId,
            "patientId" to patientId,
            "date" to date,
            "slotKey" to slotKey,
            "startTime" to slot.first,
            "endTime" to slot.second,
            "status" to "booked",
            "bookedTime" to System.currentTimeMillis(),
            "timestamp" to FieldValue.serverTimestamp()
        )

        // 2. Update availability slot document (mark as booked, store meta)
        val availabilityRef = firestore.collection("doctors").document(doctorId)
            .collection("availability").document(date)
            .collection("slots").document(slotKey)
        val slotUpdate = mapOf(
            "startTime" to slot.first,
            "endTime" to slot.second,
            "booked" to true,
            "bookedTime" to System.currentTimeMillis(),
            "patientId" to patientId
        )
        firestore.runTransaction { transaction ->
            if (transaction.get(availabilityRef).getBoolean("booked") == true) {
                // Throwing aborts the transaction, so neither write commits and the failure
                // listener receives this message.
                throw FirebaseFirestoreException("Slot already booked", FirebaseFirestoreException.Code.ABORTED)
            }
            // A plain set replaces the whole appointment document at this path.
            transaction.set(appointmentRef, appointmentData)
            // Merge keeps any slot fields not named in slotUpdate.
            transaction.set(availabilityRef, slotUpdate, SetOptions.merge())
        }
            .addOnSuccessListener {
                // Runs only after the transaction commits. Both branches reset isBooking before
                // calling back.
                _bookingStatus.value = "Slot booked successfully ✅"
                _isBooking.value = false
                onSuccess()
            }
            .addOnFailureListener { e ->
                _bookingStatus.value = "Failed: ${e.message}"
                _isBooking.value = false
                // The callback always gets a non-null message, with a fixed fallback when the
                // exception has none.
                onFailure(e.message ?: "Unknown error")
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the snapshot listener so it no longer writes to bookedSlots after the ViewModel is
        // gone.
        availabilityListener?.remove()
    }
}
