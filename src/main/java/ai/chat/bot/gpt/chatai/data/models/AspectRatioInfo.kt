/*
 * Pairs a nullable aspect ratio with an optional size and a pro flag that is false by default.
 */
package ai.chat.bot.gpt.chatai.data.models

data class AspectRatioInfo(
    val aspectRatio: AspectRatio?,
    val size: Size? = null,
    val isPro: Boolean = false,
)
