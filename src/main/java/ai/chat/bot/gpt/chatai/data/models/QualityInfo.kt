/*
 * Pairs a quality string with an isPro flag, and both can be reassigned.
 */
package ai.chat.bot.gpt.chatai.data.models

data class QualityInfo(var quality : String, var isPro : Boolean)
