package ai.chat.bot.gpt.chatai.data.models

/**
 * Represents a special assistant card.
 *
 * @param code             Assistant identifier.
 * @param title            String resource ID for display name.
 * @param description      String resource ID for description.
 * @param iconRes          Drawable resource ID, or null.
 * @param iconUrl          URL to an image, or null.
 * @param prompt           System prompt of the assistant.
 * @param openingMessage   Optional string resource ID for an opening message.
 *                         Null means no opening message.
 */
data class SpecialAssistantModel(
    val code: String,
    val title: Int,
    val description: Int,
    val iconRes: Int?,
    val iconUrl: String?,
    val prompt: String,
    val openingMessage: Int?
)
