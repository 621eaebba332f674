/*
 * Does the same as ShowTotalFileSizeLimitError: when the fragment is attached, it shows a short
 * toast with the size limit and ends the generate button's loading state.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context
import android.widget.Toast

class ShowTotalFileSizeLimitErrorAgain(private val fragment: GenerateImageFragment, private val context: Context,
                                       private val maxTotalFileSizeImageMB: Int) {
     operator fun invoke() {
        if (fragment.isAdded) {
            // Any exception from the resource lookup, the toast or the fragment update is caught
            // and dropped.
            try {
                val message = context.resources.getString(R.string.error_total_file_size_limit_exceeded,maxTotalFileSizeImageMB)
                ChatAppUtils.showToastWithDuration(context, message, Toast.LENGTH_SHORT)
                fragment.updateGenerateButtonLoading(false)
            } catch (_: Throwable) {
            }
        }
    }
}
