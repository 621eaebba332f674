/*
 * Passes a device id and RevenueCat customer info to the paywall view's credit manager for
 * syncing, then logs whether the sync succeeded.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.helpers.credits.CreditOperationResult
import com.revenuecat.purchases.CustomerInfo
import logging.AppLogger

class SyncCreditsWithRevenueCat(
    private val view: PaywallCreditModelView,
    private val deviceId: String,
    private val customerInfo: CustomerInfo
) {

        suspend fun run() {
        val result = view.creditManager.syncCustomerInfo(deviceId, customerInfo)
        // The result is only logged, so an error is neither rethrown nor shown in the UI state.
        when(result){
            is CreditOperationResult.ErrorResult ->{
                AppLogger.logError ( "syncCreditsWithRevenueCat error : ${result.message}")
            }
            is CreditOperationResult.Success ->{
                AppLogger.logInfo ( "syncCreditsWithRevenueCat successfully")
            }
        }
    }

}
