/*
 * While the fragment is added, shows a toast with the image count limit filled into the shared
 * selection-limit string, then calls showSendButtonAndHideProgress.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context

suspend fun MainPageChatFragment.ImageCountLimitError(context: Context, maxFileCountImage: Int) {
    if (isAdded) {
        // runCatching discards any exception from getString, the toast or the UI call.
        runCatching {
            val errMessage =
                context.resources.getString(R.string.error_max_file_selection_limit_exceeded, maxFileCountImage)
            ChatAppUtils.showToast(context, errMessage)
            showSendButtonAndHideProgress()
        }
    }
}
