/*
 * Resizes and saves the cropped bitmap, then also saves the full-size version. Both paths go to
 * deleteImagesAndFinishActivityForSavedImagePathResult. If the resize fails, the resize returns no
 * path, or the full-size save fails, that same call gets two empty strings instead, so the caller
 * always receives a result.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import android.graphics.Bitmap
import logging.AppLogger

internal suspend fun ScanAndSolveFragment.resizeAndSaveCoroutine(croppedImage: Bitmap, fileName: String, desiredSize: Int) {
    ImageFileHelper.resizeAndSaveImage(requireActivity(), croppedImage, fileName, desiredSize) { isSuccess, imagePath ->
        if (isSuccess) {
            AnalyticsHelper.logEvent("scanAndSolveSaveResizeBitmapSuccess")
            if (imagePath != null) {

                savedCroppedCompressedImagePath = imagePath

                // The full-size cropped image is stored next to the compressed one
                val savedOriginalPath = ImageFileHelper.saveBitmap(requireContext(), croppedImage, "cropped_${System.currentTimeMillis()}")

                if(savedOriginalPath != null) {
                    deleteImagesAndFinishActivityForSavedImagePathResult(imagePath, savedOriginalPath)
                } else {
                    // The compressed file is deleted when the full-size save fails, so an unpaired
                    // compressed image is not left behind or returned.
                    deleteCroppedCompressedImageFromDevice()
                    deleteImagesAndFinishActivityForSavedImagePathResult("", "")
                }

            } else {
                deleteImagesAndFinishActivityForSavedImagePathResult("", "")
            }

        } else {
            // Failure here reports empty paths before logging, just as the other failure branches
            // do.
            deleteImagesAndFinishActivityForSavedImagePathResult("", "")
            AnalyticsHelper.logEvent("scanAndSolveSaveResizeBitmapFailed")
            AppLogger.logError("Image couldn't save")
        }
    }
}
