package ai.chat.bot.gpt.chatai.data.models

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import java.util.Date

/**
 * text and path default to null. Only text can be reassigned after creation.
 */
data class ChatContent(
    private val id: Long,
    private val messageId: Long,
    private val chatId: Long,
    private val date: Date,
    val contentTypeEnum: ContentTypeEnum,
    var text: String? = null,
    val path: String? = null
)
