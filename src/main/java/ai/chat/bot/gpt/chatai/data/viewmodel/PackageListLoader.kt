/*
 * Publishes a package list on the main dispatcher, stops loading, and marks success only when the
 * list has at least one entry.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.CreditPackageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaywallCreditModelView.loadPackageList(
    creditPackageInfoListFromRevenue: List<CreditPackageInfo>,
) {
    withContext(Dispatchers.Main)
    {
        if (creditPackageInfoListFromRevenue.isNotEmpty()) {
            _isLoadingCredits.value = false
            _isSuccessLoadingCredits.value = true
            _creditPackageInfoList.value = creditPackageInfoListFromRevenue
        } else {
            _isLoadingCredits.value = false
            _isSuccessLoadingCredits.value = false
            _creditPackageInfoList.value = creditPackageInfoListFromRevenue
        }
    }
}
