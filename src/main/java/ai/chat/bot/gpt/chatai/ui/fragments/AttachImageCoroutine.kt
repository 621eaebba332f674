/*
 * Checks a freshly saved photo against the selected AI model's image limits and, if it passes,
 * attaches it to the fragment's pending image list. Progress is shown on the main thread first,
 * then the checks run in order: a known model, the image count, the new file's own size, and the
 * combined size of all attached images. Each failed check deletes both the compressed and cropped
 * copies, logs the result and resets the send controls on the main thread before returning. A
 * photo that passes every check is added to imageFileList, and the attached-file view is
 * refreshed.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import logging.AppLogger
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.helpers.AiModelHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun attachImageCoroutine(
    outer: MainPageChatFragment,
    f: MainPageChatFragment,
    savedCompressedImagePath: String,
    savedCroppedImagePath: String
) {
    // A null selectedAiModelName is looked up as an empty string; if no model comes back, the
    // cleanup branch below runs.
    val aiModel = AiModelHelper.findModel(outer.selectedAiModelName ?: "")
    withContext(Dispatchers.Main) { showProgressHideSendCoroutine(f) }

    if (aiModel == null) {
        deletePhoto(savedCompressedImagePath,
            "Model Name olmadığı için foto başarıyla silindi. Path: ",
            "Model Name olmadığı için gelen foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
        deletePhoto(savedCroppedImagePath,
            "Model Name olmadığı için orijinal foto başarıyla silindi. Path: ",
            "Model Name olmadığı için gelen orijinal foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
        withContext(Dispatchers.Main) { showSendHideProgressCoroutine(f) }
        return
    }

    // The conversion to bytes is done in Long so large limits cannot overflow Int; for example, 20
    // MB becomes 20 × 1024 × 1024 = 20,971,520 bytes.
    val maxTotalFileSizeImageBytes = (aiModel.maxTotalFileSizeImageMB.toLong() * 1024L * 1024L)
    val maxFileCountImage = aiModel.maxFileCountImage
    // The +1 counts the photo being attached: with 3 images already attached and a limit of 3, 4 >
    // 3 rejects it.
    val totalImageCount = f.imageFileList.size + 1

    if (totalImageCount > maxFileCountImage) {
        withContext(Dispatchers.Main) { maxFileCountErrorToastCoroutine(f, maxFileCountImage) }
        deletePhoto(savedCompressedImagePath,
            "Max dosya sayısı geçildiği için foto başarıyla silindi. Path: ",
            "Max dosya sayısı geçildiği için gelen foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
        deletePhoto(savedCroppedImagePath,
            "Max dosya sayısı geçildiği için orijinal foto başarıyla silindi. Path: ",
            "Max dosya sayısı geçildiği için gelen orijinal foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
        withContext(Dispatchers.Main) { resetSendButtonCoroutine(f) }
        return
    }

    // The new file alone is compared with the total limit before the existing attachments are
    // summed.
    val fileSize = ImageFileHelper.getFileLength(savedCompressedImagePath)
    if (fileSize > maxTotalFileSizeImageBytes) {
        withContext(Dispatchers.Main) { totalFileSizeErrorCoroutine(f, aiModel) }
        deletePhoto(savedCompressedImagePath,
            "Dosya boyutu büyük olduğu için foto başarıyla silindi. Path: ",
            "Dosya boyutu büyük olduğu için foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
        deletePhoto(savedCroppedImagePath,
            "Dosya boyutu büyük olduğu için orijinal foto başarıyla silindi. Path: ",
            "Dosya boyutu büyük olduğu için orijinal foto foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
        withContext(Dispatchers.Main) { showSendHideProgressCoroutine(f) }
        return
    }

    // The sum starts from the new file's size; each existing item is measured by uri first, then
    // by path, otherwise counted as 0.
    var summedSize = fileSize
    for (item in f.imageFileList) {
        try {
            val s = when {
                item.uri != null -> ImageFileHelper.getUriLength(f.requireContext(), item.uri)
                item.path != null -> ImageFileHelper.getFileLength(item.path)
                else -> 0L
            }
            summedSize += s
        } catch (_: Throwable) {}
    }

    if (summedSize > maxTotalFileSizeImageBytes) {
        withContext(Dispatchers.Main) { totalFileSizeErrorToastCoroutine(f, aiModel) }
        deletePhoto(savedCompressedImagePath,
            "Toplam Dosya boyutu büyük olduğu için foto başarıyla silindi. Path: ",
            "Toplam Dosya boyutu büyük olduğu için foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
        deletePhoto(savedCroppedImagePath,
            "Toplam Dosya boyutu büyük olduğu için orijinal foto başarıyla silindi. Path: ",
            "Toplam Dosya boyutu büyük olduğu için orijinal foto foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
        withContext(Dispatchers.Main) { showSendButtonCoroutine(f) }
        return
    }

    withContext(Dispatchers.Main) {
        // Adding to the list and refreshing happen in one main-thread block, so the refresh always
        // sees the new entry.
        f.imageFileList.add(AttachedFile(null, savedCroppedImagePath, null, savedCompressedImagePath, ContentTypeEnum.IMAGE))
        refreshAttachedFilesCoroutine(f)
    }
}

/**
 * Errors are logged with their message and not rethrown, so deleting the second copy still runs
 * after the first one fails.
 */
private fun deletePhoto(path: String, okMsg: String, errMsg: String) {
    try {
        ChatAppUtils.deleteFile(File(path))
        AppLogger.logInfo(okMsg + path)
    } catch (t: Throwable) {
        AppLogger.logError(errMsg + path + " hata: ${t.message}")
    }
}
