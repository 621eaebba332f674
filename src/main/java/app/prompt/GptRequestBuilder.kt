/*
 * Builds the JSON body of a chat request from a chat's stored messages and their attached
 * contents. Only messages in the GENERATED state with a known role are sent, each as a list of
 * text, image or PDF parts. The list is serialized with Gson together with the chat's model, that
 * model's token limit and the stream flag.
 */
package app.prompt

import ai.chat.bot.gpt.chatai.data.entities.Chat
import ai.chat.bot.gpt.chatai.data.entities.Content
import ai.chat.bot.gpt.chatai.data.entities.Message
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.MessageState
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.gpt.json.ContentFile
import ai.chat.bot.gpt.chatai.data.models.gpt.json.GptMessage
import ai.chat.bot.gpt.chatai.data.models.gpt.json.GptRequest
import ai.chat.bot.gpt.chatai.data.models.gpt.json.ImageUrl
import ai.chat.bot.gpt.chatai.data.models.gpt.json.MessageContent
import ai.chat.bot.gpt.chatai.helpers.AnswerGenerator
import ai.chat.bot.gpt.chatai.helpers.ModelTokenLimits
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import android.content.Context
import app.config.AppConfig
import com.google.gson.Gson

class GptRequestBuilder : AnswerGenerator {

    /**
     * Position in sourceTexts decides which texts are truncated, so the list must be in
     * conversation order. contents may cover many messages and is filtered by messageId for each
     * one.
     */
    override suspend fun generate(
        context: Context,
        chat: Chat,
        sourceTexts: ArrayList<Message>,
        contents: ArrayList<Content>,
        stream: Boolean
    ): String {
        // Counts every PDF part that has a path, named or not, so default names stay distinct
        // across the request, for example sample0.pdf and then sample1.pdf.
        var pdfIndex = 0
        val messageList = sourceTexts.mapIndexedNotNull { i, m ->
            if (m.messageStateId != MessageState.GENERATED.id) return@mapIndexedNotNull null

            val localContents = contents.filter { it.messageId == m.id }

            val messageContentList = localContents.mapNotNull { c ->
                when (c.contentTypeId) {

                    ContentTypeEnum.TEXT.id -> {
                        // Indices are positions in sourceTexts and include skipped messages. With
                        // 10 messages, indices 0, 1, 2, 8 and 9 keep their full text, while 3 to 7
                        // are cut to dataTextCharacterLimit. A null text becomes an empty text
                        // part.
                        val text =
                            // ilk üç ve son iki mesaj kısaltılmaz
                            if (i == sourceTexts.lastIndex || i == sourceTexts.size - 2 || i == 0 || i == 1 || i == 2) {
                                c.text
                            } else {
                                c.text?.let { ChatAppUtils.truncateText(it, AppConfig.dataTextCharacterLimit) }
                            } ?: ""

                        MessageContent(
                            type = "text",
                            text = text
                        )
                    }

                    ContentTypeEnum.IMAGE.id -> {
                        // An image with no path, or whose file cannot be encoded, is dropped. The
                        // data URL always declares image/webp.
                        c.path?.let {
                            val base64 = ImageFileHelper.encodeFileToBase64(it)
                                ?: return@mapNotNull null
                            MessageContent(
                                type = "image_url",
                                image_url = ImageUrl("data:image/webp;base64,$base64")
                            )
                        }
                    }

                    ContentTypeEnum.PDF_FILE.id -> {
                        val path = c.path ?: return@mapNotNull null
                        val filename = c.text ?: "sample$pdfIndex.pdf"
                        pdfIndex++
                        val base64 = ImageFileHelper.encodeFileToBase64(path)
                            ?: return@mapNotNull null
                        MessageContent(
                            type = "file",
                            file = ContentFile(
                                filename = filename,
                                file_data = "data:application/pdf;base64,$base64"
                            )
                        )
                    }

                    else -> null
                }
            }

            // Role is resolved after the parts are built, and an unknown roleId drops the whole
            // message. A message with no usable parts is still sent, with empty content.
            val role = RoleEnum.fromId(m.roleId)?.roleName ?: return@mapIndexedNotNull null

            GptMessage(
                role = role,
                content = messageContentList
            )
        }

        // max_tokens comes from the per-model limit table, not from the chat.
        val req = GptRequest(
            model = chat.model,
            messages = messageList,
            max_tokens = ModelTokenLimits.getMaxTokensForModel(chat.model),
            stream = stream
        )

        val json = Gson().toJson(req)
        return json
    }


}
