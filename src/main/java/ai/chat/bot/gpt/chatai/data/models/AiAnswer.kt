package ai.chat.bot.gpt.chatai.data.models

/**
 * messageId is private, yet it still counts in equals, hashCode and copy like every other field.
 */
data class AiAnswer(
    var answer: String,
    var isSuccess: Boolean,
    var errorMessage: String = "",
    var errorCode: String = "",
    private var messageId: String,
)
