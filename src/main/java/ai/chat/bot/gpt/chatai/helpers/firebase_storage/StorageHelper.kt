/*
 * Uploads local images to Firebase Storage under a folder for each user, and deletes stored files
 * by URL. Both public calls run on the IO dispatcher and first get an anonymous user from
 * AnonymousAuthHelper. Each then starts one async task per item, waits for all of them, and wraps
 * the outcome in StorageResult.
 */
package ai.chat.bot.gpt.chatai.helpers.firebase_storage

import ai.chat.bot.gpt.chatai.helpers.firebase_auth.AnonymousAuthHelper
import android.content.Context
import androidx.core.content.FileProvider
import com.google.firebase.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.storage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.AppLogger
import java.io.File
import java.util.UUID

object StorageHelper {
    private val storage: FirebaseStorage = Firebase.storage

    // --- Resim Yükleme ---

    suspend fun  uploadImages(context: Context, localFilePaths: List<String>): StorageResult<Map<String, String>> {
        return withContext(Dispatchers.IO) {
            try {
                // Önce imzalanmayı garantileyip User ID'yi alıyoruz
                val userId = AnonymousAuthHelper.signInAnonymously2()
                AppLogger.tree.i("uploadImagesAndGetUrls userId : $userId")
                // Inside coroutineScope, a failed upload cancels the other uploads and rethrows,
                // so the catch returns Failure and never a partial map.
                val urlsMap = coroutineScope {
                    localFilePaths.map { path ->
                        async { uploadImageTask(path, context, userId) }
                    }.awaitAll().filterNotNull().toMap()
                }
                StorageResult.Success(urlsMap)
            } catch (e: Exception) {
                StorageResult.Failure(e)
            }
        }
    }

    private suspend fun  uploadImageTask(path: String, context: Context, userId: String): Pair<String, String>? {
        val file = File(path)
        if (!file.exists()) return null

        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            file
        )

        // Gerçek path
        val myRef = storage.reference
            .child("userImages/$userId/${UUID.randomUUID()}-${file.name}")

        val uploadTask = myRef.putFile(uri).await()
        val downloadUrl = uploadTask.storage.downloadUrl.await()

        return path to downloadUrl.toString()
    }

    // --- Silme İşlemleri ---



    suspend fun deleteUrls(urls: List<String>) : StorageResult<Unit>{

        return withContext(Dispatchers.IO) {
            if (urls.isEmpty()) return@withContext StorageResult.Success(Unit)

            try {
                // This call only makes sure a user is signed in; its UID is not used, because each
                // delete works from a full URL.
                AnonymousAuthHelper.signInAnonymously2()
                coroutineScope {
                    urls.map { url ->
                        async { deleteUrlTask(url) }
                    }.awaitAll()
                }
                StorageResult.Success(Unit)
            } catch (e: Exception) {
                StorageResult.Failure(e)
            }
        }

    }

    private suspend fun deleteUrlTask(url: String) {
        try {
            val reference = storage.getReferenceFromUrl(url)
            reference.delete().await()
        } catch (e: Exception) {
            AppLogger.tree.e(e, "URL silinirken hata oluştu: $url")
        }
    }

}
