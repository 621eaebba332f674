/*
 * Reports that too many image files were chosen by showing a short toast that names the limit,
 * then turns off the generate button's loading state.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context
import android.widget.Toast

class ShowFileCountLimitError(private val fragment: GenerateImageFragment, private val context: Context,
                              private val maxFileCountImage: Int) {
     operator fun invoke() {
        // Acts only while the fragment is attached, and any error inside is swallowed.
        if (fragment.isAdded) {
            try {
                val message = context.resources.getString(R.string.error_max_file_selection_limit_exceeded,maxFileCountImage)
                ChatAppUtils.showToastWithDuration(context, message, Toast.LENGTH_SHORT)
                fragment.updateGenerateButtonLoading(false)
            } catch (_: Throwable) {
            }
        }
    }
}
