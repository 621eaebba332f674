package ai.chat.bot.gpt.chatai.data.enums

/** State of a chat message; id is stored in table_message.is_generated. */
enum class MessageState(val id: Int) {
    GENERATED(1),
    NOT_GENERATED(2),
    ON_STREAM(3),
    EMPTY_ANSWER(4),
    CONTEXT_LENGTH_EXCEEDED(5),
    NOT_SUCCEED(6);

    companion object {
        fun fromId(id: Int): MessageState? = entries.firstOrNull { it.id == id }
    }
}
