package ai.chat.bot.gpt.chatai.data.enums

/** AI provider of a model. */
enum class AiEnum {
    GPT, DEEP_SEEK, GEMINI, UNKNOWN
}
