/*
 * One message in a chat: the role that sent it, a mutable list of its content items, and a state
 * that can be reassigned later.
 */
package ai.chat.bot.gpt.chatai.data.models

import ai.chat.bot.gpt.chatai.data.enums.MessageState
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import java.util.Date

data class ChatMessage(
    val id: Long,
    private val chatId: Long,
    private val date: Date,
    val roleEnum: RoleEnum,
    val chatContents: ArrayList<ChatContent>,
    var messageState: MessageState
)
