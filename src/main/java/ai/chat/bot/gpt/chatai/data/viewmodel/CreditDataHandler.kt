/*
 * Turns a fetched user credit record into the paywall view model's credit UI state. A non-null
 * record becomes loaded credit details plus a success log and analytics event. A null record
 * becomes an error state with a failure event. When the record has an empty device language, a
 * balance request is launched once on the IO dispatcher.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import logging.AppLogger
import ai.chat.bot.gpt.chatai.data.models.CreditDetails
import ai.chat.bot.gpt.chatai.data.models.CreditUIState
import ai.chat.bot.gpt.chatai.data.models.UserCreditData
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun PaywallCreditModelView.handleCreditData(
    data: UserCreditData?, deviceId: String
) {
    if (data != null) {
        // manuelBalanceCredits is passed as manualCredits; the other fields keep matching
        // names.
        val creditDetails = CreditDetails(
            data.totalAvailableCredits,
            data.subscriptionBalanceCredits,
            data.manuelBalanceCredits,
            data.refundedCredits
        )
        _creditUiState.value = CreditUIState(isLoading = false, creditDetails = creditDetails)
        AppLogger.logInfo("Kullanıcı kredi bilgilerine ulaşıldı. Bilgiler :  $data")
        AnalyticsHelper.logEvent("updateUserCreditSuccess")

        // The flag is set before launching, so a later call with an empty language skips the
        // request even while the first one is still running.
        if (!languageUpdateAttempted && data.deviceLanguage.isEmpty()) {
            languageUpdateAttempted = true
            viewModelScope.launch(Dispatchers.IO) {
                // Backend'de deviceLanguage boşsa güncelle
                creditManager.getBalance(deviceId)
            }
        }
    } else {
        _creditUiState.value = CreditUIState(
            isLoading = false, creditDetails = null, errorMessage = "userCreditData null"
        )

        AppLogger.logError("Kullanıcı kredi verisine ulaşılamadı")
        val bundle = Bundle().apply {
            putString("error_message", "userCreditData null")
        }
        AnalyticsHelper.logEventWithParams(
            "updateUserCreditFailed", bundle
        )
    }
}
