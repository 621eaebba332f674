package ai.chat.bot.gpt.chatai.data.enums

/** Size of the padding area around the crop frame. */
enum class CropImagePaddingAreaSizeType {
    NORMAL, MATH
}
