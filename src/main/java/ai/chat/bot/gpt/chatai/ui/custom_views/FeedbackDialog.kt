/*
 * Shows a feedback dialog whose submit button builds an email from the typed text plus a
 * device-info block and sends it to AppConfig.contactEmail. The constructor sets the content view
 * and calls setupWindow. setupWindow wires the buttons, a touch handler on the window that hides
 * the keyboard, and a show listener that focuses the text box and opens the keyboard. show and
 * dismiss only forward to the wrapped Dialog.
 */
package ai.chat.bot.gpt.chatai.ui.custom_views

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.databinding.DialogFeedbackBinding
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import app.config.AppConfig
import logging.AppLogger

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import java.util.Locale

class FeedbackDialog(private val activity: Activity) {

    private val binding = DialogFeedbackBinding.inflate(activity.layoutInflater)
    private val dialog = Dialog(activity)


    init {
        dialog.setContentView(binding.root)
        setupWindow()
    }


    /**
     * The body is the typed text, three newlines, then buildDeviceInfo; the dialog stays open
     * after the email is handed off.
     */
    private fun onSubmitClick(view: View) {
        val userFeedback = binding.editTextFeedback.text
        val deviceInfo = buildDeviceInfo(activity)
        val content = "$userFeedback\n\n\n$deviceInfo"

        val subject = "FEEDBACK - ${activity.getString(R.string.app_name)}"
        ChatAppUtils.sendEmail(activity, AppConfig.contactEmail, subject, content)
        AnalyticsHelper.logEvent("clickSendFeedbackForm")
    }

    /**
     * The dialog is dismissed first, then the keyboard is hidden for the feedback field.
     */
    private fun onCancelClick(view: View) {
        AnalyticsHelper.logEvent("clickCancelFeedbackForm")
        dialog.dismiss()
        ChatAppUtils.hideSoftInput(activity, binding.editTextFeedback)
    }

    /**
     * Only ACTION_DOWN hides the keyboard; returning false leaves the touch unconsumed, so normal
     * dispatch continues.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            ChatAppUtils.hideSoftInput(activity, binding.editTextFeedback)
        }
        return false
    }

    /**
     * Any exception while focusing the field or opening the keyboard is logged and the dialog
     * still shows.
     */
    private fun onShow(dialogInterface: DialogInterface?) {
        try {
            ChatAppUtils.requestFocusAndShowKeyboard(binding.editTextFeedback)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Builds one slash-separated line after a separator: device model, language code and display
     * name, SDK level and release, a fixed string, package name and Android id. A failure reading
     * the model skips only that part, while a later failure returns what was built so far, so this
     * never throws.
     */
    fun buildDeviceInfo(activity: Activity): String {
        var content = ""

        try {
            content += "===============================\n"
            try {
                content += Build.MODEL
            } catch (e: Exception) {
                AppLogger.logException(e)
            }

            content += "/${Locale.getDefault().language} / ${Locale.getDefault().displayLanguage}"
            content += "/${Build.VERSION.SDK_INT} / ${Build.VERSION.RELEASE}"
            content += "/1.034 / 34"
            content += "/${activity.packageName}"
            content += "/ Android Id : ${ChatAppUtils.getAndroidId(activity)}"
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

        return content
    }

    /**
     * Uses the same window settings as the favorites dialog, with ADJUST_RESIZE keeping the text
     * box above the keyboard.
     */
    private fun setupWindow() {

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes?.dimAmount = 0.4f
        dialog.window?.attributes?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        binding.editTextFeedback.hint =
            activity.resources.getString(R.string.feedback_dialog_input_hint)


        binding.buttonFeedbackSubmit.setOnClickListener {
            this.onSubmitClick(it)
        }
        binding.buttonFeedbackCancel.setOnClickListener {
            this.onCancelClick(it)
        }
        dialog.window?.decorView?.setOnTouchListener { v, event ->
            this.onTouch(v, event)
        }
        dialog.setOnShowListener {
            this.onShow(it)
        }

    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }


}
