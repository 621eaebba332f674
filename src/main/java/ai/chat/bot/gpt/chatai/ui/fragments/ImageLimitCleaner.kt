/*
 * Decides whether a freshly compressed and cropped image may be attached to the chat, based on the
 * current model's image count and total byte limits. clean() reads the limits from AiModelHelper,
 * counts and sizes the images already in fragment.chatMessages and in fragment.imageFileList, and
 * checks the new image against them. On a missing model or any exceeded limit, both saved files
 * are deleted and logged, and a UI action runs on the main thread. Otherwise the image is added to
 * imageFileList. UI work is switched to Dispatchers.Main, while file reads stay on the caller's
 * dispatcher.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.helpers.AiModelHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

class ImageLimitCleaner(
    private val chatFragment: ChatFragment,
    private val fragment: ChatFragment,
    private val savedCompressedImagePath: String,
    private val savedCroppedImagePath: String,
) {
    suspend fun clean() {
        // A null modelName becomes an empty string, so the lookup still runs and a failed match
        // follows the modelEntity == null path.
        val modelName = chatFragment.modelName ?: ""
        val modelEntity = AiModelHelper.findModel(modelName)
        withContext(Dispatchers.Main) { ShowProgressAction(fragment) }

        if (modelEntity == null) {
            deleteImage(savedCompressedImagePath, "Model Name olmadığı için foto başarıyla silindi. Path: ", "Model Name olmadığı için gelen foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
            deleteImage(savedCroppedImagePath, "Model Name olmadığı için orijinal foto başarıyla silindi. Path: ", "Model Name olmadığı için gelen orijinal foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
            withContext(Dispatchers.Main) { ShowSendButtonAction(fragment) }
            return
        }

        val imagePath = savedCompressedImagePath
        val croppedPath = savedCroppedImagePath
        val maxTotalImageSizeMb: Int = modelEntity.maxTotalFileSizeImageMB
        // The 1024L makes the product Long, so a large MB limit cannot overflow Int; for example,
        // 10 MB gives 10 * 1024 * 1024 = 10485760 bytes.
        val maxBytes = maxTotalImageSizeMb * 1024L * 1024
        val maxImageCount: Int = modelEntity.maxFileCountImage
        // The count starts at 1 for the new image plus every pending attachment; for example, 2
        // pending and 3 already sent give 6, which is rejected when maxFileCountImage is 5.
        var totalCount = 1 + fragment.imageFileList.size
        var usedBytes = 0L
        // Count the images already sent in the chat and add up their sizes
        for (m in fragment.chatMessages) {
            val imageContents = m.chatContents.filter { it.contentTypeEnum == ContentTypeEnum.IMAGE }
            for (c in imageContents) {
                // Text is tried before path. A size that cannot be read adds 0 bytes, but the image
                // still counts toward the limit.
                c.text?.also { runCatching { usedBytes += ImageFileHelper.getFileLength(it) } }
                    ?: c.path?.also { runCatching { usedBytes += ImageFileHelper.getFileLength(it) } }
                totalCount++
            }
        }
        // The count check runs before any size of the new file is read, so a rejected image is
        // never measured.
        if (totalCount > maxImageCount) {
            withContext(Dispatchers.Main) { MaxFileCountExceededToast(fragment, maxImageCount) }
            deleteImage(imagePath, "Max dosya sayısı geçildiği için foto başarıyla silindi. Path: ", "Max dosya sayısı geçildiği için gelen foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
            deleteImage(croppedPath, "Max dosya sayısı geçildiği için orijinal foto başarıyla silindi. Path: ", "Max dosya sayısı geçildiği için gelen orijinal foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
            withContext(Dispatchers.Main) { ShowSendButtonAction(fragment) }
            return
        }
        // The new image alone is checked against the whole byte budget first, which gives it its
        // own toast before pending attachments are summed.
        val newLen = ImageFileHelper.getFileLength(imagePath)
        if (newLen > maxBytes) {
            withContext(Dispatchers.Main) { TotalFileSizeLimitToast(fragment, maxTotalImageSizeMb) }
            deleteImage(imagePath, "Dosya boyutu büyük olduğu için foto başarıyla silindi. Path: ", "Dosya boyutu büyük olduğu için foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
            deleteImage(croppedPath, "Dosya boyutu büyük olduğu için orijinal foto başarıyla silindi. Path: ", "Dosya boyutu büyük olduğu için orijinal foto foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
            withContext(Dispatchers.Main) { ShowSendButtonSafely(fragment) }
            return
        }
        usedBytes += newLen
        // A pending attachment whose size cannot be read adds nothing to the total and does not
        // stop the loop.
        for (af in fragment.imageFileList) {
            runCatching {
                val u = af.uri
                // When uri is set it takes precedence, and path is used only when uri is null.
                if (u != null) usedBytes += ImageFileHelper.getUriLength(fragment.requireContext(), u) else af.path?.let { usedBytes += ImageFileHelper.getFileLength(it) }
            }
        }
        // At this point usedBytes holds the sent images, the new image and the pending
        // attachments.
        if (usedBytes > maxBytes) {
            withContext(Dispatchers.Main) { TotalFileSizeExceededToast(fragment, maxTotalImageSizeMb) }
            deleteImage(imagePath, "Toplam Dosya boyutu büyük olduğu için foto başarıyla silindi. Path: ", "Toplam Dosya boyutu büyük olduğu için foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
            deleteImage(croppedPath, "Toplam Dosya boyutu büyük olduğu için orijinal foto başarıyla silindi. Path: ", "Toplam Dosya boyutu büyük olduğu için orijinal foto foto silinmeye çalışıldı. Fakat hata alındı. Path: ")
            withContext(Dispatchers.Main) { ShowSendButtonChecked(fragment) }
            return
        }
        withContext(Dispatchers.Main) {
            // The attachment list is changed on the main thread together with the refresh, keeping
            // the list and its display in step.
            fragment.imageFileList.add(AttachedFile(null, croppedPath, null, imagePath, ContentTypeEnum.IMAGE))
            RefreshAttachmentsAction(fragment)
        }
    }

    /**
     * Any Throwable from the delete is caught and only logged, so a failed delete never keeps
     * clean() from reaching its UI step and return.
     */
    private fun deleteImage(path: String, successMsg: String, failMsg: String) {
        try {
            ChatAppUtils.deleteFile(File(path))
            AppLogger.logTree.info(successMsg + path)
        } catch (t: Throwable) {
            AppLogger.logTree.error(failMsg + path + " hata: " + t.message)
        }
    }
}
