/*
 * Pushes the current attached-image list into its adapter, then refreshes the file area and send
 * button state.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

suspend fun refreshAttachedFilesCoroutine(fragment: MainPageChatFragment) {
    fragment.apply {
        if (!isAdded) return@apply
        // Failures in any step are swallowed.
        runCatching {
            adapterForAttachedImageFile?.updateData(imageFileList)
            updateVisibilityRecyclerViewMessageAreaFiles()
            // Show send button and hide progress
            showSendButtonAndHideProgress()
            updateUISendButton()
        }
    }
}
