/*
 * Shows a toast with the total PDF size limit in megabytes, then puts the send button back in
 * place of the progress indicator if the fragment is attached.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context

fun PdfTotalSizeLimitCoroutine(context: Context, maxTotalFileSizePdfMB: Int, fragment: ChatFragment) {
    ChatAppUtils.showToast(
        context,
        context.resources.getString(
            R.string.error_total_file_size_limit_exceeded,
            maxTotalFileSizePdfMB
        )
    )

    if (fragment.isAdded) {
        runCatching {
            fragment.showSendButtonAndHideProgress()
        }
    }
}
