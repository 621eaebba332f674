/*
 * Formats the megabyte limit into the total-file-size error string and shows it as a toast;
 * requireContext throws when detached.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils

suspend fun TotalFileSizeLimitToast(
    fragment: ChatFragment,
    maxTotalFileSizeImageMB: Int
) {
    ChatAppUtils.showToast(
        fragment.requireContext(),
        fragment.resources.getString(
            R.string.error_total_file_size_limit_exceeded, maxTotalFileSizeImageMB
        ),
    )
}
