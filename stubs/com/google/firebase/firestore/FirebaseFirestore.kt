// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served by Maven Central):
// a small in-memory document store for one process. Documents live under their slash-joined path
// ("users/u1/purchases/p1") as Gson JSON trees; set() stores an object's fields, toObject() reads
// them back onto the given class. Reads and writes complete at once; snapshot listeners get the
// current document when added and again after every write to it, on the main thread as in the
// real library. A transaction runs its function under the store's lock and applies its writes
// only when the function returns without throwing.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonObject

class FirebaseFirestore private constructor() {

    internal val gson = Gson()
    private val documents = HashMap<String, JsonObject>()
    private val listeners = HashMap<String, MutableList<EventListener<DocumentSnapshot>>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    /**
     * The function runs once, synchronously on the caller's thread, and the returned Task is
     * already complete. Firestore runs transactions off the calling thread and may retry the
     * function when the documents it read change.
     */
    fun <TResult> runTransaction(function: Transaction.Function<TResult>): Task<TResult> =
        synchronized(this) {
            try {
                val transaction = Transaction(this)
                val result = function.apply(transaction)
                transaction.writes.forEach { (ref, data) -> write(ref, data) }
                Tasks.forResult(result)
            } catch (e: Exception) {
                Tasks.forException(e)
            }
        }

    @Synchronized
    internal fun read(ref: DocumentReference) = DocumentSnapshot(this, documents[ref.path]?.deepCopy())

    @Synchronized
    internal fun write(ref: DocumentReference, data: JsonObject) {
        documents[ref.path] = data
        listeners[ref.path]?.forEach { notify(ref, it) }
    }

    @Synchronized
    internal fun update(ref: DocumentReference, field: String, value: Any?): Task<Void> {
        val data = documents[ref.path]?.deepCopy()
            ?: return Tasks.forException(
                FirebaseFirestoreException("No document to update: ${ref.path}", FirebaseFirestoreException.Code.NOT_FOUND)
            )
        data.add(field, gson.toJsonTree(value))
        write(ref, data)
        return Tasks.forResult<Void>(null)
    }

    @Synchronized
    internal fun listen(ref: DocumentReference, listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        listeners.getOrPut(ref.path) { ArrayList() }.add(listener)
        notify(ref, listener)
        return ListenerRegistration { synchronized(this) { listeners[ref.path]?.remove(listener) } }
    }

    private fun notify(ref: DocumentReference, listener: EventListener<DocumentSnapshot>) {
        val snapshot = read(ref)
        mainHandler.post {
            val stillListening = synchronized(this) { listeners[ref.path]?.contains(listener) == true }
            if (stillListening) listener.onEvent(snapshot, null)
        }
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, private val path: String) {
    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, internal val path: String) {

    fun collection(collectionPath: String) = CollectionReference(firestore, "$path/$collectionPath")

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(firestore.read(this))

    fun set(data: Any): Task<Void> {
        firestore.write(this, firestore.gson.toJsonTree(data).asJsonObject)
        return Tasks.forResult<Void>(null)
    }

    fun update(field: String, value: Any?): Task<Void> = firestore.update(this, field, value)

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.listen(this, listener)
}

class DocumentSnapshot internal constructor(private val firestore: FirebaseFirestore, private val data: JsonObject?) {

    fun exists() = data != null

    fun <T> toObject(valueType: Class<T>): T? = data?.let { firestore.gson.fromJson(it, valueType) }
}

class Transaction internal constructor(private val firestore: FirebaseFirestore) {

    internal val writes = LinkedHashMap<DocumentReference, JsonObject>()

    fun get(documentRef: DocumentReference): DocumentSnapshot = firestore.read(documentRef)

    fun set(documentRef: DocumentReference, data: Any): Transaction {
        writes[documentRef] = firestore.gson.toJsonTree(data).asJsonObject
        return this
    }

    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(detailMessage: String, val code: Code) : Exception(detailMessage) {
    enum class Code { NOT_FOUND }
}
