package imagegen

import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel
import android.content.Context

/**
 * Builds the request data of an image generation; "" when it cannot be built.
 */
interface ImageGenerator {
    suspend fun build(context: Context, model: ImageGenerateModel): String
}
