// Stand-in for Firebase Cloud Firestore references, queries, batches and transactions: in-memory,
// working on the documents held by FirebaseFirestore; results returned as completed Tasks.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import com.google.firebase.randomId

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    private val collectionPath: String?, // one collection, or
    private val groupId: String?, // every collection with this id
    private val filters: List<Pair<String, Any?>>
) {
    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, collectionPath, groupId, filters + (field to stored(value, Timestamp.now())))

    fun get(): Task<QuerySnapshot> = Tasks.forResult(firestore.run(this))

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration = firestore.listen(this, listener)

    internal fun matches(path: String, data: Map<String, Any?>?): Boolean {
        val parent = path.substringBeforeLast('/')
        val inScope = if (collectionPath != null) parent == collectionPath else parent.substringAfterLast('/') == groupId
        return data != null && inScope && filters.all { (field, value) -> data.containsKey(field) && same(data[field], value) }
    }

    private fun same(a: Any?, b: Any?) = when {
        a is Long && b is Long -> a == b
        a is Number && b is Number -> a.toDouble() == b.toDouble()
        else -> a == b
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, internal val path: String) :
    Query(firestore, path, null, emptyList()) {

    val id: String get() = path.substringAfterLast('/')

    val parent: DocumentReference? get() = if ('/' in path) DocumentReference(firestore, path.substringBeforeLast('/')) else null

    /**
     * The path is not checked here; Firestore throws IllegalArgumentException when a document path
     * has an odd number of segments.
     */
    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")

    fun document(): DocumentReference = document(randomId(20))

    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val ref = document()
        firestore.write(listOf(Write(ref, data, false)))
        return Tasks.forResult(ref)
    }
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, internal val path: String) {
    val id: String get() = path.substringAfterLast('/')

    val parent: CollectionReference get() = CollectionReference(firestore, path.substringBeforeLast('/'))

    fun collection(collectionPath: String) = CollectionReference(firestore, "$path/$collectionPath")

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(this, firestore.read(path)))

    fun set(data: Map<String, Any?>): Task<Void> = set(data, SetOptions.OVERWRITE)

    fun set(data: Map<String, Any?>, options: SetOptions): Task<Void> {
        firestore.write(listOf(Write(this, data, options.merge)))
        return Tasks.forResult(null)
    }
}

class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {
    private val writes = mutableListOf<Write>()

    fun set(documentRef: DocumentReference, data: Map<String, Any?>): WriteBatch = set(documentRef, data, SetOptions.OVERWRITE)

    fun set(documentRef: DocumentReference, data: Map<String, Any?>, options: SetOptions): WriteBatch {
        writes += Write(documentRef, data, options.merge)
        return this
    }

    /**
     * A batch can be committed again here; Firestore throws IllegalStateException on any use after
     * commit.
     */
    fun commit(): Task<Void> {
        firestore.write(writes.toList())
        return Tasks.forResult(null)
    }
}

class Transaction internal constructor() {
    internal val writes = mutableListOf<Write>()

    /**
     * Reads are allowed after writes and are not checked at commit, whereas Firestore requires all
     * reads before writes and fails the transaction otherwise.
     */
    fun get(documentRef: DocumentReference): DocumentSnapshot = documentRef.get().result

    fun set(documentRef: DocumentReference, data: Map<String, Any?>): Transaction = set(documentRef, data, SetOptions.OVERWRITE)

    fun set(documentRef: DocumentReference, data: Map<String, Any?>, options: SetOptions): Transaction {
        writes += Write(documentRef, data, options.merge)
        return this
    }

    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult
    }
}
