package ai.chat.bot.gpt.chatai.data.models

import ai.chat.bot.gpt.chatai.data.enums.MainSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.SubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.TriviaAnswerEnum

/**
 * Not a data class, so two instances are equal only if they are the same object, and there is no
 * generated copy().
 */
class Subject(
    titleResId: Int,
    descTitleResId: Int?,
    drawableRes: Int?,
    subjectTypeEnum: SubjectTypeEnum,
    mainSubjectEnum: MainSubjectEnum?,
    subSubjectEnum: SubSubjectEnum?,
    subSubjectTypeEnum: SubSubjectTypeEnum = SubSubjectTypeEnum.TEXT_BASED,
    isFavorite: Boolean = false,
    isSelected: Boolean = false,
    triviaAnswerEnum: TriviaAnswerEnum = TriviaAnswerEnum.TRIVIA_WITH_ANSWER
) {
    val titleResId = titleResId
    val descTitleResId = descTitleResId
    val drawableRes = drawableRes
    val subjectTypeEnum = subjectTypeEnum
    val mainSubjectEnum = mainSubjectEnum
    val subSubjectEnum = subSubjectEnum
    val subSubjectTypeEnum = subSubjectTypeEnum
    /**
     * Only isFavorite, isSelected and triviaAnswerEnum can change after construction; the other
     * fields are fixed.
     */
    var isFavorite = isFavorite
    var isSelected = isSelected
    var triviaAnswerEnum = triviaAnswerEnum
}
