package ai.chat.bot.gpt.chatai.data.enums

/** Steps of reserving credits before an image generation. */
enum class ReserveCreditUIStateEnum {
    CREDIT_RESERVE_STARTED, CREDIT_RESERVED, NO_ENOUGH_CREDIT, ERROR
}
