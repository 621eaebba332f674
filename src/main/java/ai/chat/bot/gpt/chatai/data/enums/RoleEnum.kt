package ai.chat.bot.gpt.chatai.data.enums

/**
 * Role of a chat message. id is stored in table_message.role_id (the given queries read 1 as the
 * assistant and 2 as the user); roleName is the role sent to the chat API.
 */
enum class RoleEnum(val id: Int, val roleName: String) {
    SYSTEM(0, "system"),
    ASSISTANT(1, "assistant"),
    USER(2, "user");

    companion object {
        fun fromId(id: Int): RoleEnum? = entries.firstOrNull { it.id == id }
    }
}
