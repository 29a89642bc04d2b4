/*
 * Loads one doctor's profile, the day's token sessions and that day's token counts from Firestore
 * into state flows, and books numbered tokens in the doctor's tokens subcollection. refresh is the
 * single loader. It reads the doctor document, keeps the sessions for the selected day from the
 * filtered availability map, then counts that day's token documents per session. A booking calls
 * refresh first, takes the next number for the session from those counts, writes the token and
 * then raises the local count. bookToken hands back the result to a suspending caller, while
 * bookSlot launches the same work in viewModelScope and reports through callbacks.
 */
package com.ralnedor.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.ralnedor.afterLoginScreens.ApiResponseState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import unnamed.filterTokenAvailability
import unnamed.getTodayAndTomorrowDays

class TokenDoctorDetailsViewModel : ViewModel() {

    private val TAG = "TokenDoctorDetailsVM"

    /**
     * Both the doctor document and its tokens subcollection are reached through this one
     * collection reference.
     */
    private val doctors = FirebaseFirestore.getInstance().collection("doctors")

    /**
     * Each profile flow starts as "" and changes only when refresh reaches its line.
     */
    private val _doctorName = MutableStateFlow("")
    val doctorName: StateFlow<String> = _doctorName
    private val _specialization = MutableStateFlow("")
    val specialization: StateFlow<String> = _specialization
    private val _experience = MutableStateFlow("")
    val experience: StateFlow<String> = _experience
    private val _qualification = MutableStateFlow("")
    val qualification: StateFlow<String> = _qualification
    private val _clinicName = MutableStateFlow("")
    val clinicName: StateFlow<String> = _clinicName
    private val _place = MutableStateFlow("")
    val place: StateFlow<String> = _place
    private val _profileImageUrl = MutableStateFlow("")
    val profileImageUrl: StateFlow<String> = _profileImageUrl

    // Today's sessions: name -> (startTime, endTime)
    private val _availability = MutableStateFlow<Map<String, Pair<String, String>>>(emptyMap())
    val availability: StateFlow<Map<String, Pair<String, String>>> = _availability

    // Tokens booked today, per session
    private val _currentDayBookings = MutableStateFlow<Map<String, Int>>(emptyMap())
    /**
     * These are counts, not highest numbers; book derives the next token number from them.
     */
    val currentDayBookings: StateFlow<Map<String, Int>> = _currentDayBookings

    /**
     * Suspends until the doctor and today's bookings are loaded, so a caller that waits on it
     * shows the sessions at once. A failure is logged and leaves the previous values.
     */
    suspend fun loadDoctorDetails(doctorId: String) {
        // If refresh throws partway, values it had already set keep their new contents. For
        // example, when the token query fails, the profile is updated but the counts stay as they
        // were.
        try {
            refresh(doctorId)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to load doctor $doctorId", e)
        }
    }

    /**
     * Suspends for the whole booking, so the caller receives Success with the token data or Failed
     * with a message.
     */
    suspend fun bookToken(doctorId: String, patientId: String, session: String, context: Context): ApiResponseState =
        book(doctorId, patientId, session)

    // Same booking as bookToken, reported through callbacks; the second value is the booking data.
    fun bookSlot(
        doctorId: String,
        patientId: String,
        slot: String,
        onSuccess: (Int, Map<String, Any>) -> Unit,
        onError: (String) -> Unit
    ) {
        // The booking runs in viewModelScope, so bookSlot returns at once and one of the callbacks
        // fires later.
        viewModelScope.launch {
            // tokenNumber is read back as an Int because book stores an Int under that key.
            when (val result = book(doctorId, patientId, slot)) {
                is ApiResponseState.Success -> onSuccess(result.data["tokenNumber"] as Int, result.data)
                is ApiResponseState.Failed -> onError(result.message)
            }
        }
    }

    /**
     * The early return inside the try leaves book directly with Failed, and nothing is written to
     * Firestore.
     */
    private suspend fun book(doctorId: String, patientId: String, session: String): ApiResponseState {
        return try {
            // Fresh sessions and counts, so the number follows the tokens already written today
            refresh(doctorId)
            // A session missing from the day's availability is refused. For example, "Evening"
            // fails when only "Morning" has both times.
            if (!_availability.value.containsKey(session)) {
                return ApiResponseState.Failed("Session $session is not available today")
            }
            // The next number is the session's count for the day plus one. With 2 Morning tokens
            // already written, the new one is 3 and waitingCount is 2; a session with none yet
            // gets 1 and waitingCount 0.
            val tokenNumber = (_currentDayBookings.value[session] ?: 0) + 1
            // date is the same device-local string that refresh queries on, so the new token is
            // counted by later refreshes on the same day. The server fills in timestamp.
            val token = mapOf(
                "doctorId" to doctorId,
                "patientId" to patientId,
                "date" to today(),
                "session" to session,
                "tokenNumber" to tokenNumber,
                "timestamp" to FieldValue.serverTimestamp()
            )
            // The write is awaited before the local count changes, so a failed write leaves the
            // counts as refresh set them.
            doctors.document(doctorId).collection("tokens").add(token).await()
            // Stores the new number as the session's count, which equals the previous count plus
            // one.
            _currentDayBookings.value = _currentDayBookings.value + (session to tokenNumber)

            // The queue position is not tracked, so the current token is unknown ("-").
            ApiResponseState.Success(
                mapOf(
                    "tokenNumber" to tokenNumber,
                    "currentToken" to "-",
                    "isEmergency" to false,
                    "waitingCount" to tokenNumber - 1
                )
            )
        } catch (e: Exception) {
            // Failures from refresh, from the write or from any await end up here. A null message
            // becomes "Booking failed".
            Log.e(TAG, "Token booking failed", e)
            ApiResponseState.Failed(e.message ?: "Booking failed")
        }
    }

    /**
     * Reads the doctor document first, then the day's tokens. An exception from either read
     * propagates to the caller.
     */
    private suspend fun refresh(doctorId: String) {
        val doc = doctors.document(doctorId).get().await()
        // Read like the details screen does: a missing or non-text field is shown as ""
        fun text(field: String) = doc.get(field) as? String
        _doctorName.value = text("name") ?: ""
        _specialization.value = text("specialization") ?: ""
        _experience.value = text("experience") ?: ""
        _qualification.value = text("qualification") ?: ""
        _clinicName.value = text("clinicName") ?: ""
        // place falls back to city when place is absent or not text.
        _place.value = text("place") ?: text("city") ?: ""
        _profileImageUrl.value = text("profileImageUrl") ?: ""

        @Suppress("UNCHECKED_CAST")
        val days = filterTokenAvailability(doc.get("availability") as? Map<String, Any> ?: emptyMap())
        // Element 0 of getTodayAndTomorrowDays() picks the day whose sessions are kept. A missing
        // day, or a value that is not a map, gives no sessions.
        val todaySessions = days[getTodayAndTomorrowDays()[0]] as? Map<*, *> ?: emptyMap<String, Any>()
        _availability.value = todaySessions.entries.mapNotNull { (name, times) ->
            val start = (times as? Map<*, *>)?.get("startTime") as? String
            val end = (times as? Map<*, *>)?.get("endTime") as? String
            // A session is kept only when its key is a String and both startTime and endTime are
            // strings. For example, Morning with both times becomes Morning to (start to end),
            // while one lacking endTime is dropped.
            if (name is String && start != null && end != null) name to (start to end) else null
        }.toMap()

        // Reads every patient's tokens whose date equals the string from today(), not only the
        // current patient's.
        val tokens = doctors.document(doctorId).collection("tokens")
            .whereEqualTo("date", today())
            .get()
            .await()
        // Tokens without a session string are skipped and the rest are counted per session. Three
        // Morning and one Evening give {Morning=3, Evening=1}, and a session with no tokens has no
        // key.
        _currentDayBookings.value = tokens.documents
            .mapNotNull { it.getString("session") }
            .groupingBy { it }
            .eachCount()
    }

    /**
     * Uses the default locale and time zone. The same string is written into tokens and used to
     * query them, so both uses must keep this pattern.
     */
    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
}
