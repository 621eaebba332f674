package ai.chat.bot.gpt.chatai.data.enums

/** Main subject of a chat; id is stored in table_chat.main_subject_enum_id. */
enum class MainSubjectEnum(val id: Int) {
    ALL(1),
    LEARN(2),
    DRAFT(3),
    EMAIL(4),
    CODE(5),
    IMPROVE(6),
    LANGUAGE(7),
    SUMMARIZE(8),
    SCAN_AND_SOLVE(9);

    companion object {
        fun fromId(id: Int): MainSubjectEnum? = entries.firstOrNull { it.id == id }
    }
}
