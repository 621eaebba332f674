package ai.chat.bot.gpt.chatai.data.models

/**
 * Pixel size of a generated image.
 */
data class Size(
    val width: Int,
    val height: Int,
)
