package ai.chat.bot.gpt.chatai.data.enums

/** Steps of a credit purchase as the paywall shows them. */
enum class CreditPaymentUIStateEnum {
    START, SUCCESS, ERROR, USER_CANCELED, ADD_MANUEL_ERROR
}
