/*
 * Carries an image result: its content list, a state enum and a message, all reassignable.
 */
package ai.chat.bot.gpt.chatai.data.models.ai_image

import ai.chat.bot.gpt.chatai.data.enums.ImageMessageStateEnum

data class AiImageResponse(
    var imageContentList: MutableList<ImageContentModel>,
    var imageMessageStateEnum: ImageMessageStateEnum,
    var responseMessage: String
)
