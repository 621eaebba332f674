package ai.chat.bot.gpt.chatai.helpers

import ai.chat.bot.gpt.chatai.data.entities.Chat
import ai.chat.bot.gpt.chatai.data.entities.Content
import ai.chat.bot.gpt.chatai.data.entities.Message

import android.content.Context

interface AnswerGenerator {

    /**
     * Kotlin suspend function, as its implementer GptRequestBuilder overrides it and
     * ChatRepository.sendMessage calls it. Returns the request data for the chat.
     */
    suspend fun generate(context: Context,
                         chat: Chat,
                         messages: ArrayList<Message>,
                         contents: ArrayList<Content>,
                         stream: Boolean): String


}
