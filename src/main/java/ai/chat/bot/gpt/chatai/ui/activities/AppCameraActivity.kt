/*
 * Shows a ScanAndSolveFragment built from three intent extras and passes the camera-permission
 * result on to it. attachBaseContext applies the saved language first. onCreate applies the saved
 * theme, inflates the layout and builds the fragment. onRequestPermissionsResult later reaches
 * that same fragment through the cameraFragment field, so it relies on initViews having already
 * run.
 */
package ai.chat.bot.gpt.chatai.ui.activities

import logging.AppLogger
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.databinding.ActivityImageToTextBinding
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.ui.fragments.ScanAndSolveFragment
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class AppCameraActivity : AppCompatActivity() {
    private lateinit var binding : ActivityImageToTextBinding
    /**
     * Holds the instance created in initViews so the permission callback starts the camera on the
     * fragment that is actually shown; it stays null until then, and the safe call below then does
     * nothing.
     */
    private var cameraFragment: ScanAndSolveFragment? = null

    private fun initViews() {
        val isCameraToText = intent.getBooleanExtra("is_for_camera_to_text", false)
        val uriVal = intent.getStringExtra("uri_for_image_to_text")
        val isTakePhoto = intent.getBooleanExtra("is_open_camera_for_take_a_photo_key", false)

        // Fragmenti oluştur
        cameraFragment = ScanAndSolveFragment.newInstance(
            isCameraToText,
            uriVal,
            isTakePhoto
        )

        // Fragmenti göster
        cameraFragment?.let {
            // Runs on every onCreate, including recreation, so a restored fragment is replaced by
            // a fresh one built from the same extras, and cameraFragment points at the new one.
            supportFragmentManager
                .beginTransaction()
                .replace(binding.frameLayoutImageToText.id, it)
                .commit()
        }
    }

    override fun attachBaseContext(newBase: android.content.Context?) {
        val savedLanguage = AppPreferences.getLanguage()
        if (savedLanguage != null) {
            // With a saved language, the context returned by ChatAppUtils.setAppLocale becomes the
            // base, so resources resolve in that language; otherwise the system context is used as
            // is.
            super.attachBaseContext(ChatAppUtils.setAppLocale(newBase!!, savedLanguage))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val savedTheme = ThemeHelper.getSavedTheme(this)
        ThemeHelper.applyTheme(savedTheme, this)

        super.onCreate(savedInstanceState)
        binding = ActivityImageToTextBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Kamera izni isteğinin kodu
        if (requestCode == 2) {
            // İzin verildi mi kontrol et
            val permissionsGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            // An empty grantResults, as after a cancelled request, would make all{} true on its
            // own, so the non-empty check is needed; [GRANTED] starts the camera, while [DENIED]
            // goes to the else branch.
            if (grantResults.isNotEmpty() && permissionsGranted) {
                // İzin verildi, fragment üzerinden kamerayı başlat
                try {
                    cameraFragment?.startCamera()
                } catch (e: Exception) {
                    AppLogger.logTree.d(e)
                }
            } else {
                // The settings dialog appears only when ChatAppUtils reports the camera as
                // permanently denied; any other denial shows nothing.
                if (ChatAppUtils.isCameraPermanentlyDenied(this)) {
                    ChatAppUtils.showPermissionSettingsDialog(
                        this,
                        getString(R.string.permission_denied_camera_title),
                        getString(R.string.permission_denied_camera_msg)
                    )
                }
            }
        }
    }
}
