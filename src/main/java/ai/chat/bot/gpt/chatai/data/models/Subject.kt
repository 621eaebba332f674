/*
 * Holds the display data for one selectable subject: a title string resource, an optional
 * description and drawable, a subject type with optional main and sub categories, and state for
 * favorite, selection and trivia answer. The secondary constructor resolves its mask and then
 * hands off to the primary one, which copies each argument into a property. For example, defaults
 * 384 (bits 7 and 8) forces isFavorite and isSelected to false but keeps the passed enums. A null
 * subSubjectTypeEnum or triviaAnswerEnum also falls back to its default even when its bit is
 * clear.
 */
package ai.chat.bot.gpt.chatai.data.models

import ai.chat.bot.gpt.chatai.data.enums.MainSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.SubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.TriviaAnswerEnum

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
    /**
     * titleResId is the only resource id that can't be null; descTitleResId and drawableRes may be
     * null.
     */
    val titleResId = titleResId
    val descTitleResId = descTitleResId
    val drawableRes = drawableRes
    val subjectTypeEnum = subjectTypeEnum
    val mainSubjectEnum = mainSubjectEnum
    val subSubjectEnum = subSubjectEnum
    val subSubjectTypeEnum = subSubjectTypeEnum
    /**
     * isFavorite, isSelected and triviaAnswerEnum are var and can be reassigned after
     * construction; the other properties are fixed.
     */
    var isFavorite = isFavorite
    var isSelected = isSelected
    var triviaAnswerEnum = triviaAnswerEnum

    /**
     * For SubjectList's Java calls, which pass a mask the way Kotlin's default-argument constructor
     * takes it: bit 6, 7, 8 or 9 set means subSubjectTypeEnum, isFavorite, isSelected or
     * triviaAnswerEnum keeps its default. The last argument is unused.
     */
    constructor(
        titleResId: Int,
        descTitleResId: Int?,
        drawableRes: Int?,
        subjectTypeEnum: SubjectTypeEnum,
        mainSubjectEnum: MainSubjectEnum?,
        subSubjectEnum: SubSubjectEnum?,
        subSubjectTypeEnum: SubSubjectTypeEnum?,
        isFavorite: Boolean,
        isSelected: Boolean,
        triviaAnswerEnum: TriviaAnswerEnum?,
        defaults: Int,
        marker: Any?
    ) : this(
        titleResId, descTitleResId, drawableRes, subjectTypeEnum, mainSubjectEnum, subSubjectEnum,
        subSubjectTypeEnum.takeIf { defaults and 64 == 0 } ?: SubSubjectTypeEnum.TEXT_BASED,
        isFavorite && defaults and 128 == 0,
        isSelected && defaults and 256 == 0,
        triviaAnswerEnum.takeIf { defaults and 512 == 0 } ?: TriviaAnswerEnum.TRIVIA_WITH_ANSWER
    )
}
