/*
 * Publishes a package list on the main dispatcher and always clears both the loading and success
 * flags, whether or not the list is empty.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.CreditPackageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaywallCreditModelView.dispatchPackageList(
    creditPackageInfoListFromRevenue: List<CreditPackageInfo>,
) {
    withContext(Dispatchers.Main)
    {
        _isLoadingCredits.value = false
        _isSuccessLoadingCredits.value = false
        _creditPackageInfoList.value = creditPackageInfoListFromRevenue
    }
}
