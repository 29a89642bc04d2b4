// Stand-in for Firebase Cloud Firestore snapshots, listeners and write options: in-memory, plain
// holders of the stored fields.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class DocumentSnapshot internal constructor(val reference: DocumentReference, private val fields: Map<String, Any?>?) {
    val id: String get() = reference.id

    @Suppress("UNCHECKED_CAST")
    val data: Map<String, Any>? get() = fields as Map<String, Any>?

    fun exists() = fields != null

    operator fun get(field: String): Any? = fields?.get(field)

    /**
     * A field of another type gives null here; the real snapshot throws.
     */
    fun getString(field: String) = get(field) as? String

    fun getBoolean(field: String) = get(field) as? Boolean
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        internal val OVERWRITE = SetOptions(false)

        @JvmStatic
        fun merge() = SetOptions(true)
    }
}

/** Only the server-timestamp sentinel; it is stored as a Timestamp of the write time. */
class FieldValue private constructor() {
    companion object {
        @JvmStatic
        fun serverTimestamp() = FieldValue()
    }
}

class FirebaseFirestoreException(message: String, val code: Code) : FirebaseException(message) {
    enum class Code { ABORTED }
}
