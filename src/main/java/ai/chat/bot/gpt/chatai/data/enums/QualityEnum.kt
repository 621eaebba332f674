package ai.chat.bot.gpt.chatai.data.enums

/** Image quality; name is stored and sent to the image API. */
enum class QualityEnum {
    LOW, MEDIUM, HIGH, AUTO
}
