/*
 * Holds either a successful value or the exception from a storage operation.
 */
package ai.chat.bot.gpt.chatai.helpers.firebase_storage

import androidx.annotation.Keep

@Keep
sealed class StorageResult<out T> {
    data class Success<T>(val data: T) : StorageResult<T>()
    data class Failure(val exception: Exception) : StorageResult<Nothing>()
}
