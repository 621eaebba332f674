/*
 * Returns a suspend block that, when run, stores the given reserve credit UI state in the view
 * model.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.data.models.ReserveCreditUIState
import kotlinx.coroutines.CoroutineScope

fun ImageGenerateViewModel.setReserveCreditStateTwoCoroutine(reserveCreditUIState: ReserveCreditUIState): suspend CoroutineScope.() -> Unit = {
    _reserveCreditUIState.value = reserveCreditUIState
}
