package ai.chat.bot.gpt.chatai.utils

/**
 * Function forms of String.truncateTo40 for callers that pass the name as an argument; analytics
 * event names are cut to 40 characters.
 */
fun truncateTo40(text: String): String = text.truncateTo40()

fun toEventName(text: String): String = text.truncateTo40()
