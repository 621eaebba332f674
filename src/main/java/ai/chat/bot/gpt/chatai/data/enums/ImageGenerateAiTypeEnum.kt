package ai.chat.bot.gpt.chatai.data.enums

/** Image generation mode; name is stored in table_image_message.generate_ai_type. */
enum class ImageGenerateAiTypeEnum {
    TEXT_TO_IMAGE, IMAGE_TO_IMAGE
}
