package ai.chat.bot.gpt.chatai.ui.fragments

import K7.a_2
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import java.io.File

class DeletePdfCopy(private val attachedFile: AttachedFile) {

    fun deletePdfCopy() {
        // A null path deletes and logs nothing, and a failed delete is logged rather than thrown.
        attachedFile.path?.let {
            runCatching {
                ChatAppUtils.deleteFile(File(it))
                a_2.a.a("Kopyalanan pdf dosyası silindi path : $it")
            }.onFailure { throwable ->
                a_2.a.c("Kopyalanan pdf dosyası silinemedi path : $it error message: ${throwable.message}")
            }
        }
    }
}
