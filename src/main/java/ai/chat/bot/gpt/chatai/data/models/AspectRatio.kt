/*
 * Holds an aspect ratio as X and Y integers, defaulting to 1:1.
 */
package ai.chat.bot.gpt.chatai.data.models

data class AspectRatio(
    val aspectRatioX: Int = 1,
    val aspectRatioY: Int = 1,
)
