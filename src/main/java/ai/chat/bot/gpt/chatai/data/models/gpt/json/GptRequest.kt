/*
 * Bundles model name, message list, token limit and a streaming flag.
 */
package ai.chat.bot.gpt.chatai.data.models.gpt.json

data class GptRequest(
    val model: String,
    val messages: List<GptMessage>,
    val max_tokens: Int,
    val stream: Boolean
)
