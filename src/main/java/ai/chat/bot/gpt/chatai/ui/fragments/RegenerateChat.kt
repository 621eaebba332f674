/*
 * Regenerates the assistant reply to one message. It logs a regenerate analytics event for the
 * sub-subject title and another for the model name, each only when it is set. It then asks the
 * repository to empty the last assistant message and reloads the chat only when that call returns
 * true.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.data.models.ChatMessage
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.truncateTo40

class RegenerateChat(
    private val fragment: ChatFragment,
    private val chatMessage: ChatMessage
) {

    suspend fun regenerate() {
        fragment.subSubject?.let { subSubject ->
            val subSubjectName = fragment.resources.getString(subSubject.titleResId)
            AnalyticsHelper.logEvent(
                eventName = "chatRegenerate_${ChatAppUtils.sanitizeFileName(subSubjectName)}".truncateTo40()
            )
        }

        fragment.modelName?.let { modelName ->
            AnalyticsHelper.logEvent(
                eventName = "chatRegenerate_${ChatAppUtils.sanitizeFileName(modelName)}".truncateTo40()
            )
        }

        val applicationContext = fragment.requireContext()
        if (ChatRepository.emptyLastAssistantMessage(applicationContext, chatMessage.id)) {
            fragment.initChatMessages()
        }
    }
}
