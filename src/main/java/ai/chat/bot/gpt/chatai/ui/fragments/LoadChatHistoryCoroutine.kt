/*
 * Same reload through the fragment context; requireContext throws IllegalStateException when
 * detached. Returns true only if messages were added.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.helpers.ChatRepository

/**
 * Loads chat history asynchronously.
 */
internal suspend fun ChatFragment.loadChatHistoryCoroutine(): Boolean {
    val messages = ChatRepository.getChatMessages(requireContext(), chatId!!)
    chatMessages.clear()
    return synchronized(chatMessages) {
        chatMessages.addAll(messages)
    }
}
