/*
 * Shows a toast saying the total file size limit was exceeded, filling in the given model's
 * maxTotalFileSizeImageMB.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.AiModel
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils

suspend fun totalFileSizeErrorCoroutine(fragment: MainPageChatFragment, aiModel: AiModel) {
    fragment.apply {
        // Guards requireContext, which throws if the fragment is detached.
        if (isAdded) {
            // Errors are dropped.
            runCatching {
                ChatAppUtils.showToast(
                    requireContext(),
                    resources.getString(
                        R.string.error_total_file_size_limit_exceeded,
                        aiModel.maxTotalFileSizeImageMB
                    ),
                )
            }
        }
    }
}
