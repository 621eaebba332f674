package imagegen

import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel
import android.content.Context
import generation.ImageGenerateListener

/**
 * One image generation request. Implemented by TextToImageApi and ImageToImageApi; the outcome
 * arrives through the listener.
 */
interface ImageApi {
    suspend fun generateImage(
        context: Context,
        retry: Boolean,
        model: ImageGenerateModel,
        listener: ImageGenerateListener
    )
}
