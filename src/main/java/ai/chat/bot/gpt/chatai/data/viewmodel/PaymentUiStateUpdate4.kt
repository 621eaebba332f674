/*
 * Replaces the payment UI state wholesale with the given value, without merging or checks.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.CreditPaymentUIState

suspend fun PaywallCreditModelView.updatePaymentUiState4(
    creditPaymentUIState: CreditPaymentUIState
) {
    _creditPaymentUIState.value = creditPaymentUIState
}
