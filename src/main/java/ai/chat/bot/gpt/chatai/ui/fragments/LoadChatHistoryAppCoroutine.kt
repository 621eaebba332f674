/*
 * Replaces chatMessages with the stored messages for chatId, using the application instance as
 * context; returns false when nothing is stored, since addAll then changes nothing.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.MyApplication
import ai.chat.bot.gpt.chatai.helpers.ChatRepository

/**
 * Loads chat history asynchronously.
 */
internal suspend fun ChatFragment.loadChatHistoryAppCoroutine(): Boolean {
    val messages = ChatRepository.getChatMessages(MyApplication.instance, chatId!!)
    chatMessages.clear()
    return synchronized(chatMessages) {
        chatMessages.addAll(messages)
    }
}
