/*
 * Shows a bottom sheet whose three buttons each log an analytics event built from eventPrefix,
 * start one of the caller's launchers and then dismiss the sheet. The launchers belong to the
 * calling fragment, so picked files and camera results arrive in that fragment's callbacks, not
 * here. A launch that throws is logged, and gallery and PDF failures also show a short toast.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.databinding.BottomSheetAddOptionsBinding
import ai.chat.bot.gpt.chatai.ui.activities.AppCameraActivity
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import logging.AppLogger

/**
 * The add-options sheet of the two chat screens (bottom_sheet_add_options): gallery, camera and PDF,
 * each started through the screen's own launcher. Analytics events carry the screen's name.
 */
internal fun Fragment.showAddOptionsSheet(
    eventPrefix: String,
    pickImagesLauncher: ActivityResultLauncher<String>,
    getImagePathFromCamera: ActivityResultLauncher<Intent>,
    pickPdfFilesLauncher: ActivityResultLauncher<String>
) {
    // Each call builds a new dialog and binding; nothing is kept between calls.
    val bottomSheetDialog = BottomSheetDialog(requireContext())
    val sheetBinding = BottomSheetAddOptionsBinding.inflate(layoutInflater)
    bottomSheetDialog.setContentView(sheetBinding.root)

    sheetBinding.buttonAddOptionsFromGallery.setOnClickListener {
        // With eventPrefix "Chat" this logs "clickChatAddFromGallery".
        AnalyticsHelper.logEvent("click${eventPrefix}AddFromGallery")
        try {
            // The string is a MIME type filter; if no app can handle it, launch throws and the
            // toast below is shown.
            pickImagesLauncher.launch("image/*")
        } catch (e: Throwable) {
            ChatAppUtils.showToastWithDuration(
                requireContext(),
                resources.getString(R.string.no_application_found_to_take_images),
                Toast.LENGTH_SHORT
            )
            AppLogger.logException(e)
        }
        // The sheet is dismissed whether or not the launch succeeded.
        bottomSheetDialog.dismiss()
    }

    sheetBinding.buttonAddOptionsTakePhoto.setOnClickListener {
        AnalyticsHelper.logEvent("click${eventPrefix}AddTakePhoto")
        try {
            val intent = Intent(requireContext(), AppCameraActivity::class.java).apply {
                putExtra("is_open_camera_for_take_a_photo_key", true)
            }
            getImagePathFromCamera.launch(intent)
        } catch (e: Throwable) {
            // Unlike the gallery and PDF buttons, a camera failure is only logged and shows no
            // toast.
            AppLogger.logException(e)
        }
        bottomSheetDialog.dismiss()
    }

    sheetBinding.buttonAddOptionsAddFile.setOnClickListener {
        AnalyticsHelper.logEvent("click${eventPrefix}AddPdf")
        try {
            pickPdfFilesLauncher.launch("application/pdf")
        } catch (e: Throwable) {
            ChatAppUtils.showToastWithDuration(
                requireContext(),
                resources.getString(R.string.no_application_found_for_attaching_files),
                Toast.LENGTH_SHORT
            )
            AppLogger.logException(e)
        }
        bottomSheetDialog.dismiss()
    }
    // The sheet is shown only after all three listeners are set.
    bottomSheetDialog.show()
}
