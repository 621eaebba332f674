/*
 * Mutable model, prompt, size, background, quality and count; count defaults to zero.
 */
package ai.chat.bot.gpt.chatai.data.models.test

data class TestAiImageJsonOutputModel(
    var model:String,
    var prompt:String,
    var size: String,
    var background: String,
    var quality: String,
    var n: Int = 0
)
