/*
 * Works like the non-retry image size check: toast with the megabyte limit first, then the send
 * button comes back if the fragment is attached.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context

fun ImageTotalSizeLimitRetryCoroutine(context: Context, maxTotalFileSizeImageMB: Int, fragment: ChatFragment) {
    ChatAppUtils.showToast(
        context,
        context.resources.getString(
            R.string.error_total_file_size_limit_exceeded,
            maxTotalFileSizeImageMB
        )
    )
    if (fragment.isAdded) {
        // runCatching swallows any exception from the view call.
        runCatching {
            fragment.showSendButtonAndHideProgress()
        }
    }
}
