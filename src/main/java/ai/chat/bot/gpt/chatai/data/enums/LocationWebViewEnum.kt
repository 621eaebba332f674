package ai.chat.bot.gpt.chatai.data.enums

/** Screen that opened the web view. */
enum class LocationWebViewEnum {
    CHAT, HISTORY
}
