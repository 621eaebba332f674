/*
 * Fills the image-details panel of GeneratedImageFragment from one ImageMessageModel: credit
 * display, quality, date, aspect ratio, resolution, name, negative prompt, template and style. All
 * steps run inside runCatching, so an exception stops the remaining steps and comes back as a
 * failed Result instead of being thrown.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageMessageModel
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.view.View

class BindImageDetails(
    private val fragment: GeneratedImageFragment,
    private val message: ImageMessageModel,
) {
    operator fun invoke() = runCatching {

        val imageMessageModel  = message

        fragment.updateCreditAmountUI(imageMessageModel.imageGenerateAiTypeEnum)

        fragment.binding.textViewGeneratedImageQuality.text =
            imageMessageModel.qualityEnum.name
        // The date is converted by dateToSeconds first, and formatTimestamp receives that seconds
        // value.
        fragment.binding.textViewGeneratedImageDate.text = ChatAppUtils.formatTimestamp(
            ChatAppUtils.dateToSeconds(
                imageMessageModel.date
            )
        )
        // When both ratio parts are zero, the localized "original" label is shown; otherwise the
        // parts are joined, so 16 and 9 give "16:9".
        fragment.binding.textViewGeneratedImageAspectRatio.text =
            if (imageMessageModel.aspectRatio.aspectRatioX == 0 && imageMessageModel.aspectRatio.aspectRatioY == 0) {
                fragment.resources.getString(R.string.original)
            } else {
                "${imageMessageModel.aspectRatio.aspectRatioX}:${imageMessageModel.aspectRatio.aspectRatioY}"
            }
        // Width and height are joined with "x", so 1024 and 768 give "1024x768".
        fragment.binding.textViewGeneratedImageResolution.text =
            "${imageMessageModel.size.width}x${imageMessageModel.size.height}"

        fragment.binding.textViewGeneratedImageGenerateName.text =
            imageMessageModel.generateName
        // The name is also stored in the fragment's generateName field, next to the text shown.
        fragment.generateName = imageMessageModel.generateName
        val negativePrompt = imageMessageModel.negativePrompt
        // An empty negative prompt hides its whole area and clears the text, so no value from an
        // earlier model stays visible.
        if (negativePrompt.isNotEmpty()) {
            fragment.binding.textViewGeneratedImageNegativePrompt.text =
                imageMessageModel.negativePrompt
            fragment.binding.constraintLayoutGeneratedImageNegativePromptArea.visibility =
                View.VISIBLE
        } else {
            fragment.binding.textViewGeneratedImageNegativePrompt.text = null
            fragment.binding.constraintLayoutGeneratedImageNegativePromptArea.visibility =
                View.GONE
        }

        // The "imageNoStyle" id maps to a localized no-template label, so that case always has
        // text; any other id uses templateName, which may be empty.
        val templateName =
            if (imageMessageModel.templateId == "imageNoStyle") fragment.resources.getString(R.string.no_template) else imageMessageModel.templateName
        // The same sentinel rule applies to styles, with the no-style label.
        val styleName =
            if (imageMessageModel.styleId == "imageNoStyle") fragment.resources.getString(R.string.no_style) else imageMessageModel.styleName

        // An empty name hides its row and blanks the text, and the style block below follows the
        // same rule.
        if (templateName.isEmpty()) {
            fragment.binding.linearLayoutGeneratedImageTemplateNameArea.visibility = View.GONE
            fragment.binding.textViewGeneratedImageTemplate.text = ""
        } else {
            fragment.binding.linearLayoutGeneratedImageTemplateNameArea.visibility =
                View.VISIBLE
            fragment.binding.textViewGeneratedImageTemplate.text = templateName
        }
        if (styleName.isEmpty()) {
            fragment.binding.linearLayoutGeneratedImageStyleNameArea.visibility = View.GONE
            fragment.binding.textViewGeneratedImageStyle.text = ""
        } else {
            fragment.binding.linearLayoutGeneratedImageStyleNameArea.visibility = View.VISIBLE
            fragment.binding.textViewGeneratedImageStyle.text = styleName
        }
    }
}
