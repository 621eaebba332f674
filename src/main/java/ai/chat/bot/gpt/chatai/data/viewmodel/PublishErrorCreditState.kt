/*
 * Marks a credit payment state as an error and publishes it to the paywall view on the main
 * thread, then records an analytics event.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.enums.CreditPaymentUIStateEnum
import ai.chat.bot.gpt.chatai.data.models.CreditPaymentUIState
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PublishErrorCreditState(
    private val view: PaywallCreditModelView,
    private val creditPaymentUIState: CreditPaymentUIState
) {

    suspend fun run() {
        // The passed state object is changed in place, so the caller's instance also ends up as
        // this error.
        creditPaymentUIState.creditPaymentUIStateEnum = CreditPaymentUIStateEnum.ERROR
        creditPaymentUIState.message = "creditPaymentSuccessButProductIdNull"
        // Only the publish runs on Main; the analytics call afterward runs back on the caller's
        // context.
        withContext(Dispatchers.Main) {
            view._creditPaymentUIState.value = creditPaymentUIState
        }
        AnalyticsHelper.logEvent("creditPaymentSuccessButProductIdNull")
    }

}
