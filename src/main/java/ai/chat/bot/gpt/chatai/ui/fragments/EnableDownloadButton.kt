/*
 * Enables the fragment's download button; this class never disables it again.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

class EnableDownloadButton(
    private val fragment: GeneratedImageFragment,
) {
    operator fun invoke() {
        fragment.binding.buttonGeneratedImageDownload.isEnabled = true
    }
}
