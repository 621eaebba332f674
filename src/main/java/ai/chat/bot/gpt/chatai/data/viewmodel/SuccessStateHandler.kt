/*
 * Sets the shared state to SUCCESS with its message key and publishes it through
 * publishSuccessState on the main dispatcher. creditPurchaseFlow calls it after a successful
 * recordTransaction.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.enums.CreditPaymentUIStateEnum
import ai.chat.bot.gpt.chatai.data.models.CreditPaymentUIState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaywallCreditModelView.handleSuccessState(
    creditPaymentUIState: CreditPaymentUIState
) {
    creditPaymentUIState.creditPaymentUIStateEnum = CreditPaymentUIStateEnum.SUCCESS
    creditPaymentUIState.message = "creditPaymentSuccessAndAddManualSuccess"

    withContext(Dispatchers.Main) {
        publishSuccessState(creditPaymentUIState)
    }
}
