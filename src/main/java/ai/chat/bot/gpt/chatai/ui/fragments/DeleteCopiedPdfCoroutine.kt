/*
 * Deletes the file at an attached file's path and logs the outcome; a null path does nothing, and
 * any exception from the deletion is caught and logged rather than thrown.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import logging.AppLogger
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import java.io.File

fun deleteCopiedPdfCoroutine(attachedFile: AttachedFile) {
    attachedFile.path?.let { path ->
        runCatching {
            ChatAppUtils.deleteFile(File(path))
            AppLogger.log("Kopyalanan pdf dosyası silindi path : $path")
        }.onFailure { error ->
            AppLogger.logError("Kkopyalanan pdf dosyası silinemedi path : $path error message: ${error.message}")
        }

    }


}
