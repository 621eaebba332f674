/*
 * Deletes the compressed copy and then the original file behind one attached image, logging each
 * success. A null path is skipped, and a failed delete is dropped without a log entry.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import logging.AppLogger
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import java.io.File

class DeleteImageFilesCoroutine(private val attachedFile: AttachedFile) {

    fun deleteFiles() {
        try {
            // A failure on one file does not stop the deletion of the other
            attachedFile.compressedPath?.let {
                runCatching {
                    ChatAppUtils.deleteFile(File(it))
                    // Logged only when deleteFile returns without throwing.
                    AppLogger.logInfo("Delete compressed image success. Path : $it")
                }
            }

            attachedFile.path?.let {
                runCatching {
                    ChatAppUtils.deleteFile(File(it))
                    AppLogger.logInfo("Delete original cropped image. Path : $it")
                }
            }
        } catch (e: Throwable) {
            AppLogger.logError(e.message)
        }
    }
}
