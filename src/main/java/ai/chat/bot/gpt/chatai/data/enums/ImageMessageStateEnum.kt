package ai.chat.bot.gpt.chatai.data.enums

/** State of an image generate message; name is stored in table_image_message.message_state. */
enum class ImageMessageStateEnum {
    PROCESSING, FAILED, CANCEL, EMPTY, GENERATED, NOT_GENERATED, ON_STREAM, CONTEXT_LENGTH_EXCEEDED
}
