package events

import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageResponse

/** EventBus event: the image API answered for one image generate record. */
class ImageResponseEvent(val response: AiImageResponse, val generateId: Long)
