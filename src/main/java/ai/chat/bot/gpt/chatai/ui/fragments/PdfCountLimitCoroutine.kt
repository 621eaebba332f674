/*
 * Shows a toast with the maximum PDF count, then puts the send button back in place of the
 * progress indicator if the fragment is attached.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context

fun PdfCountLimitCoroutine(context: Context, maxFileCountPdf: Int, fragment: ChatFragment) {
    ChatAppUtils.showToast(
        context,
        context.resources.getString(
            R.string.error_max_file_selection_limit_exceeded,
            maxFileCountPdf
        )
    )
    if (fragment.isAdded) {
        // Failures in the view update are swallowed.
        runCatching {
            fragment.showSendButtonAndHideProgress()
        }
    }
}
