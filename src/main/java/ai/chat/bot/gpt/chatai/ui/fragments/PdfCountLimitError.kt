/*
 * While the fragment is added, toasts the PDF count limit using the same selection-limit string as
 * images, then calls showSendButtonAndHideProgress.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context

suspend fun MainPageChatFragment.PdfCountLimitError(context: Context, maxFileCountPdf: Int) {
    if (isAdded) {
        // runCatching discards any exception from these steps.
        runCatching {
            val errMessage =
                context.resources.getString(R.string.error_max_file_selection_limit_exceeded, maxFileCountPdf)
            ChatAppUtils.showToast(context, errMessage)
            showSendButtonAndHideProgress()
        }
    }
}
