/*
 * Turns on the generate button's loading state only while the fragment is attached, ignoring
 * errors.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

suspend fun SetGenerateButtonLoadingCoroutine(fragment: GenerateImageFragment) {
    if (fragment.isAdded) {
        runCatching {fragment.updateGenerateButtonLoading(true) }
    }
}
