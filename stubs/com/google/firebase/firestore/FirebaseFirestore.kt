// Stand-in for Firebase Cloud Firestore: in-memory documents seeded from /firestore-seed.json, with
// equality queries, collection groups, batched writes, transactions and snapshot listeners on the
// main thread.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.PerApplication
import com.google.firebase.Timestamp
import java.util.Date
import java.util.TreeMap
import org.json.JSONArray
import org.json.JSONObject

class FirebaseFirestore private constructor() {
    private val docs = TreeMap<String, Map<String, Any?>>() // document path -> fields
    private val watches = mutableListOf<Watch>()

    private class Watch(val query: Query, val listener: EventListener<QuerySnapshot>) {
        @Volatile var active = true
    }

    init {
        val text = FirebaseFirestore::class.java.getResourceAsStream(SEED)?.bufferedReader()?.use { it.readText() }
        if (text != null) {
            val root = JSONObject(text)
            for (collection in root.keys()) {
                val documents = root.getJSONObject(collection)
                for (id in documents.keys()) docs["$collection/$id"] = fields(fromJson(documents.get(id)), Timestamp.now())
            }
        }
    }

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    fun collectionGroup(collectionId: String) = Query(this, null, collectionId, emptyList())

    fun batch() = WriteBatch(this)

    /** Runs the function and applies its writes as one step; if it throws, nothing is written and the Task fails. */
    @Synchronized
    fun <TResult> runTransaction(updateFunction: Transaction.Function<TResult>): Task<TResult> {
        // The function runs once, synchronously and under this instance's lock; Firestore runs it
        // off the main thread and retries it, by default up to five attempts, when documents it
        // read change before commit.
        val transaction = Transaction()
        return try {
            val result = updateFunction.apply(transaction)
            write(transaction.writes)
            Tasks.forResult(result)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    @Synchronized
    internal fun read(path: String): Map<String, Any?>? = docs[path]

    @Synchronized
    internal fun run(query: Query) = QuerySnapshot(
        docs.filter { (path, data) -> query.matches(path, data) }
            .map { (path, data) -> DocumentSnapshot(DocumentReference(this, path), data) }
    )

    /** Applies all writes together, then posts fresh results to every listener whose results they touch. */
    @Synchronized
    internal fun write(writes: List<Write>) {
        val now = Timestamp.now()
        val touched = writes.map { w ->
            val old = docs[w.ref.path]
            val new = fields(w.data, now)
            docs[w.ref.path] = if (w.merge && old != null) merged(old, new) else new
            Triple(w.ref.path, old, new)
        }
        for (watch in watches) {
            if (touched.any { (path, old, new) -> watch.query.matches(path, old) || watch.query.matches(path, new) }) {
                deliver(watch, run(watch.query))
            }
        }
    }

    @Synchronized
    internal fun listen(query: Query, listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val watch = Watch(query, listener)
        watches += watch
        deliver(watch, run(query))
        return ListenerRegistration {
            watch.active = false
            synchronized(this) { watches -= watch }
        }
    }

    private fun deliver(watch: Watch, snapshot: QuerySnapshot) {
        Handler(Looper.getMainLooper()).post { if (watch.active) watch.listener.onEvent(snapshot, null) }
    }

    companion object {
        private const val SEED = "/firestore-seed.json"
        private val instances = PerApplication { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instances.get()
    }
}

internal class Write(val ref: DocumentReference, val data: Map<String, Any?>, val merge: Boolean)

/** Stores values as Firestore does: integers as Long, decimals as Double, dates and server timestamps as Timestamp. */
internal fun stored(value: Any?, now: Timestamp): Any? = when (value) {
    is Int, is Short, is Byte -> (value as Number).toLong()
    is Float -> value.toDouble()
    is Date -> Timestamp(value)
    is FieldValue -> now
    is Map<*, *> -> fields(value, now)
    is List<*> -> value.map { stored(it, now) }
    is Array<*> -> value.map { stored(it, now) }
    else -> value
}

private fun fields(map: Any?, now: Timestamp): Map<String, Any?> =
    (map as Map<*, *>).entries.associate { (k, v) -> k.toString() to stored(v, now) }

@Suppress("UNCHECKED_CAST")
private fun merged(old: Map<String, Any?>, new: Map<String, Any?>): Map<String, Any?> =
    old + new.mapValues { (key, value) ->
        val before = old[key]
        if (before is Map<*, *> && value is Map<*, *>) merged(before as Map<String, Any?>, value as Map<String, Any?>) else value
    }

private fun fromJson(value: Any?): Any? = when (value) {
    is JSONObject -> value.keys().asSequence().associateWith { fromJson(value.get(it)) }
    is JSONArray -> List(value.length()) { fromJson(value.get(it)) }
    JSONObject.NULL -> null
    else -> value
}
