/*
 * Shows a toast saying the file selection limit was exceeded, filling the limit into the string
 * resource.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils

suspend fun maxFileCountErrorToastCoroutine(fragment: MainPageChatFragment, maxFileCountImage: Int) {
    fragment.apply {
        // Checked first because requireContext throws on a detached fragment.
        if (isAdded) {
            runCatching {
                ChatAppUtils.showToast(
                    requireContext(),
                    resources.getString(
                        R.string.error_max_file_selection_limit_exceeded,
                        maxFileCountImage
                    )
                )
            }
        }
    }
}
