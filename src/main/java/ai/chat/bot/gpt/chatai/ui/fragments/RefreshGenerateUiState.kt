/*
 * Syncs the attached image files into the view model, then ends the loading state and refreshes
 * the generate button and text area.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

 class RefreshGenerateUiState(private val fragment: GenerateImageFragment) {
     operator fun invoke() {
        if (fragment.isAdded) {
            // A failure at any step silently skips the remaining ones.
            try {
                fragment.imageGenerateViewModel?.updateAttachedImageFiles(fragment.imageFileList)
                fragment.updateGenerateButtonLoading(false)
                fragment.updateUIGenerateButton()
                fragment.updateEditTextAreaUI()
            } catch (_: Throwable) {
            }
        }
    }
}
