/*
 * Overwrites the payment UI state with the caller's value and has no other effect.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.CreditPaymentUIState

suspend fun PaywallCreditModelView.updatePaymentUiState2(
    creditPaymentUIState: CreditPaymentUIState
) {
    _creditPaymentUIState.value = creditPaymentUIState
}
