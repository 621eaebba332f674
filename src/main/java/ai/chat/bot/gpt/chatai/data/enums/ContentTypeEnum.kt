package ai.chat.bot.gpt.chatai.data.enums

/** Kind of a chat content; id is stored in table_content.content_type_id. */
enum class ContentTypeEnum(val id: Int) {
    TEXT(1),
    IMAGE(2),
    PDF_FILE(3),
    AUDIO(4),
    VIDEO(5),
    DOCUMENT(6);

    companion object {
        fun fromId(id: Int): ContentTypeEnum? = entries.firstOrNull { it.id == id }
    }
}
