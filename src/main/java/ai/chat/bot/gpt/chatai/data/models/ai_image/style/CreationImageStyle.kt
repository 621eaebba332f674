/*
 * Describes one selectable image style, with its category, section, prompt, preview images and
 * cost.
 */
package ai.chat.bot.gpt.chatai.data.models.ai_image.style

/**
 * The mutable isFavorite and isImageToImage flags take part in generated equality.
 */
data class CreationImageStyle(
    val id: String,
    val categoryId: String,
    val sectionId: String,
    val title: String,
    val desc: String,
    val prompt: String,
    val imageUrl: String,
    val imageUrl2: String,
    val tags: String,
    var isFavorite: Boolean,
    var isImageToImage: Boolean,
    val isPro: Boolean,
    val cost: Int,
    val costType: String
)
