package ai.chat.bot.gpt.chatai.data.enums

/**
 * How much of the image CropImageView leaves around its first crop frame: NORMAL a narrow margin,
 * MATH a wider one, so the frame starts around a single problem.
 */
enum class CropImagePaddingAreaSizeType {
    NORMAL,
    MATH
}
