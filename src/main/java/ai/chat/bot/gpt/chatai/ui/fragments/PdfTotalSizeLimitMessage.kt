/*
 * Has the same steps as PdfTotalSizeLimitError, but wrapped in runCatching, so exceptions are
 * discarded rather than reaching the caller.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context

suspend fun MainPageChatFragment.PdfTotalSizeLimitMessage(context: Context, maxTotalFileSizePdfMB: Int) {
    if (isAdded) {
        runCatching {
            val errMessage =
                context.resources.getString(R.string.error_total_file_size_limit_exceeded, maxTotalFileSizePdfMB)
            ChatAppUtils.showToast(context, errMessage)
            showSendButtonAndHideProgress()
        }
    }
}
