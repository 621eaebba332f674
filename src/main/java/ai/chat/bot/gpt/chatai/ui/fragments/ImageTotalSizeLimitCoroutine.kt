/*
 * Shows a toast with the total image size limit in megabytes, then puts the send button back in
 * place of the progress indicator.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context

fun ImageTotalSizeLimitCoroutine(context: Context, maxTotalFileSizeImageMB: Int, fragment: ChatFragment) {
    ChatAppUtils.showToast(
        context,
        context.resources.getString(
            R.string.error_total_file_size_limit_exceeded,
            maxTotalFileSizeImageMB
        )
    )
    // isAdded keeps this from touching the views of a detached fragment.
    if (fragment.isAdded) {
        runCatching {
            fragment.showSendButtonAndHideProgress()
        }
    }
}
