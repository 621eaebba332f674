/*
 * Mirrors the image-to-image record field for field, as a separate text-to-image type.
 */
package ai.chat.bot.gpt.chatai.data.models.ai_image

data class AiTextToImageJsonOutputModel(
    val modelName: String,
    val image: String,
    val prompt: String,
    val negativePrompt: String,
    val aspectRatio: String,
    val outputFormat: String,
    val n: Int
)
