/*
 * Holds a CreditPaymentUIStateEnum value and a message string, and both can be reassigned in
 * place.
 */
package ai.chat.bot.gpt.chatai.data.models

import ai.chat.bot.gpt.chatai.data.enums.CreditPaymentUIStateEnum

data class CreditPaymentUIState(var creditPaymentUIStateEnum: CreditPaymentUIStateEnum, var message: String)
