/*
 * Describes one image-generation model as an immutable record: its identifiers, input and output
 * limits, supported formats, qualities and aspect ratios, and the credit cost of each generation
 * mode.
 */
package ai.chat.bot.gpt.chatai.data.models.ai_image

import ai.chat.bot.gpt.chatai.data.models.AspectRatioInfo
import ai.chat.bot.gpt.chatai.data.models.FileFormatInfo
import ai.chat.bot.gpt.chatai.data.models.QualityInfo

/**
 * Only the references are fixed; the ArrayList fields can still be changed in place by any holder.
 */
data class AiImageModel(
    val code: String,
    val label: String,
    val model: String,
    val isSupportedImageToImage: Boolean,
    val maxSupportedOutputImageCount: Int,
    val maxSupportedInputImageCount: Int,
    val maxTotalFileSizeImageMB: Int,
    val maxPromptCharacterInputLength: Int,
    val supportedInputFormats: ArrayList<FileFormatInfo>,
    val supportedOutputFormats: ArrayList<FileFormatInfo>,
    val supportedQualities: ArrayList<QualityInfo>,
    val supportedAspectRatios: ArrayList<AspectRatioInfo>,
    val iconUrl: String,
    val isPro: Boolean,
    val supportImage2Image: Boolean,
    val supportText2Image: Boolean,
    val text2ImageCreditAmount: Int,
    val image2ImageCreditAmount: Int
)
