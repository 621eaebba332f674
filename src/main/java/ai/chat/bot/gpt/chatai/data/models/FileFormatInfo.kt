/*
 * Wraps a single format string so that instances compare equal by that value.
 */
package ai.chat.bot.gpt.chatai.data.models

data class FileFormatInfo(val format: String)
