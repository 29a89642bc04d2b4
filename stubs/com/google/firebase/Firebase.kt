// Stand-in for Firebase common classes (Timestamp, FirebaseException): in-memory, plus the helper
// that keeps one stand-in instance per running Application.
package com.google.firebase

import android.app.ActivityThread
import android.app.Application
import java.util.Date

class Timestamp(date: Date) {
    /**
     * Keeps milliseconds only; the real Timestamp holds seconds and nanoseconds.
     */
    private val millis = date.time

    fun toDate() = Date(millis)

    override fun equals(other: Any?) = other is Timestamp && other.millis == millis
    override fun hashCode() = millis.hashCode()
    override fun toString() = "Timestamp(${toDate()})"

    companion object {
        @JvmStatic
        fun now() = Timestamp(Date())
    }
}

open class FirebaseException(message: String) : Exception(message)

/** One value per running Application (as one per app process on a device); a single value when there is none. */
internal class PerApplication<T : Any>(private val create: () -> T) {
    private var app: Application? = null
    private var value: T? = null

    @Synchronized
    fun get(): T {
        val current = ActivityThread.currentApplication()
        val existing = value
        if (existing != null && (current == null || current === app)) return existing
        return create().also { value = it; app = current }
    }
}

/** A random id of letters and digits, as Firebase makes for new users and documents. */
internal fun randomId(length: Int): String {
    val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    return (1..length).map { chars.random() }.joinToString("")
}
