/*
 * Resets the send button before the toast, the reverse order of the other limit handlers, and
 * shows the PDF megabyte limit.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context

fun PdfTotalSizeLimitAfterShowCoroutine(
    fragment: ChatFragment,
    context: Context,
    maxTotalFileSizePdfMB: Int
) {
    if (fragment.isAdded) {
        runCatching {
            fragment.showSendButtonAndHideProgress()
        }
    }
    // The toast appears even when the fragment is detached, since it needs only the passed
    // context.
    ChatAppUtils.showToast(
        context,
        context.resources.getString(
            R.string.error_total_file_size_limit_exceeded,
            maxTotalFileSizePdfMB
        )
    )
}
