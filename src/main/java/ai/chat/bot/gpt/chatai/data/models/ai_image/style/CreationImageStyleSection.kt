/*
 * Holds a style section, identified and compared by its id and title.
 */
package ai.chat.bot.gpt.chatai.data.models.ai_image.style

class CreationImageStyleSection {
    /**
     * Both are lateinit, so comparing, hashing or printing a section before both are set throws.
     */
    lateinit var id: String
    lateinit var title: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreationImageStyleSection) return false

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses exactly the fields that equals checks, keeping hashCode consistent with equals.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreationImageStyleSection(id=$id, title=$title)"
    }

}
