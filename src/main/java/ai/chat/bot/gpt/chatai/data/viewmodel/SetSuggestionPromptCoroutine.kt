/*
 * Returns a suspend block that, when run, stores the given suggestion prompt text.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import kotlinx.coroutines.CoroutineScope

fun ImageGenerateViewModel.setSuggestionPromptCoroutine(suggestionPrompt: String): suspend CoroutineScope.() -> Unit = {
    _suggestionPrompt.value = suggestionPrompt
}
