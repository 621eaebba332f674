/*
 * Sets both the credit-loading and loading-success flags to true.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

suspend fun PaywallCreditModelView.setLoadingSuccess() {
    _isSuccessLoadingCredits.value = true
    _isLoadingCredits.value = true
}
