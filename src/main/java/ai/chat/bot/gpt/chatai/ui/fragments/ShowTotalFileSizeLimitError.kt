/*
 * Reports that the selected images exceed the total size limit by showing a short toast, and
 * clears the generate button's loading state.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context
import android.widget.Toast

class ShowTotalFileSizeLimitError(private val fragment: GenerateImageFragment, private val context: Context,
                                  private val maxTotalFileSizeImageMB: Int) {
     operator fun invoke() {
        if (fragment.isAdded) {
            try {
                // The limit fills the resource's format argument; a failure here skips both the
                // toast and the loading reset.
                val message = context.resources.getString(R.string.error_total_file_size_limit_exceeded,maxTotalFileSizeImageMB)
                ChatAppUtils.showToastWithDuration(context, message, Toast.LENGTH_SHORT)
                fragment.updateGenerateButtonLoading(false)
            } catch (_: Throwable) {
            }
        }
    }
}
