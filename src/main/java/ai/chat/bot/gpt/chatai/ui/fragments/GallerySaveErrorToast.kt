/*
 * Shows a toast with the localized could-not-add-to-gallery message; requireContext throws if the
 * fragment is not attached.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils

class GallerySaveErrorToast(
    private val fragment: GeneratedImageFragment,
) {
    operator fun invoke() {
        ChatAppUtils.showToast(
            fragment.requireContext(),
            fragment.resources.getString(R.string.could_not_add_image_to_gallery)
        )
    }
}
