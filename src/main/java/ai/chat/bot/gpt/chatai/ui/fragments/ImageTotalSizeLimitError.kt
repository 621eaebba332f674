/*
 * While the fragment is added, shows a toast with the image size limit in megabytes filled into
 * the total-size string, then calls showSendButtonAndHideProgress.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context

suspend fun MainPageChatFragment.ImageTotalSizeLimitError(context: Context, maxTotalFileSizeImageMB: Int) {
    if (isAdded) {
        // runCatching discards any exception from these steps.
        runCatching {
            val errMessage =
                context.resources.getString(R.string.error_total_file_size_limit_exceeded, maxTotalFileSizeImageMB)
            ChatAppUtils.showToast(context, errMessage)
            showSendButtonAndHideProgress()
        }
    }
}
