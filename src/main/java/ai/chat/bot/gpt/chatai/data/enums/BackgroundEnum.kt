package ai.chat.bot.gpt.chatai.data.enums

/** Image background; name is stored and sent to the image API. */
enum class BackgroundEnum {
    AUTO, TRANSPARENT, OPAQUE
}
