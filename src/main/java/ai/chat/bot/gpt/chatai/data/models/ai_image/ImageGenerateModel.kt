/*
 * Groups a generation's message list with its model name, label, date and limit name.
 */
package ai.chat.bot.gpt.chatai.data.models.ai_image

import java.util.ArrayList
import java.util.Date

data class ImageGenerateModel(
    val id: Long,
    val date: Date,
    val modelName: String,
    val modelLabel: String,
    val messages: ArrayList<ImageMessageModel>,
    val limitName: String
)
