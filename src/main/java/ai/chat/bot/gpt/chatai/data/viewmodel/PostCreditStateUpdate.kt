/*
 * Pushes a prepared credit payment state into the paywall view's observable holder whenever run is
 * called.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.CreditPaymentUIState

class PostCreditStateUpdate (
    private val view: PaywallCreditModelView,
    private val creditPaymentUIState: CreditPaymentUIState
) {

        fun run(){
         view._creditPaymentUIState.value = creditPaymentUIState
    }

}
