package ai.chat.bot.gpt.chatai.data.models.gpt.json

/**
 * The image_url payload of a message content: a link or a data: URI.
 */
data class ImageUrl(
    val url: String
)
