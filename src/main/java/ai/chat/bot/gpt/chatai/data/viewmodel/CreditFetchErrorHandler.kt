/*
 * Maps a failed credit fetch to a non-loading error UI state and logs the shared failure analytics
 * event.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.CreditUIState
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import android.os.Bundle

suspend fun PaywallCreditModelView.handleCreditFetchError(
    exception: Throwable
) {
    _creditUiState.value =
        CreditUIState(isLoading = false, errorMessage = "getting credit info error : $exception ")
    val bundle = Bundle().apply {
        // A null exception message becomes the literal text "null" through toString().
        putString("error_message", exception.message.toString())
    }
    AnalyticsHelper.logEventWithParams(
        "updateUserCreditFailed", bundle
    )
}
