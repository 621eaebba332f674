package app.client

import ai.chat.bot.gpt.chatai.helpers.AnswerGenerator
import ai.chat.bot.gpt.chatai.helpers.AnswerListener
import android.content.Context
import okhttp3.Call

/**
 * A chat API client: requestBuilder turns a stored chat into the request data, and streamChat
 * sends it and reports the answer to the listener. The returned call lets the caller stop it.
 */
interface ChatClient {

    val requestBuilder: AnswerGenerator

    suspend fun streamChat(
        context: Context,
        isPremium: Boolean,
        data: String,
        messageId: String,
        listener: AnswerListener
    ): Call?
}
