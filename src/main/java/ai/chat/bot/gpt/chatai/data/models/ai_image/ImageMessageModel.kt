/*
 * Holds one image-generation message in a single data class. It carries ids, date and role, the
 * size, aspect ratio, quality and count settings, the resulting image contents, template and style
 * references, tags, negative prompt, generator type and message state.
 */
package ai.chat.bot.gpt.chatai.data.models.ai_image

import ai.chat.bot.gpt.chatai.data.enums.BackgroundEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageGenerateAiTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageMessageStateEnum
import ai.chat.bot.gpt.chatai.data.enums.QualityEnum
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.AspectRatio
import ai.chat.bot.gpt.chatai.data.models.Size
import java.util.Date

/**
 * As a data class, equals, hashCode and copy cover every constructor property. Changing size,
 * aspectRatio, qualityEnum, number or the contents list therefore changes the instance's hash,
 * including after it is stored in a hash-based collection.
 */
data class ImageMessageModel(
    val id: Long,
    val generateId: Long,
    val date: Date,
    val roleEnum: RoleEnum,
    var size: Size,
    var aspectRatio: AspectRatio,
    var qualityEnum: QualityEnum,
    var number: Int,
    val contents: ArrayList<ImageContentModel>,
    val format: String,
    val backgroundEnum: BackgroundEnum,
    val templateId: String,
    val templateName: String,
    val styleId: String,
    val styleName: String,
    val generateName: String,
    val tags: String,
    val negativePrompt: String,
    val imageGenerateAiTypeEnum: ImageGenerateAiTypeEnum,
    val messageState: ImageMessageStateEnum
)
