/*
 * Loads the signed-in user's bookings from every Firestore subcollection named "tokens", turns
 * each document into a UserBooking and exposes them newest first as Compose state, along with a
 * cache of doctor names. A fetch runs when the view model is built and again on each refresh. Each
 * fetch resets isLoading and errorMessage, replaces the booking list as a whole, then starts one
 * separate lookup for each distinct doctor id. Those lookups run in their own coroutines, so names
 * can arrive after isLoading has already turned false. The document helpers try several field
 * names in order and fall back to defaults instead of throwing.
 */
package com.ralnedor.viewmodels

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import unnamed.UserBooking
import java.util.Date

class MyBookingsViewModel : ViewModel() {

    private val TAG = "MyBookingsViewModel"

    var isLoading by mutableStateOf(true)
        private set
    var errorMessage by mutableStateOf<String?>(null)
        private set

    private val _userBookings = mutableStateListOf<UserBooking>()

    /**
     * A read-only view of the state list, so the UI recomposes on changes while only this class
     * can change the contents.
     */
    val userBookings: List<UserBooking> = _userBookings

    private val _doctorNames = mutableStateMapOf<String, String>()
    val doctorNames: Map<String, String> = _doctorNames

    init {
        fetchBookingsForUser()
    }

    fun refresh() {
        fetchBookingsForUser()
    }

    private fun fetchBookingsForUser() {
        val userId = FirebaseAuth.getInstance().currentUser?.uid
        // With no signed-in user no query is made: the list is emptied and the error is shown at
        // once.
        if (userId == null) {
            isLoading = false
            errorMessage = "User not logged in"
            _userBookings.clear()
            return
        }

        // Reset before launching so an error left from an earlier run is not shown during a
        // reload.
        isLoading = true
        errorMessage = null

        viewModelScope.launch {
            try {
                val firestore = FirebaseFirestore.getInstance()

                // Use collectionGroup to find any collection named "tokens" across all doctors
                val bookingsSnapshot = firestore.collectionGroup("tokens")
                    .whereEqualTo("patientId", userId)
                    .get()
                    .await()

                val parsed = mutableListOf<UserBooking>()
                for (doc in bookingsSnapshot.documents) {
                    // Each document is parsed on its own, so one malformed document is logged and
                    // skipped without losing the rest.
                    try {
                        // Try to get doctor id either from field "doctorId" or by traversing parent
                        val doctorId = doc.getString("doctorId")
                            ?: doc.reference.parent.parent?.id
                            ?: continue

                        // Token number may be stored under several keys
                        val tokenNumber = doc.firstLongAsInt(listOf("tokenNumber", "token", "token_no", "slotNumber"))
                        val slot = doc.firstString(listOf("slot", "session", "time", "displayTime", "slotKey")) ?: "N/A"
                        // timestamp could be Timestamp or numeric
                        val tsMillis = doc.extractTimestampMillis(listOf("timestamp", "bookedTime"))

                        parsed.add(
                            UserBooking(
                                doctorId = doctorId,
                                patientId = userId,
                                timestamp = tsMillis,
                                tokenNumber = tokenNumber,
                                session = slot
                            )
                        )
                    } catch (e: Exception) {
                        Log.e(TAG, "Error parsing booking doc ${doc.id}", e)
                    }
                }

                // Sort descending by timestamp (most recent first)
                val sorted = parsed.sortedByDescending { it.timestamp }

                // Clearing before adding means a refresh replaces the old results instead of
                // appending duplicates.
                _userBookings.clear()
                _userBookings.addAll(sorted)

                // Fetch doctor names for unique doctors
                val doctorIds = sorted.map { it.doctorId }.distinct()
                doctorIds.forEach { docId -> fetchDoctorNameIfNeeded(docId) }

                isLoading = false
            } catch (e: Exception) {
                Log.e(TAG, "Failed to fetch all bookings", e)
                errorMessage = e.message ?: "Failed to fetch bookings"
                _userBookings.clear()
                isLoading = false
            }
        }
    }

    private fun fetchDoctorNameIfNeeded(doctorId: String) {
        // Once a name or the fallback is stored, later refreshes never query that doctor again.
        if (_doctorNames.containsKey(doctorId)) return

        viewModelScope.launch {
            try {
                val doc = FirebaseFirestore.getInstance()
                    .collection("doctors")
                    .document(doctorId)
                    .get()
                    .await()
                val name = doc.getString("name") ?: "Unknown Doctor"
                _doctorNames[doctorId] = name
            } catch (e: Exception) {
                Log.w(TAG, "Failed to fetch doctor name for $doctorId", e)
                // Storing the fallback on failure also stops the id from being retried on the next
                // refresh.
                _doctorNames[doctorId] = "Unknown Doctor"
            }
        }
    }

    // Helpers to robustly extract fields from the document (handles Timestamp or numeric)
    private fun DocumentSnapshot.firstString(keys: List<String>): String? {
        // Blank values are skipped like missing ones. For example, if "slot" is blank and
        // "session" is set, "session" is used. If no key has text the result is null, and the
        // caller shows "N/A".
        for (k in keys) {
            val v = this.getString(k)
            if (!v.isNullOrBlank()) return v
        }
        return null
    }

    /**
     * The first key that holds a number, or a string that parses as an Int, wins. For example,
     * with "tokenNumber" absent and "token" = "12" the result is 12. A string such as "A3" is
     * skipped and the next key is tried. If nothing matches, the result is 0.
     */
    private fun DocumentSnapshot.firstLongAsInt(keys: List<String>): Int {
        for (k in keys) {
            val any = this.get(k) ?: continue
            when (any) {
                is Long -> return any.toInt()
                is Int -> return any
                is Double -> return any.toInt()
                is Number -> return any.toInt()
                is String -> {
                    val parsed = any.toIntOrNull()
                    if (parsed != null) return parsed
                }
            }
        }
        // Zero stands for "no token number found".
        return 0
    }

    /**
     * Accepts a Firestore Timestamp, a java.util.Date or any number, read as epoch milliseconds,
     * from the first key that has one.
     */
    private fun DocumentSnapshot.extractTimestampMillis(keys: List<String>): Long {
        for (k in keys) {
            val any = this.get(k)
            when (any) {
                is Timestamp -> return any.toDate().time
                is Long -> return any
                is Number -> return any.toLong()
                is Date -> return any.time
            }
        }
        // fallback to "timestamp" serverField
        val tsField = this["timestamp"]
        if (tsField is Timestamp) return tsField.toDate().time
        // A booking with no usable time gets the current time, so it sorts to the top of the
        // newest-first list.
        return System.currentTimeMillis()
    }
}
