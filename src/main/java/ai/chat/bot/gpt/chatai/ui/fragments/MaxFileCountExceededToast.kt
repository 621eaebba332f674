/*
 * Formats the given limit into the max-file-selection error string and shows it as a toast;
 * requireContext throws if the fragment is detached.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils

suspend fun MaxFileCountExceededToast(
    fragment: ChatFragment,
    maxFileCountImage:Int
){
    ChatAppUtils.showToast(
        fragment.requireContext(), fragment.resources.getString(
            R.string.error_max_file_selection_limit_exceeded, maxFileCountImage
        )
    )
}
