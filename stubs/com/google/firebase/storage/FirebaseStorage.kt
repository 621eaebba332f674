// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served by Maven
// Central): objects are files under <app files dir>/firebase_storage/<object path>, taken from
// standin.StandInContext. putFile copies the content of the given Uri (content:// through the
// ContentResolver, or file://) into the object's file; the download URL is the file's file:// Uri,
// which the image API stand-in reads; getReferenceFromUrl takes such a URL back; delete removes the
// file. Every call completes at once on the caller's thread.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import standin.StandInContext
import java.io.File
import java.io.FileNotFoundException

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.instance

class FirebaseStorage private constructor() {

    internal val root: File by lazy { File(StandInContext.context.filesDir, "firebase_storage") }

    val reference: StorageReference
        get() = StorageReference(this, "")

    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        val path = Uri.parse(fullUrl).path
        val rootPath = root.absolutePath + "/"
        require(path != null && path.startsWith(rootPath)) { "Not a storage URL: $fullUrl" }
        return StorageReference(this, path.removePrefix(rootPath))
    }

    companion object {
        internal val instance = FirebaseStorage()
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, private val path: String) {

    private val file: File
        get() = File(storage.root, path)

    fun child(pathString: String) = StorageReference(storage, if (path.isEmpty()) pathString else "$path/$pathString")

    fun putFile(uri: Uri): Task<UploadTask.TaskSnapshot> = try {
        file.parentFile?.mkdirs()
        val input = StandInContext.context.contentResolver.openInputStream(uri)
            ?: throw FileNotFoundException("Cannot read $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        Tasks.forResult(UploadTask.TaskSnapshot(this))
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    val downloadUrl: Task<Uri>
        get() = if (file.isFile) Tasks.forResult(Uri.fromFile(file))
        else Tasks.forException(FileNotFoundException("Object does not exist at location: $path"))

    fun delete(): Task<Void> =
        if (file.delete()) Tasks.forResult<Void>(null)
        else Tasks.forException(FileNotFoundException("Object does not exist at location: $path"))
}

/** The real UploadTask is itself the Task; here putFile returns a plain Task of its snapshot. */
class UploadTask private constructor() {
    class TaskSnapshot internal constructor(val storage: StorageReference)
}
