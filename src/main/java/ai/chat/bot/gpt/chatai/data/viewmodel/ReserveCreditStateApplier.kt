/*
 * Sets the view model's reserve credit UI state to the value given at construction, each time it
 * is invoked.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ReserveCreditUIState

internal class ReserveCreditStateApplier(
    private val model: ImageGenerateViewModel,
    private val reserveCreditUIState: ReserveCreditUIState
) {
    operator fun invoke() {
        model._reserveCreditUIState.value = reserveCreditUIState
    }
}
