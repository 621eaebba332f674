package ai.chat.bot.gpt.chatai.data.enums

/** Screen that opened the warning bottom sheet. */
enum class WarningBottomSheetWhereToShowEnum {
    CHAT, IMAGE_GENERATE
}
