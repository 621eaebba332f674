/*
 * Pairs a product ID string with an integer credit amount, and both fields are read-only.
 */
package ai.chat.bot.gpt.chatai.data.models

data class CreditAmountInfo(val productId: String, val creditAmount: Int)
