package ai.chat.bot.gpt.chatai.utils

/**
 * An analytics event name from text: String.truncateTo40 in function form, so the name is cut to
 * 40 characters.
 */
fun toEventName(text: String): String = text.truncateTo40()
