package ai.chat.bot.gpt.chatai.data.enums

/** How a sub-subject takes its input; id is stored in table_chat.sub_subject_type_enum_id. */
enum class SubSubjectTypeEnum(val id: Int) {
    TEXT_BASED(1),
    CAMERA_BASED(2);

    companion object {
        fun fromId(id: Int): SubSubjectTypeEnum? = entries.firstOrNull { it.id == id }
    }
}
