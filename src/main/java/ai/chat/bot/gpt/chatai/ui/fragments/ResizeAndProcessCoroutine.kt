/*
 * Resizes the cropped bitmap through ImageFileHelper and waits for its callback. On success it
 * stores the compressed path on the fragment and launches processCroppedImage on ioScope. On
 * failure it only logs.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import android.graphics.Bitmap
import kotlinx.coroutines.launch
import logging.AppLogger

internal suspend fun ScanAndSolveFragment.resizeAndProcessCoroutine(croppedImage: Bitmap, fileName: String, desiredSize: Int) {
    ImageFileHelper.resizeAndSaveImage(requireActivity(), croppedImage, fileName, desiredSize) { isSuccess, imagePath ->
        if (isSuccess) {
            AnalyticsHelper.logEvent("scanAndSolveSaveResizeBitmapSuccess")
            savedCroppedCompressedImagePath = imagePath
            AppLogger.logInfo("Image Saved to path : $imagePath")
            // The path is stored even when this check fails, but no chat is created without a path
            // and a sub-subject.
            if (imagePath != null && selectedSubSubject != null) {
                ioScope.launch {
                    processCroppedImage(croppedImage, imagePath)
                }
            }
        } else {
            AnalyticsHelper.logEvent("scanAndSolveSaveResizeBitmapFailed")
            AppLogger.logError("Image couldn't save")
        }
    }
}
