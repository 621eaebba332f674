package ai.chat.bot.gpt.chatai.data.enums

/** Whether a trivia prompt asks for the answers too. */
enum class TriviaAnswerEnum {
    TRIVIA_WITH_ANSWER, TRIVIA_WITHOUT_ANSWER
}
