package ai.chat.bot.gpt.chatai.ui.fragments

import K7.a_2
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import java.io.File

class DeleteImageFilesCoroutine(private val attachedFile: AttachedFile) {

    /**
     * The compressed copy is deleted before the original, and a null path is skipped.
     */
    fun deleteFiles() {
        try {
            // A failure on one file does not stop the deletion of the other
            attachedFile.compressedPath?.let {
                runCatching {
                    ChatAppUtils.deleteFile(File(it))
                    a_2.a.a("Delete compressed image success. Path : $it")
                }
            }

            attachedFile.path?.let {
                runCatching {
                    ChatAppUtils.deleteFile(File(it))
                    a_2.a.a("Delete original cropped image. Path : $it")
                }
            }
        } catch (e: Throwable) {
            // Only the message is logged; errors inside either runCatching never reach this catch.
            a_2.a.c(e.message)
        }
    }
}
