package ai.chat.bot.gpt.chatai.data.models

/**
 * Represents a special assistant card.
 *
 * @param code             Assistant identifier.
 * @param nameResId        String resource ID for display name.
 * @param descResId        String resource ID for description.
 * @param imageResId       Drawable resource ID, or null.
 * @param imageUrl         URL to an image, or null.
 * @param systemMessage    System prompt of the assistant.
 * @param openingMessageResId Optional string resource ID for an opening message.
 *                         Null means no opening message.
 */
data class SpecialAssistantModel(
    val code: String,
    val nameResId: Int,
    val descResId: Int,
    val imageResId: Int?,
    val imageUrl: String?,
    val systemMessage: String,
    val openingMessageResId: Int?
)
