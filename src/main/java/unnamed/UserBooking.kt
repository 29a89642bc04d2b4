/*
 * Holds one booking's doctor, patient, time, token number and session, with default values.
 */
package unnamed

data class UserBooking(
    val doctorId: String = "",
    val patientId: String = "",
    val timestamp: Long = 0,
    val tokenNumber: Int = 0,
    val session: String = ""
)
