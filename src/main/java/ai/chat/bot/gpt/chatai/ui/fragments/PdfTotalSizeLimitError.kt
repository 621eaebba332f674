/*
 * While the fragment is added, toasts the PDF size limit in megabytes using the total-size string,
 * then calls showSendButtonAndHideProgress.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context

suspend fun MainPageChatFragment.PdfTotalSizeLimitError(context: Context, maxTotalFileSizePdfMB: Int) {
    if (isAdded) {
        // With no runCatching here, an exception from getString, the toast or the UI call reaches
        // the caller.
        val errMessage =
            context.resources.getString(R.string.error_total_file_size_limit_exceeded, maxTotalFileSizePdfMB)
        ChatAppUtils.showToast(context, errMessage)
        showSendButtonAndHideProgress()
    }
}
