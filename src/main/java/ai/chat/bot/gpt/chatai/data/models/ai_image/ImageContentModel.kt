/*
 * Links one content item to a message and a generation by id; text, url and paths default to null,
 * and only url is reassignable.
 */
package ai.chat.bot.gpt.chatai.data.models.ai_image

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import java.util.Date

data class ImageContentModel(
    val id: Long,
    val messageId: Long,
    val generateId: Long,
    val date: Date,
    val contentTypeEnum: ContentTypeEnum,
    val text: String? = null,
    var url: String? = null,
    val path: String? = null,
    val compressPath: String? = null
)
