/*
 * One content part: a type string plus optional text, image or file.
 */
package ai.chat.bot.gpt.chatai.data.models.gpt.json

data class MessageContent(
    val type: String,
    val text: String? = null,
    val image_url: ImageUrl? = null,
    val file: ContentFile? = null
)
