/*
 * Syncs a list of user images into the fragment. An empty list hides the user images area. A
 * non-empty list shows the area, then sends the list to the view model and the thumbnail adapter,
 * and then sets the adapter's selected position to -1.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import android.view.View

class UpdateUserImagesCoroutine(
    private val userImageContentModelList: List<ImageContentModel>,
    private val fragment: GeneratedImageFragment,
) {
    // Yields null when the thumbnail adapter is not set.
    operator fun invoke(): Unit? {
        if (userImageContentModelList.isEmpty()) {
            fragment.binding.constraintLayoutGeneratedImageUserImagesArea.visibility =
                View.GONE
            // The empty case returns a non-null Unit, unlike the other branch.
            return Unit
        } else {
            fragment.binding.constraintLayoutGeneratedImageUserImagesArea.visibility =
                View.VISIBLE
            // Each of these calls is skipped when its target is null.
            fragment.generatedViewModel?.updateUserImageContentModelList(
                userImageContentModelList
            )
            fragment.adapterUserImages?.updateGeneratedImageThumbnailList(
                userImageContentModelList
            )
            return fragment.adapterUserImages?.setSelectedPosition(-1)
        }
    }
}
