/*
 * Turns a cropped photo into a new chat and opens it. The full-size bitmap is saved, and a prompt
 * is chosen from the selected sub-subject. Both are sent to ChatRepository.createNewChat as a text
 * part and an image part that also carries the compressed image path. The caller runs it on a
 * background coroutine, so UI work switches to Dispatchers.Main and runs only while the fragment
 * is added. Any failure, including a null save path or chat id, lands in the catch block, which
 * deletes both images, restores the camera UI, shows a toast and logs.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.models.ChatContent
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import android.graphics.Bitmap
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import logging.AppLogger

internal suspend fun ScanAndSolveFragment.processCroppedImage(croppedImage: Bitmap, savedCroppedCompressedImagePath: String) {
    try {

        // A null save result is turned into an exception so the catch block does the cleanup.
        val savedImagePath = ImageFileHelper.saveBitmap(requireContext(), croppedImage, "cropped_${System.currentTimeMillis()}") ?: throw Exception()

        // A null selectedSubSubject makes the !! throw, which is caught below. TRANSLATE appends
        // language to the string resource, GENERAL uses the typed message, and every other value
        // gives an empty prompt.
        val promptMessage = when (selectedSubSubject!!.subSubjectEnum) {
            SubSubjectEnum.TRANSLATE -> "${resources.getString(R.string.translate_language)}$language"
            SubSubjectEnum.MATH -> resources.getString(R.string.can_you_solve_this)
            SubSubjectEnum.GENERAL -> binding.editTextScanAndSolveCroppedImageMessage.text?.let { editable ->
                if (editable.isNotEmpty()) editable.toString() else ""
            } ?: ""

            else -> ""
        }

        // The text part comes first and the image part second; the image part carries both the
        // full-size path and the compressed path.
        val contents = arrayListOf(
            ChatContent(
                0L, 0L, 0L, Date(), ContentTypeEnum.TEXT, promptMessage
            ), ChatContent(
                0L, 0L, 0L, Date(), ContentTypeEnum.IMAGE, savedImagePath, savedCroppedCompressedImagePath
            )
        )

        // A null id is turned into an exception so the catch block does the cleanup.
        val id = ChatRepository.createNewChat(requireContext(), selectedSubSubject!!, modelName, contents, limitName) ?: throw Exception()

        // Only the camera image is deleted here; the compressed file is kept because the new chat
        // refers to its path.
        deleteCameraImageFromDevice()

        withContext(Dispatchers.Main) {
            if (isAdded) {
                // runCatching swallows errors from touching binding while the view is being torn
                // down.
                runCatching {
                    binding.progressBarCamera.visibility = View.GONE
                    returnToCameraPrepareUI()
                }
            }
        }

        // ASK's id is the fallback if selectedSubSubject has become null by this point.
        activity?.let {
            ChatAppUtils.openChat(it, (selectedSubSubject?.subSubjectEnum ?: SubSubjectEnum.ASK).id, id, modelName, limitName)
        }

    } catch (ex: Exception) {
        // Both files are removed on failure, so no orphaned images stay on the device.
        deleteCameraImageFromDevice()
        deleteCroppedCompressedImageFromDevice()
        withContext(Dispatchers.Main) {
            if (isAdded) {
                runCatching {
                    returnToCameraPrepareUI()
                    binding.progressBarCamera.visibility = View.GONE
                }
            }
            activity?.let {
                ChatAppUtils.showToast(it, resources.getString(R.string.image_could_not_be_captured_for_cropping_please_try_again))
            }
        }
        AppLogger.logException(ex)
    }
}
