/*
 * Represents a credit operation's outcome: success, or an error with a message.
 */
package ai.chat.bot.gpt.chatai.helpers.credits

import androidx.annotation.Keep

@Keep
sealed class CreditOperationResult {
    object Success : CreditOperationResult()

    data class ErrorResult(val message: String) : CreditOperationResult()
}
