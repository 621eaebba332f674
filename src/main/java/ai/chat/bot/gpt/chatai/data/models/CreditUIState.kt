/*
 * A new instance starts as loading, with no credit details and no error message unless the caller
 * passes them.
 */
package ai.chat.bot.gpt.chatai.data.models

data class CreditUIState(
    val isLoading: Boolean = true,
    val creditDetails: CreditDetails? = null,
    val errorMessage: String? = null
)
