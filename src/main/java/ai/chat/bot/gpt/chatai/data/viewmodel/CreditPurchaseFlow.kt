/*
 * Records a finished credit purchase through creditManager and turns the result into UI state,
 * analytics and logs. An ErrorResult marks the shared state ADD_MANUEL_ERROR and publishes it. A
 * Success hands the state to handleSuccessState, which sets SUCCESS itself. Both branches publish
 * on the main dispatcher before logging.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.enums.CreditPaymentUIStateEnum
import ai.chat.bot.gpt.chatai.data.models.CreditPackageInfo
import ai.chat.bot.gpt.chatai.data.models.CreditPaymentUIState
import ai.chat.bot.gpt.chatai.helpers.credits.CreditOperationResult
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import logging.AppLogger
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaywallCreditModelView.creditPurchaseFlow(
    creditPackageInfo: CreditPackageInfo,
    deviceId: String,
    purchaseToken: String,
    productId: String,
    purchaseDate: Long,
    creditPaymentUIState: CreditPaymentUIState
) {

    // The package's creditAmount is widened to Long and recorded with the device, token, product
    // and purchase time.
    val result = creditManager.recordTransaction(
        deviceId,
        creditPackageInfo.creditAmount.toLong(),
        purchaseToken,
        productId,
        purchaseDate,
    )

    when (result) {
        is CreditOperationResult.ErrorResult -> {
            // The payment went through but recording failed, so the UI gets its own error enum and
            // message key.
            creditPaymentUIState.creditPaymentUIStateEnum = CreditPaymentUIStateEnum.ADD_MANUEL_ERROR
            creditPaymentUIState.message = "creditPaymentSuccessButAddManuelError"

            withContext(Dispatchers.Main) {
                publishManualErrorState(creditPaymentUIState)
            }

            // The failure text from result.message becomes the error_message analytics parameter
            // and also goes to the error log.
            val bundle = Bundle().apply {
                putString("error_message", result.message)
            }
            AnalyticsHelper.logEventWithParams("creditPaymentSuccessButAddFirestoreError", bundle)
            AppLogger.logError("Kredi FireStore a eklenirken hata al\u0131nd\u0131. Hata: ${result.message}")
        }

        is CreditOperationResult.Success -> {

            withContext(Dispatchers.Main) {
                handleSuccessState(creditPaymentUIState)
            }
            AnalyticsHelper.logEvent("creditPaymentAndAddFirestoreSuccess")
            AppLogger.log("Kredi ba\u015far\u0131l\u0131 bir \u015fekilde FireStore a eklendi.")
        }
    }
}
