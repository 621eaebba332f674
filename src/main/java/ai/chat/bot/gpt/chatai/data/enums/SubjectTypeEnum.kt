package ai.chat.bot.gpt.chatai.data.enums

/** Row kind in the subject lists; ordinal is the view type. */
enum class SubjectTypeEnum {
    MAIN_SUBJECT, SUB_SUBJECT, ADD_SUBJECT
}
