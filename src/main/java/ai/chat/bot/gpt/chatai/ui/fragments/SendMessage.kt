/*
 * Sends the text typed in the chat fragment as one new message, together with its attached PDFs
 * and images. It returns early if the fragment has no chat id or no application context. Otherwise
 * it logs send analytics events and builds one text content, followed by one content per PDF and
 * one per image. It clears both attachment lists and refreshes their views on the main thread,
 * then passes the contents to the repository and reloads the chat messages.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.models.ChatContent
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.truncateTo40
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendMessage(
    private val fragment: ChatFragment,
    private val textInArea: String
) {

    suspend fun send() {
        // Without a chat id, nothing is logged, cleared or sent.
        val chatId = fragment.chatId ?: return

        val applicationContext = fragment.requireContext().applicationContext ?: return

        fragment.subSubject?.let { subSubject ->
            val subSubjectName = fragment.resources.getString(subSubject.titleResId)

            AnalyticsHelper.logEvent(
                eventName = "chatSend_${ChatAppUtils.sanitizeFileName(subSubjectName)}".truncateTo40()
            )
        }

        fragment.modelName?.let { modelName ->
            AnalyticsHelper.logEvent(
                eventName = "chatSend_${ChatAppUtils.sanitizeFileName(modelName)}".truncateTo40()
            )
        }

        // The text item is added even when textInArea is empty, so a message with only attachments
        // still carries a text content.
        val chatContents = mutableListOf<ChatContent>()

        chatContents.add(
            ChatContent(
                0L,
                0L,
                chatId = chatId,
                date = Date(),
                contentTypeEnum = ContentTypeEnum.TEXT,
                text = textInArea,
                path = null
            )
        )

        // For a PDF, text holds the file name and path holds the file's location.
        fragment.pdfFileList.forEach {
            chatContents.add(
                ChatContent(
                    0L,
                    0L,
                    chatId = chatId,
                    date = Date(),
                    contentTypeEnum = ContentTypeEnum.PDF_FILE,
                    text = it.fileName,
                    path = it.path
                )
            )
        }

        // For an image, text holds the original path and path holds the compressed copy's path.
        fragment.imageFileList.forEach {
            chatContents.add(
                ChatContent(
                    0L,
                    0L,
                    chatId = 0,
                    date = Date(),
                    contentTypeEnum = ContentTypeEnum.IMAGE,
                    text = it.path,
                    path = it.compressedPath
                )
            )
        }


        // The lists are cleared only after their entries have been copied into chatContents, so
        // the attachments go out with this message and the next message starts empty.
        fragment.pdfFileList.clear()
        fragment.imageFileList.clear()

        // Refresh the attachment views on the main thread
        withContext(Dispatchers.Main) {
            fragment.adapterForAttachedPdfFile?.updateData(fragment.pdfFileList)
            fragment.adapterForAttachedImageFile?.updateData(fragment.imageFileList)

            fragment.updateVisibilityRecyclerViewMessageAreaFiles()
            fragment.updateUISendButton()
        }

        ChatRepository.generateNewMessage(
            context = applicationContext,
            chatId = fragment.chatId!!,
            newMessageContents = ArrayList(chatContents)
        )

        fragment.initChatMessages()
    }
}
