/*
 * Holds a limit name, a soft limit and a hard limit with their type strings, and an isPro flag,
 * all reassignable.
 */
package ai.chat.bot.gpt.chatai.data.models

data class LimitInfo(var limitName : String, var limitType : String, var limit : Int, var hardLimitType : String, var hardLimit : Int, var isPro : Boolean)
