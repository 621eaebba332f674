/*
 * Turns the typed text plus attached PDFs and images into a new ASK chat and then opens it. The
 * attachment lists are cleared and the UI is refreshed on the main thread before the chat is
 * created, so attachments are gone even if creation fails. Each failure path logs
 * clickMainPageChatSendError with an error_message parameter and shows a toast.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.models.ChatContent
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.helpers.SubjectList
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.truncateTo40
import ai.chat.bot.gpt.chatai.R
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

suspend fun MainPageChatFragment.sendMessageCoroutine(
    textInArea: String,
    modelName: String,
    limitName: String
) {

    // The application context, not the fragment, goes to the repository, chat opening and toasts;
    // requireContext throws if the fragment is no longer attached.
    requireContext().applicationContext?.let { applicationContext ->

        val subSubject =
            SubjectList.instance.subjects.firstOrNull { it.subSubjectEnum == SubSubjectEnum.ASK }

        // If no ASK subject exists, nothing is sent, the attachment lists stay untouched and the
        // user only sees a generic error.
        if (subSubject == null) {


            val bundle = Bundle().apply {
                putString("error_message", "subSubject is null")
            }
            AnalyticsHelper.logEventWithParams(
                eventName = "clickMainPageChatSendError",
                parameters = bundle
            )

            ChatAppUtils.showToast(
                context = applicationContext,
                message = applicationContext.resources.getString(R.string.something_went_wrong_please_try_again_later)
            )
            return
        }

        // The text entry always comes first, then one entry per PDF, then one per image; for
        // example, "hi" with two PDFs and one image gives TEXT, PDF, PDF, IMAGE. PDFs store the
        // file name as text, while images store the original path as text and the compressed path
        // as path.
        val chatContentList = arrayListOf<ChatContent>()

        // Text content

        chatContentList.add(
            ChatContent(
                0L,
                0L,
                0L,
                Date(),
                contentTypeEnum = ContentTypeEnum.TEXT,
                text = textInArea
            )
        )

        // Pdf files

        pdfFileList.forEach { pdfFile ->

            chatContentList.add(
                ChatContent(
                    0L,
                    0L,
                    0L,
                    Date(),
                    contentTypeEnum = ContentTypeEnum.PDF_FILE,
                    text = pdfFile.fileName,
                    path = pdfFile.path
                )
            )

        }
        // Image files

        imageFileList.forEach { imageFile ->

            chatContentList.add(
                ChatContent(
                    0L,
                    0L,
                    0L,
                    Date(),
                    contentTypeEnum = ContentTypeEnum.IMAGE,
                    text = imageFile.path,
                    path = imageFile.compressedPath
                )
            )

        }


        // Clearing happens after the content list is built, so the entries above still hold every
        // attachment.
        pdfFileList.clear()
        imageFileList.clear()

        // The adapters and views may only be touched on the main thread, whatever dispatcher the
        // caller uses.
        withContext(Dispatchers.Main) {
            refreshAttachedFilesCoroutine()
        }


        val chatId = ChatRepository.createNewChat(
            context = applicationContext,
            subject = subSubject,
            modelName = modelName,
            newChatContents = chatContentList,
            limitName = limitName
        )

        // A null id means the chat was not created; on success, the analytics event name is built
        // from the sanitized model name and passed through truncateTo40.
        if (chatId != null) {

            AnalyticsHelper.logEvent(eventName = "mainPageChatStart_${ChatAppUtils.sanitizeFileName(modelName)}".truncateTo40())

            ChatAppUtils.openChat(
                context = applicationContext,
                subSubjectId = SubSubjectEnum.ASK.id,
                chatId = chatId,
                modelName = modelName,
                limitName = limitName
            )

        } else {

            val bundle = Bundle().apply {
                putString("error_message", "chatId is null")
            }
            AnalyticsHelper.logEventWithParams(
                eventName = "clickMainPageChatSendError",
                parameters = bundle
            )

            // The toast helper itself skips showing anything unless the fragment is still added
            // and visible.
            withContext(Dispatchers.Main) {
                showSendErrorToastCoroutine(applicationContext)
            }
        }
    }


}
