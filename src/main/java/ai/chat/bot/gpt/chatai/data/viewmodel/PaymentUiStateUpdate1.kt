/*
 * Replaces the whole payment UI state with the given value, without merging any fields.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.CreditPaymentUIState

suspend fun PaywallCreditModelView.updatePaymentUiState1(
    creditPaymentUIState: CreditPaymentUIState
) {
    _creditPaymentUIState.value = creditPaymentUIState
}
