/*
 * Makes sure a Firebase user exists, signing in anonymously when there is no current user. One
 * path suspends until the UID is ready and returns it; the other starts the sign-in and only logs
 * the result later in a callback.
 */
package ai.chat.bot.gpt.chatai.helpers.firebase_auth

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.auth
import kotlinx.coroutines.tasks.await
import logging.AppLogger

object AnonymousAuthHelper {

    private val auth = Firebase.auth

    /**
     * - Eğer zaten oturum varsa, mevcut UID'yi döndürür.
     * - Yoksa anonim oturum açar.
     * - Yeni UID'yi log'layıp döndürür.
     */
    suspend fun signInAnonymously2(): String {
        // A signed-in user returns here at once, so sign-in and its log run only when currentUser
        // is null.
        return auth.currentUser?.uid ?: run {
            try {
                // Tamamlanmasını bekle (suspend)
                val result = auth.signInAnonymously().await()
                val uid = result.user?.uid
                    ?: throw IllegalStateException("Anonim oturum açıldı fakat UID alınamadı.")

                AppLogger.tree.i("Yeni anonim oturum açıldı. UID: $uid")
                uid
            } catch (e: Exception) {
                // The error is logged and then rethrown, so StorageHelper callers get the
                // exception instead of an empty UID.
                AppLogger.tree.e(e, "Anonim oturum açma işlemi sırasında kritik hata.")
                throw e // Hatayı üst katmana fırlat
            }
        }
    }

    fun ensureSignedIn() {
        if (auth.currentUser == null) {
            // This returns before sign-in finishes, so a user may not exist yet right after
            // ensureSignedIn returns.
            auth.signInAnonymously()
                .addOnCompleteListener { onAnonymousSignInComplete(it) }
        } else {
            AppLogger.tree.i("Mevcut kullanıcı zaten var. UID: ${auth.currentUser?.uid}")
        }
    }

    private fun onAnonymousSignInComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            val user = auth.currentUser
            AppLogger.tree.i("Anonim oturum açma başarılı. UID: ${user?.uid}")
        } else {
            AppLogger.tree.w(task.exception, "Anonim oturum açma başarısız.")
        }
    }
}
