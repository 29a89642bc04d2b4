/*
 * Computes the English full names of today's and tomorrow's weekdays from the device clock and
 * uses them to drop availability entries keyed by any other day name.
 */
package unnamed

import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

fun getTodayAndTomorrowDays(): List<String> {
    val today = LocalDate.now()
    val tomorrow = today.plusDays(1)
    // Keys must match exactly, such as "Monday".
    val todayName = today.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH)
    val tomorrowName = tomorrow.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH)
    return listOf(todayName, tomorrowName)
}

// Keeps only the entries whose day name is today or tomorrow
fun filterTokenAvailability(availability: Map<String, Any>): Map<String, Any> {
    val allowedDays = getTodayAndTomorrowDays()
    return availability.filter { (day, _) ->
        allowedDays.contains(day)
    }
}
