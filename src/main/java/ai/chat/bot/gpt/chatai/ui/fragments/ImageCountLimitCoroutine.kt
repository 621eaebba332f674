/*
 * Shows a toast with the maximum image count, then puts the send button back in place of the
 * progress indicator if the fragment is attached.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context

fun ImageCountLimitCoroutine(context: Context, maxFileCountImage: Int, fragment: ChatFragment) {
    ChatAppUtils.showToast(
        context,
        context.resources.getString(
            R.string.error_max_file_selection_limit_exceeded,
            maxFileCountImage
        )
    )
    if (fragment.isAdded) {
        // Any failure in the view update is ignored.
        runCatching {
            fragment.showSendButtonAndHideProgress()
        }
    }
}
