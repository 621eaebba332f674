/*
 * Deletes the file at an attached PDF's path and logs either the success or the failure message.
 * With a null path, nothing is deleted or logged.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import logging.AppLogger
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import java.io.File

class DeletePdfCopy(private val attachedFile: AttachedFile) {

    fun deletePdfCopy() {
        attachedFile.path?.let {
            runCatching {
                ChatAppUtils.deleteFile(File(it))
                AppLogger.logInfo("Kopyalanan pdf dosyası silindi path : $it")
            }.onFailure { throwable ->
                AppLogger.logError("Kopyalanan pdf dosyası silinemedi path : $it error message: ${throwable.message}")
            }
        }
    }
}
