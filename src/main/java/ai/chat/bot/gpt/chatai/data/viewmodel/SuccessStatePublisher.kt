/*
 * Replaces the view model's credit-payment UI state with the given success state.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.CreditPaymentUIState

fun PaywallCreditModelView.publishSuccessState(
    creditPaymentUIState: CreditPaymentUIState
) {
    _creditPaymentUIState.value = creditPaymentUIState
}
