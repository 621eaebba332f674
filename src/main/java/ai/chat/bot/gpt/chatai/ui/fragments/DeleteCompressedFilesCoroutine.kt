/*
 * Deletes the compressed copy and the original file recorded on an AttachedFile, skipping
 * whichever path is null. A success line is logged only after ChatAppUtils.deleteFile returns
 * without throwing.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import logging.AppLogger
import java.io.File

suspend fun DeleteCompressedFilesCoroutine(attachedFile: AttachedFile) {
    // Failures inside the inner runCatching blocks are dropped without logging, so only an
    // exception thrown outside them reaches AppLogger.logError.
    runCatching {
        val compressedFilePath = attachedFile.compressedPath
        val originalFilePath = attachedFile.path

        // Each deletion swallows its own failure so the other file is still attempted
        if (compressedFilePath != null) {
            runCatching {
                ChatAppUtils.deleteFile(File(compressedFilePath))
                AppLogger.logInfo("Delete compressed image success. Path : $compressedFilePath")
            }
        }
        if (originalFilePath != null) {
            runCatching {
                ChatAppUtils.deleteFile(File(originalFilePath))
                AppLogger.logInfo("Delete original cropped image. Path : $originalFilePath")
            }
        } else {
            null
        }
    }.exceptionOrNull()?.let { AppLogger.logError(it) }
}
