/*
 * Handles a purchase that finished without a transaction. The shared state is set to ERROR with
 * its message key and published on the main dispatcher. After that, an analytics event with the
 * same name is logged.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.enums.CreditPaymentUIStateEnum
import ai.chat.bot.gpt.chatai.data.models.CreditPaymentUIState
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaywallCreditModelView.handleNullTransaction(
    creditPaymentUIState: CreditPaymentUIState
) {
    creditPaymentUIState.creditPaymentUIStateEnum = CreditPaymentUIStateEnum.ERROR
    creditPaymentUIState.message = "creditPaymentSuccessButTransactionNull"

    withContext(Dispatchers.Main) {
        publishNullTransactionState(creditPaymentUIState)
    }

    AnalyticsHelper.logEvent("creditPaymentSuccessButTransactionNull")
}
