/*
 * Represents one chat with its subject categories, model string, assistant code, limit name and
 * list of messages. Only the favorite flag can be reassigned, while the message list can still
 * change through its mutable ArrayList.
 */
package ai.chat.bot.gpt.chatai.data.models

import ai.chat.bot.gpt.chatai.data.enums.MainSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectTypeEnum
import java.util.Date

data class ChatModel(
    val id: Long,
    val subSubjectEnum: SubSubjectEnum,
    private val subSubjectTypeEnum: SubSubjectTypeEnum,
    private val mainSubjectEnum: MainSubjectEnum,
    private val date: Date,
    val model: String,
    private val aiName:String,
    val chatMessages: ArrayList<ChatMessage>,
    val specialAssistantCode: String,
    val limitName:String,
    var isFavorite: Boolean
)
