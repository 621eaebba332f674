/*
 * Replaces the reserve-credit UI state; all seven numbered updaters do this same assignment.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ReserveCreditUIState

suspend fun ImageGeneratedViewModel.reserveCreditUpdateFourth(reserveCreditUIState: ReserveCreditUIState) {
        _reserveCreditUIState.value = reserveCreditUIState
    }
