package ai.chat.bot.gpt.chatai.data.enums

/** Sub-subject (writing template) of a chat; id is stored in table_chat.sub_subject_enum_id and passed in intents. */
enum class SubSubjectEnum(val id: Int) {
    ASK(1),
    EXPLAIN(2),
    TRIVIA(3),
    ESSAY(4),
    POEM(5),
    BLOG(6),
    WRITE_PARAGRAPH(7),
    LYRICS(8),
    STORY(9),
    WRITE_EMAIL(10),
    WRITE_EMAIL_SUBJECT(11),
    IMPROVE_EMAIL(12),
    WRITE_CODE(13),
    EXPLAIN_CODE(14),
    CHECK_CODE(15),
    OPTIMIZE_CODE(16),
    SIMPLIFY(17),
    IMPROVE(18),
    CONTINUE_WRITING(19),
    SHORTEN(20),
    GRAMMAR(21),
    SUMMARIZE_TEXT(22),
    SUMMARIZE_BOOK(23),
    EXTRACT_KEYWORDS(24),
    TRANSLATE(25),
    MATH(26),
    GENERAL(27);

    companion object {
        fun fromId(id: Int): SubSubjectEnum? = entries.firstOrNull { it.id == id }
    }
}
