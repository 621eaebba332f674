/*
 * Holds a message limit, a message hard limit, their shared type string, a name and an isPro flag,
 * all reassignable.
 */
package ai.chat.bot.gpt.chatai.data.models

data class MessageLimit(var limitName : String, var messageLimitType : String,  var messageLimit : Int,  var messageHardLimit : Int,  var isPro : Boolean)
