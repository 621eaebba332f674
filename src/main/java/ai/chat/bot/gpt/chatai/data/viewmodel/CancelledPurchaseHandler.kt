/*
 * Marks a credit purchase as cancelled by the user. It logs the userCanceled flag and the error,
 * then sets the given CreditPaymentUIState to USER_CANCELED with its message key.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.enums.CreditPaymentUIStateEnum
import ai.chat.bot.gpt.chatai.data.models.CreditPaymentUIState
import com.revenuecat.purchases.PurchasesError
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaywallCreditModelView.handleCancelledPurchase(
    userCanceled: Boolean,
    error: PurchasesError,
    creditPaymentUIState: CreditPaymentUIState
) {
    AppLogger.log("Kredimi al\u0131m\u0131 ba\u015far\u0131s\u0131z. UserCanceled: $userCanceled, error: $error")
    creditPaymentUIState.creditPaymentUIStateEnum = CreditPaymentUIStateEnum.USER_CANCELED
    creditPaymentUIState.message = "paymentCreditUserCanceled"

    // The filled-in state is published on Dispatchers.Main so the view model's UI state holder is
    // written from the main thread.
    withContext(Dispatchers.Main) {
        publishCancelledState(creditPaymentUIState)
    }
}
