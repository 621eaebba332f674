/*
 * Holds a ReserveCreditUIStateEnum value and a message string, and both can be reassigned in
 * place.
 */
package ai.chat.bot.gpt.chatai.data.models

import ai.chat.bot.gpt.chatai.data.enums.ReserveCreditUIStateEnum

data class ReserveCreditUIState(var reserveCreditUIStateEnum: ReserveCreditUIStateEnum, var message: String)
