/*
 * Sets the payment UI state to exactly the value passed in, replacing the previous one.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.CreditPaymentUIState

suspend fun PaywallCreditModelView.updatePaymentUiState3(
    creditPaymentUIState: CreditPaymentUIState
) {
    _creditPaymentUIState.value = creditPaymentUIState
}
