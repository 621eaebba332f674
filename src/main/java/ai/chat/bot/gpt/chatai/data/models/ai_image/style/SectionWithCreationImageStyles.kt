/*
 * Pairs a section's id and title with its list of styles, and compares instances by value over all
 * three.
 */
package ai.chat.bot.gpt.chatai.data.models.ai_image.style

class SectionWithCreationImageStyles {
    lateinit var id: String
    lateinit var title: String
    lateinit var creationImageStyles: List<CreationImageStyle>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionWithCreationImageStyles) return false

        if (id != other.id) return false
        if (title != other.title) return false
        // List equality compares elements in order using the data-class equals of
        // CreationImageStyle, so the same styles in a different order are unequal.
        if (creationImageStyles != other.creationImageStyles) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        // The list's hash covers every style field, so toggling a style's isFavorite or
        // isImageToImage changes this hash.
        result = 31 * result + creationImageStyles.hashCode()
        return result
    }

    override fun toString(): String {
        return "SectionWithCreationImageStyles(id=$id, title=$title, creationImageStyles=$creationImageStyles)"
    }

}
