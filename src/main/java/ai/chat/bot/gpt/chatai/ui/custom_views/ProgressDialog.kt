/*
 * Wraps a plain `Dialog` around a processing layout. On creation it hides the result image,
 * message text and both buttons, so only the rest of the layout shows. `show` sets cancelability
 * on each call, defaulting to true.
 */
package ai.chat.bot.gpt.chatai.ui.custom_views

import ai.chat.bot.gpt.chatai.databinding.DialogProcessingBinding
import android.app.Activity
import android.app.Dialog
import android.view.View

class ProgressDialog(val activity: Activity) {

    val dialog = Dialog(activity)
    val binding: DialogProcessingBinding =
        DialogProcessingBinding.inflate(activity.layoutInflater)

    init {
        dialog.setContentView(binding.root)
        hideViews()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun hideViews() {
        binding.imageViewDialogProgressResult.visibility = View.GONE
        binding.textViewDialogProgress.visibility = View.GONE
        binding.buttonDialogProgressOK.visibility = View.GONE
        binding.buttonDialogProgressCancel.visibility = View.GONE
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    /**
     * Passing false stops the back key from cancelling the dialog, so it closes only through
     * `dismiss`.
     */
    fun show(cancelable: Boolean = true) {
        dialog.setCancelable(cancelable)
        dialog.show()
    }
}
