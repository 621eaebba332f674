/*
 * Holds a style category linked to a section through sectionId, compared by value.
 */
package ai.chat.bot.gpt.chatai.data.models.ai_image.style

class CreationImageStyleCategory {
    /**
     * These are lateinit, so equals, hashCode or toString throw if any of them is read before it
     * is assigned.
     */
    lateinit var id: String
    lateinit var sectionId: String
    lateinit var title: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreationImageStyleCategory) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (sectionId != other.sectionId) return false

        return true
    }

    override fun hashCode(): Int {
        // Chains the same three fields that equals compares, multiplying by 31 at each step, so
        // equal categories hash alike.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + sectionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreationImageStyleCategory(id=$id, title=$title, sectionId=$sectionId)"
    }
}
