/*
 * Pairs a file name with its data, both stored as strings.
 */
package ai.chat.bot.gpt.chatai.data.models.gpt.json

data class ContentFile(
    val filename: String,
    val file_data: String
)
