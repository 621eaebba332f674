/*
 * Reports the outcome of a gallery save. The success flag chooses which toast is shown and whether
 * AppLogger records an info entry or an error entry. Both log entries include the file path and
 * the new file name.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import logging.AppLogger

class SaveToGalleryResult(
    private val success: Boolean,
    private val fragment: GeneratedImageFragment,
    private val path: String,
    private val newFileName: String,
) {
    /**
     * requireContext throws if the fragment is detached, and in that case nothing is logged.
     */
    operator fun invoke() {
        if (success) {
            ChatAppUtils.showToast(
                fragment.requireContext(),
                fragment.resources.getString(R.string.image_added_to_gallery)
            )
            AppLogger.info("Görsel galeriye başarıyla eklendi. Dosya yolu: $path dosya ismi : $newFileName")
        } else {
            ChatAppUtils.showToast(
                fragment.requireContext(),
                fragment.resources.getString(R.string.could_not_add_image_to_gallery)
            )
            AppLogger.error("Görsel Galeriye eklenirken hata alındı. Dosya yolu: $path dosya ismi : $newFileName")
        }
    }
}
