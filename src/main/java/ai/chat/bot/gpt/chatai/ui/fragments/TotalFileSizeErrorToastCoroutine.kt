/*
 * Shows a toast about the total file size limit, formatting the string resource with the model's
 * maxTotalFileSizeImageMB value.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.AiModel
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils

suspend fun totalFileSizeErrorToastCoroutine(fragment: MainPageChatFragment, aiModel: AiModel) {
    fragment.apply {
        // Skipped when detached, since requireContext would throw.
        if (isAdded) {
            // Any failure is swallowed silently.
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
