/*
 * Pairs a language name with its code string.
 */
package ai.chat.bot.gpt.chatai.data.models

data class Language(val languageName: String, val languageCode: String)
