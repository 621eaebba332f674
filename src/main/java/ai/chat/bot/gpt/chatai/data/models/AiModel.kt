/*
 * Describes one AI model: its label and icon, whether it accepts images or PDFs, the file count
 * and megabyte limits for each, and a pro flag.
 */
package ai.chat.bot.gpt.chatai.data.models

data class AiModel(
    private val key: String,
    val label: String,
    val model: String,
    private val maxToken: Int,
    val isVisibleOnHomePage: Boolean,
    val isImageSupported: Boolean,
    val isPdfSupported: Boolean,
    val maxFileCountPdf: Int,
    val maxFileCountImage: Int,
    val maxTotalFileSizePdfMB: Int,
    val maxTotalFileSizeImageMB: Int,
    val isPro: Boolean,
    val iconUrl: String,
)
