/*
 * Keeps chats, their messages and each message's content rows in the app database, and rebuilds
 * them as the models the screens use. A new turn is stored as a user message with its content
 * rows, followed by an assistant message in NOT_GENERATED state that has one empty text row;
 * sendMessage later finds that pending message, sends the history and streams the answer into it.
 * StreamingAnswerListener sits between the network client and the caller and writes each answer
 * event through updateMessageAfterAnswer before passing it on. updateMessageAfterAnswer sets the
 * message state, records usage and posts a RequestCompletedEvent. Every repository method catches
 * its own exceptions, reports them to analytics or the log, and returns a fallback value instead
 * of throwing.
 */
package ai.chat.bot.gpt.chatai.helpers

import ai.chat.bot.gpt.chatai.data.dao.MessageDao
import ai.chat.bot.gpt.chatai.data.database.AppDatabase
import ai.chat.bot.gpt.chatai.data.entities.Chat
import ai.chat.bot.gpt.chatai.data.entities.Content
import ai.chat.bot.gpt.chatai.data.entities.Message
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.MainSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.MessageState
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.models.AiAnswer
import ai.chat.bot.gpt.chatai.data.models.ChatContent
import ai.chat.bot.gpt.chatai.data.models.ChatMessage
import ai.chat.bot.gpt.chatai.data.models.ChatModel
import ai.chat.bot.gpt.chatai.data.models.SpecialAssistantModel
import ai.chat.bot.gpt.chatai.data.models.Subject
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.truncateTo40

import android.content.Context
import android.os.Bundle

import app.client.ChatClient
import app.config.AppConfig
import events.RequestCompletedEvent
import app.limits.MessageUsageTracker
import app.prompt.SubjectPrompts
import app.purchase.ProManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call

import java.io.File
import java.util.Date
import logging.AppLogger

/**
 * The object holds no fields of its own. Each method gets the database through
 * AppDatabase.getInstance(context), so the methods share no state here apart from the rows they
 * read and write.
 */
object ChatRepository {

    /**
     * Builds a chat for a special assistant. It writes the chat row, a system message whose text
     * is the assistant's own prompt and, when openingMessage is set, an assistant message holding
     * that string resource's text. Unlike createNewChat, it writes no user message and no explicit
     * NOT_GENERATED placeholder. It returns the new chat id, or null when no ASK subject exists, a
     * needed enum id is null, or any step throws.
     */
    suspend fun createSpecialAssistantChat(
        context: Context,
        modelName: String,
        specialAssistantModel: SpecialAssistantModel,
        limitName: String
    ): Long? {
        try {
            // This stays null until insertChat returns. The id it returns then becomes the chatId
            // of every message and content row written below.
            var newChatId: Long? = null
            // Special assistant chats are stored under the "ask" subject
            val subject = SubjectList.instance.subjects.find {
                it.subSubjectEnum == SubSubjectEnum.ASK
            } ?: return null
            // The provider found for modelName is stored in aiName, next to the model name itself.
            val nameApiProvider = AiModelHelper.getModelProvider(modelName).name
            // A missing sub-subject or main-subject enum returns null before any row is written,
            // so these early exits leave the database unchanged.
            val subSubjectEnumId = subject.subSubjectEnum?.id ?: return null
            val subSubjectTypeEnumId = subject.subSubjectTypeEnum.id
            val mainSubjectEnumId = subject.mainSubjectEnum?.id ?: return null
            val db = AppDatabase.getInstance(context)
            val chatDao = db.chatDao
            val messageDao = db.messageDao
            val contentDao = db.contentDao

            newChatId = chatDao.insertChat(
                Chat(
                    id = 0L,
                    subSubjectEnumId = subSubjectEnumId,
                    subSubjectTypeEnumId = subSubjectTypeEnumId,
                    mainSubjectEnumId = mainSubjectEnumId,
                    date = Date(),
                    model = modelName,
                    aiName = nameApiProvider,
                    specialAssistantCode = specialAssistantModel.code,
                    limitName = limitName
                )
            )
            // The system message is inserted right after the chat row, ahead of the optional
            // opening message.
            val systemMessageId = messageDao.insertMessage(
                Message(
                    id = 0L,
                    chatId = newChatId,
                    date = Date(),
                    roleId = RoleEnum.SYSTEM.id,
                    roleName = RoleEnum.SYSTEM.roleName
                )
            )
            // The system text comes from the assistant model's prompt, not from SubjectPrompts as
            // it does in createNewChat.
            val systemContent = specialAssistantModel.prompt
            contentDao.insertContent(
                Content(
                    id = 0L,
                    messageId = systemMessageId,
                    chatId = newChatId,
                    date = Date(),
                    contentTypeId = ContentTypeEnum.TEXT.id,
                    text = systemContent
                )
            )
            // Optional greeting shown as the first assistant message
            specialAssistantModel.openingMessage?.let { openMessageId ->
                val openAssistantMessageId = messageDao.insertMessage(
                    Message(
                        id = 0L,
                        chatId = newChatId,
                        date = Date(),
                        roleId = RoleEnum.ASSISTANT.id,
                        roleName = RoleEnum.ASSISTANT.roleName
                    )
                )
                // openingMessage is a string resource id. Resolving it here stores the text in the
                // current locale, and the row keeps that text after a later language change.
                val openingMessageText = context.resources.getString(openMessageId)
                contentDao.insertContent(
                    Content(
                        id = 0L,
                        messageId = openAssistantMessageId,
                        chatId = newChatId,
                        date = Date(),
                        contentTypeId = ContentTypeEnum.TEXT.id,
                        text = openingMessageText
                    )
                )
            }

            AnalyticsHelper.logEvent(
                "createSpecialAssistantNewChatCreated"
            )
            AppLogger.logInfo("createSpecialAssistantNewChat created successful")
            return newChatId
        } catch (e: Exception) {
            // Rows inserted before the failure stay in the database. The caller only receives
            // null.
            AppLogger.logException(e)
            AnalyticsHelper.logEventWithParams(
                "createSpecialAssistantNewChatError", Bundle().apply {
                    putString("error_message", e.message)
                }
            )
            return null
        }
    }

    /**
     * Creates a chat together with its first turn. It writes a system message holding
     * SubjectPrompts' text for the subject, then one user message with a content row for each
     * entry of newChatContents in list order, then an assistant message in NOT_GENERATED state
     * with one empty text row for sendMessage to fill. It returns the new chat id, or null when a
     * subject enum is missing or a write throws. An empty newChatContents still produces a user
     * message, just one with no content rows.
     */
    suspend fun createNewChat(
        context: Context,
        subject: Subject,
        modelName: String,
        newChatContents: ArrayList<ChatContent>,
        limitName: String
    ): Long? {
        try {
            var newChatId: Long? = null
            val nameApiProvider = AiModelHelper.getModelProvider(modelName).name
            val subSubjectEnumId = subject.subSubjectEnum?.id ?: return null
            val subSubjectTypeEnumId = subject.subSubjectTypeEnum.id
            val mainSubjectEnumId = subject.mainSubjectEnum?.id ?: return null
            val db = AppDatabase.getInstance(context)
            val chatDao = db.chatDao
            val messageDao = db.messageDao
            val contentDao = db.contentDao

            newChatId = chatDao.insertChat(
                Chat(
                    id = 0L,
                    subSubjectEnumId = subSubjectEnumId,
                    subSubjectTypeEnumId = subSubjectTypeEnumId,
                    mainSubjectEnumId = mainSubjectEnumId,
                    date = Date(),
                    model = modelName,
                    aiName = nameApiProvider,
                    limitName = limitName
                )
            )
            val systemMessageId = messageDao.insertMessage(
                Message(
                    id = 0L,
                    chatId = newChatId,
                    date = Date(),
                    roleId = RoleEnum.SYSTEM.id,
                    roleName = RoleEnum.SYSTEM.roleName
                )
            )
            val systemContent = SubjectPrompts.getSystemPrompt(subject)
            contentDao.insertContent(
                Content(
                    id = 0L,
                    messageId = systemMessageId,
                    chatId = newChatId,
                    date = Date(),
                    contentTypeId = ContentTypeEnum.TEXT.id,
                    text = systemContent
                )
            )
            // One user message owns every part of the first turn, so a text and two images become
            // three content rows under the same messageId.
            val userMessageId = messageDao.insertMessage(
                Message(
                    id = 0L,
                    chatId = newChatId,
                    date = Date(),
                    roleId = RoleEnum.USER.id,
                    roleName = RoleEnum.USER.roleName
                )
            )
            // TEXT rows store only text. Each other listed type also copies path, so an IMAGE row
            // keeps both its text and its stored file path. A type that no branch lists adds no
            // row.
            newChatContents.forEach { chatContent ->
                when (chatContent.contentTypeEnum) {
                    ContentTypeEnum.TEXT -> {
                        contentDao.insertContent(
                            Content(
                                id = 0L,
                                messageId = userMessageId,
                                chatId = newChatId,
                                date = Date(),
                                contentTypeId = ContentTypeEnum.TEXT.id,
                                text = chatContent.text
                            )
                        )
                    }
                    ContentTypeEnum.IMAGE -> {
                        contentDao.insertContent(
                            Content(
                                id = 0L,
                                messageId = userMessageId,
                                chatId = newChatId,
                                date = Date(),
                                contentTypeId = ContentTypeEnum.IMAGE.id,
                                text = chatContent.text,
                                path = chatContent.path
                            )
                        )
                    }
                    ContentTypeEnum.PDF_FILE -> {
                        contentDao.insertContent(
                            Content(
                                id = 0L,
                                messageId = userMessageId,
                                chatId = newChatId,
                                date = Date(),
                                contentTypeId = ContentTypeEnum.PDF_FILE.id,
                                text = chatContent.text,
                                path = chatContent.path
                            )
                        )
                    }
                    ContentTypeEnum.AUDIO -> {
                        contentDao.insertContent(
                            Content(
                                id = 0L,
                                messageId = userMessageId,
                                chatId = newChatId,
                                date = Date(),
                                contentTypeId = ContentTypeEnum.AUDIO.id,
                                text = chatContent.text,
                                path = chatContent.path
                            )
                        )
                    }
                    ContentTypeEnum.VIDEO -> {
                        contentDao.insertContent(
                            Content(
                                id = 0L,
                                messageId = userMessageId,
                                chatId = newChatId,
                                date = Date(),
                                contentTypeId = ContentTypeEnum.VIDEO.id,
                                text = chatContent.text,
                                path = chatContent.path
                            )
                        )
                    }
                    ContentTypeEnum.DOCUMENT -> {
                        contentDao.insertContent(
                            Content(
                                id = 0L,
                                messageId = userMessageId,
                                chatId = newChatId,
                                date = Date(),
                                contentTypeId = ContentTypeEnum.DOCUMENT.id,
                                text = chatContent.text,
                                path = chatContent.path
                            )
                        )
                    }
                }
            }
            // Placeholder assistant message that is filled once the answer arrives
            val assistantMessageId = messageDao.insertMessage(
                Message(
                    id = 0L,
                    chatId = newChatId,
                    date = Date(),
                    roleId = RoleEnum.ASSISTANT.id,
                    roleName = RoleEnum.ASSISTANT.roleName,
                    messageStateId = MessageState.NOT_GENERATED.id
                )
            )
            // The empty TEXT row gives updateMessageAfterAnswer an existing text row to overwrite.
            // The answer then replaces this row instead of being added as a second one.
            contentDao.insertContent(
                Content(
                    id = 0L,
                    messageId = assistantMessageId,
                    chatId = newChatId,
                    date = Date(),
                    contentTypeId = ContentTypeEnum.TEXT.id,
                    text = ""
                )
            )
            AnalyticsHelper.logEvent(
                "createNewChatCreated"
            )
            // A second event carries the model name. Like every model-suffixed event name in this
            // object, it is passed through truncateTo40.
            AnalyticsHelper.logEvent(
                truncateTo40("createNewChatCreated_" + modelName)
            )

            return newChatId
        } catch (e: Exception) {
            // The failure event is also split per model. The generic event after it adds the
            // exception message.
            val analyticsName = truncateTo40("createNewChatError_" + modelName)
            AnalyticsHelper.logEvent(
                analyticsName
            )
            AnalyticsHelper.logEventWithParams(
                "createNewChatError", Bundle().apply {
                    putString("error_message", e.message)
                }
            )
            return null
        }
    }

    /**
     * Appends one turn to an existing chat: a user message with a content row for each entry of
     * newMessageContents, then a NOT_GENERATED assistant message with one empty text row. This is
     * the same shape createNewChat ends with. The chat id is not checked here. Calling this twice
     * before sendMessage leaves two pending messages, and sendMessage then answers the last one
     * its query returns. It returns false when anything throws, and rows already written stay.
     */
    suspend fun generateNewMessage(
        context: Context,
        chatId: Long,
        newMessageContents: ArrayList<ChatContent>
    ): Boolean {
        try {
            val db = AppDatabase.getInstance(context)
            val messageDao = db.messageDao
            val contentDao = db.contentDao
            val userMessageId = messageDao.insertMessage(
                Message(
                    id = 0L,
                    chatId = chatId,
                    date = Date(),
                    roleId = RoleEnum.USER.id,
                    roleName = RoleEnum.USER.roleName
                )
            )
            newMessageContents.forEach { chatContent ->
                when (chatContent.contentTypeEnum) {
                    ContentTypeEnum.TEXT -> {
                        contentDao.insertContent(
                            Content(
                                id = 0L,
                                messageId = userMessageId,
                                chatId = chatId,
                                date = Date(),
                                contentTypeId = ContentTypeEnum.TEXT.id,
                                text = chatContent.text
                            )
                        )
                    }
                    ContentTypeEnum.IMAGE -> {
                        contentDao.insertContent(
                            Content(
                                id = 0L,
                                messageId = userMessageId,
                                chatId = chatId,
                                date = Date(),
                                contentTypeId = ContentTypeEnum.IMAGE.id,
                                text = chatContent.text,
                                path = chatContent.path
                            )
                        )
                    }
                    ContentTypeEnum.PDF_FILE -> {
                        contentDao.insertContent(
                            Content(
                                id = 0L,
                                messageId = userMessageId,
                                chatId = chatId,
                                date = Date(),
                                contentTypeId = ContentTypeEnum.PDF_FILE.id,
                                text = chatContent.text,
                                path = chatContent.path
                            )
                        )
                    }
                    ContentTypeEnum.AUDIO -> {
                        contentDao.insertContent(
                            Content(
                                id = 0L,
                                messageId = userMessageId,
                                chatId = chatId,
                                date = Date(),
                                contentTypeId = ContentTypeEnum.AUDIO.id,
                                text = chatContent.text,
                                path = chatContent.path
                            )
                        )
                    }
                    ContentTypeEnum.VIDEO -> {
                        contentDao.insertContent(
                            Content(
                                id = 0L,
                                messageId = userMessageId,
                                chatId = chatId,
                                date = Date(),
                                contentTypeId = ContentTypeEnum.VIDEO.id,
                                text = chatContent.text,
                                path = chatContent.path
                            )
                        )
                    }
                    ContentTypeEnum.DOCUMENT -> {
                        contentDao.insertContent(
                            Content(
                                id = 0L,
                                messageId = userMessageId,
                                chatId = chatId,
                                date = Date(),
                                contentTypeId = ContentTypeEnum.DOCUMENT.id,
                                text = chatContent.text,
                                path = chatContent.path
                            )
                        )
                    }
                }
            }
            // This placeholder matches the one createNewChat writes, so sendMessage and
            // updateMessageAfterAnswer handle the first turn and later turns the same way.
            val assistantMessageId = messageDao.insertMessage(
                Message(
                    id = 0L,
                    chatId = chatId,
                    date = Date(),
                    roleId = RoleEnum.ASSISTANT.id,
                    roleName = RoleEnum.ASSISTANT.roleName,
                    messageStateId = MessageState.NOT_GENERATED.id
                )
            )
            contentDao.insertContent(
                Content(
                    id = 0L,
                    messageId = assistantMessageId,
                    chatId = chatId,
                    date = Date(),
                    contentTypeId = ContentTypeEnum.TEXT.id,
                    text = ""
                )
            )
            return true
        } catch (e: Exception) {
            AnalyticsHelper.logEventWithParams(
                "generateNewMessageError", Bundle().apply {
                    putString("error_message", e.message)
                }
            )
            AppLogger.logException(e)
        }
        return false
    }

    /**
     * Prepares an assistant message to be answered again. It deletes all of the message's content
     * rows, inserts one empty TEXT row and sets the state back to NOT_GENERATED. After this,
     * sendMessage picks the message up as the pending one. Its old text is no longer sent as
     * history, because only GENERATED messages contribute contents.
     */
    suspend fun emptyLastAssistantMessage(
        context: Context,
        messageId: Long
    ): Boolean {
        try {
            val db = AppDatabase.getInstance(context)
            val messageDao = db.messageDao
            val contentDao = db.contentDao

            // When the lookup returns null, the method returns false before any row changes.
            val message = messageDao.getAssistantMessageById(messageId) ?: return false
            // Replace the old answer with a single empty text content
            contentDao.getContentsByMessageId(message.id).forEach { content ->
                contentDao.deleteContent(content)
            }
            contentDao.insertContent(
                Content(
                    id = 0L,
                    messageId = message.id,
                    chatId = message.chatId,
                    date = Date(),
                    contentTypeId = ContentTypeEnum.TEXT.id,
                    text = ""
                )
            )
            // The state changes only after the new row exists, so any reader that sees
            // NOT_GENERATED also finds the empty text row to overwrite.
            message.messageStateId = MessageState.NOT_GENERATED.id
            messageDao.updateMessage(message)
            return true
        } catch (e: Exception) {
            AnalyticsHelper.logEventWithParams(
                "emptyLastAssistantMessageError", Bundle().apply {
                    putString("error_message", e.message)
                }
            )
            AppLogger.logException(e)
        }
        return false
    }

    /**
     * Removes a chat from the bottom up: for each message, first its content rows, then the
     * message, and last the chat row. It returns true only when the chat existed and every delete
     * ran. The return inside let leaves the whole method, so the final false is reached only when
     * the chat is missing or an exception was caught.
     */
    suspend fun deleteChat(
        context: Context,
        chatId: Long
    ): Boolean {
        try {
            val db = AppDatabase.getInstance(context)
            val chatDao = db.chatDao
            val messageDao = db.messageDao
            val contentDao = db.contentDao

            chatDao.getChatById(chatId)?.let { chat ->
                val messages = messageDao.getMessagesByChatId(chatId)
                messages.forEach { message ->
                    val contents = contentDao.getContentsByMessageId(message.id)
                    contents.forEach { content ->
                        // Stored attachment files are removed before their rows
                        if (content.contentTypeId == ContentTypeEnum.IMAGE.id) {
                            content.path?.let { path ->
                                runCatching {
                                    ChatAppUtils.deleteFile(File(path))
                                }
                            }
                            content.text?.let { text ->
                                runCatching {
                                    ChatAppUtils.deleteFile(File(text))
                                }
                            }
                        }
                        // For PDF_FILE rows, only the file at path is removed. Their text is not
                        // used as a path.
                        if (content.contentTypeId == ContentTypeEnum.PDF_FILE.id) {
                            content.path?.let { path ->
                                runCatching {
                                    ChatAppUtils.deleteFile(File(path))
                                }
                            }
                        }
                        contentDao.deleteContent(content)
                    }
                    // A message row is deleted only after all its contents, and the chat only
                    // after all its messages. Along this path, no remaining row points at a
                    // deleted parent.
                    messageDao.deleteMessage(message)
                }
                chatDao.deleteChat(chat)
                return true
            }
        } catch (e: Exception) {
            AnalyticsHelper.logEventWithParams(
                "deleteChatError", Bundle().apply {
                    putString("error_message", e.message)
                }
            )
        }
        return false
    }

    /**
     * Builds a ChatModel for each row from getChatSummaries, with the chat's non-system messages
     * and their contents. A chat whose subject, type or main-subject id maps to no enum value is
     * left out. So is a message with an unknown role or state, and a content row with an unknown
     * type. A chat that holds only its system message is still returned, with an empty message
     * list. On an exception, the chats built so far are returned.
     */
    suspend fun getAllChats(context: Context): MutableList<ChatModel> {
        val chatsOfList = arrayListOf<ChatModel>()
        try {
            val db = AppDatabase.getInstance(context)
            val chatDao = db.chatDao
            val messageDao = db.messageDao
            val contentDao = db.contentDao

            chatDao.getChatSummaries().forEach { chat ->
                val subSubjectEnum = SubSubjectEnum.fromId(chat.subSubjectEnumId) ?: return@forEach
                val subSubjectTypeEnum =
                    SubSubjectTypeEnum.fromId(chat.subSubjectTypeEnumId) ?: return@forEach
                val mainSubjectEnum = MainSubjectEnum.fromId(chat.mainSubjectEnumId) ?: return@forEach

                val messages = messageDao.getMessagesByChatId(chat.id)
                val chatMessages = ArrayList<ChatMessage>()
                // Chats without any message are skipped
                if (messages.isNotEmpty()) {
                    messages.forEach { message ->
                        // System prompts are not shown to the user
                        if (message.roleId != RoleEnum.SYSTEM.id) {
                            // return@forEach only ends the lambda for this message, so the loop
                            // goes on with the next message and the chat is kept.
                            val role = RoleEnum.fromId(message.roleId) ?: return@forEach
                            val messageState =
                                MessageState.fromId(message.messageStateId) ?: return@forEach
                            val messageContents = ArrayList<ChatContent>()
                            // Contents keep the order the DAO returns. A row whose contentTypeId
                            // matches no enum value is skipped, and the rest of the message stays.
                            contentDao.getContentsByMessageId(message.id).forEach { content ->
                                val chatContentType =
                                    ContentTypeEnum.fromId(content.contentTypeId) ?: return@forEach
                                messageContents.add(
                                    ChatContent(
                                        id = content.id,
                                        messageId = content.messageId,
                                        chatId = content.chatId,
                                        date = content.date,
                                        contentTypeEnum = chatContentType,
                                        text = content.text,
                                        path = content.path
                                    )
                                )
                            }
                            chatMessages.add(
                                ChatMessage(
                                    id = message.id,
                                    chatId = message.chatId,
                                    date = message.date,
                                    roleEnum = role,
                                    chatContents = messageContents,
                                    messageState = messageState
                                )
                            )
                        }
                    }
                    // Chat-level fields are copied straight from the row. chatMessages is the
                    // filtered list built above, and it may be empty.
                    val resultChat = ChatModel(
                        id = chat.id,
                        subSubjectEnum = subSubjectEnum,
                        subSubjectTypeEnum = subSubjectTypeEnum,
                        mainSubjectEnum = mainSubjectEnum,
                        date = chat.date,
                        model = chat.model,
                        aiName = chat.aiName,
                        chatMessages = chatMessages,
                        specialAssistantCode = chat.specialAssistantCode,
                        limitName = chat.limitName,
                        isFavorite = chat.isFavorite
                    )
                    chatsOfList.add(resultChat)
                }
            }
        } catch (e: Exception) {
            AnalyticsHelper.logEventWithParams(
                "getAllChatsError", Bundle().apply {
                    putString("error_message", e.message)
                }
            )
            AppLogger.logException(e)
        }
        return chatsOfList
    }

    /**
     * Uses the same mapping and skip rules as getAllChats, but takes its chats from
     * getRecentChats(recentChatCount). The number and order of results therefore come from that
     * query, minus any chat dropped by the enum or empty-message checks.
     */
    suspend fun getChatsByMainSubject(
        context: Context,
        recentChatCount: Int
    ): List<ChatModel> {
        val chatsOfList = arrayListOf<ChatModel>()
        try {
            val db = AppDatabase.getInstance(context)
            val chatDao = db.chatDao
            val messageDao = db.messageDao
            val contentDao = db.contentDao
            val mainSubjectChats = chatDao.getRecentChats(recentChatCount)
            mainSubjectChats.forEach { chat ->
                val subSubjectEnum = SubSubjectEnum.fromId(chat.subSubjectEnumId) ?: return@forEach
                val subSubjectTypeEnum =
                    SubSubjectTypeEnum.fromId(chat.subSubjectTypeEnumId) ?: return@forEach
                val mainSubjectEnum = MainSubjectEnum.fromId(chat.mainSubjectEnumId) ?: return@forEach
                val messages = messageDao.getMessagesByChatId(chat.id)
                val chatMessages = ArrayList<ChatMessage>()
                if (messages.isNotEmpty()) {
                    messages.forEach { message ->
                        if (message.roleId != RoleEnum.SYSTEM.id) {
                            val role = RoleEnum.fromId(message.roleId) ?: return@forEach
                            val messageState =
                                MessageState.fromId(message.messageStateId) ?: return@forEach
                            val messageContents = ArrayList<ChatContent>()
                            contentDao.getContentsByMessageId(message.id).forEach { content ->
                                val chatContentType =
                                    ContentTypeEnum.fromId(content.contentTypeId) ?: return@forEach
                                messageContents.add(
                                    ChatContent(
                                        id = content.id,
                                        messageId = content.messageId,
                                        chatId = content.chatId,
                                        date = content.date,
                                        contentTypeEnum = chatContentType,
                                        text = content.text,
                                        path = content.path
                                    )
                                )
                            }
                            chatMessages.add(
                                ChatMessage(
                                    id = message.id,
                                    chatId = message.chatId,
                                    date = message.date,
                                    roleEnum = role,
                                    chatContents = messageContents,
                                    messageState = messageState
                                )
                            )
                        }
                    }
                    val resultChat = ChatModel(
                        id = chat.id,
                        subSubjectEnum = subSubjectEnum,
                        subSubjectTypeEnum = subSubjectTypeEnum,
                        mainSubjectEnum = mainSubjectEnum,
                        date = chat.date,
                        model = chat.model,
                        aiName = chat.aiName,
                        chatMessages = chatMessages,
                        specialAssistantCode = chat.specialAssistantCode,
                        limitName = chat.limitName,
                        isFavorite = chat.isFavorite
                    )
                    chatsOfList.add(resultChat)
                }
            }
        } catch (e: Exception) {
            AnalyticsHelper.logEventWithParams(
                "getChatsByMainSubjectEnumIdError", Bundle().apply {
                    putString("error_message", e.message)
                }
            )
            AppLogger.logException(e)
        }
        return chatsOfList
    }

    /**
     * Maps each row from chatDao.getAllChats() with the same rules as getAllChats. The row's
     * isFavorite value is copied into each model.
     */
    suspend fun getFavoriteChats(context: Context): MutableList<ChatModel> {
        val chatsOfList = arrayListOf<ChatModel>()
        try {
            val db = AppDatabase.getInstance(context)
            val chatDao = db.chatDao
            val messageDao = db.messageDao
            val contentDao = db.contentDao

            chatDao.getAllChats().forEach { chat ->
                val subSubjectEnum = SubSubjectEnum.fromId(chat.subSubjectEnumId) ?: return@forEach
                val subSubjectTypeEnum =
                    SubSubjectTypeEnum.fromId(chat.subSubjectTypeEnumId) ?: return@forEach
                val mainSubjectEnum = MainSubjectEnum.fromId(chat.mainSubjectEnumId) ?: return@forEach

                val messages = messageDao.getMessagesByChatId(chat.id)
                val chatMessages = ArrayList<ChatMessage>()
                if (messages.isNotEmpty()) {
                    messages.forEach { message ->
                        if (message.roleId != RoleEnum.SYSTEM.id) {
                            val role = RoleEnum.fromId(message.roleId) ?: return@forEach
                            val messageState =
                                MessageState.fromId(message.messageStateId) ?: return@forEach
                            val messageContents = ArrayList<ChatContent>()
                            contentDao.getContentsByMessageId(message.id).forEach { content ->
                                val chatContentType =
                                    ContentTypeEnum.fromId(content.contentTypeId) ?: return@forEach
                                messageContents.add(
                                    ChatContent(
                                        id = content.id,
                                        messageId = content.messageId,
                                        chatId = content.chatId,
                                        date = content.date,
                                        contentTypeEnum = chatContentType,
                                        text = content.text,
                                        path = content.path
                                    )
                                )
                            }
                            chatMessages.add(
                                ChatMessage(
                                    id = message.id,
                                    chatId = message.chatId,
                                    date = message.date,
                                    roleEnum = role,
                                    chatContents = messageContents,
                                    messageState = messageState
                                )
                            )
                        }
                    }
                    val resultChat = ChatModel(
                        id = chat.id,
                        subSubjectEnum = subSubjectEnum,
                        subSubjectTypeEnum = subSubjectTypeEnum,
                        mainSubjectEnum = mainSubjectEnum,
                        date = chat.date,
                        model = chat.model,
                        aiName = chat.aiName,
                        chatMessages = chatMessages,
                        specialAssistantCode = chat.specialAssistantCode,
                        limitName = chat.limitName,
                        isFavorite = chat.isFavorite
                    )
                    chatsOfList.add(resultChat)
                }
            }
        } catch (e: Exception) {
            AnalyticsHelper.logEventWithParams(
                "getFavoriteChatsError", Bundle().apply {
                    putString("error_message", e.message)
                }
            )
            AppLogger.logException(e)
        }
        return chatsOfList
    }

    /**
     * Walks the chat's messages in the order the DAO returns them and keeps the last one whose
     * state is NOT_GENERATED. With two pending messages the later one wins; with none, the result
     * is null. Null is also returned when the query throws.
     */
    suspend fun findNotGeneratedMessage(
        context: Context,
        chatId: Long
    ): Message? {
        var notGeneratedMessage: Message? = null
        try {
            val db = AppDatabase.getInstance(context)
            val messageDao = db.messageDao
            val contentDao = db.contentDao

            val allMessages = arrayListOf<Message>()
            val allMessageContents = arrayListOf<Content>()
            messageDao.getMessagesByChatId(chatId).forEach { message ->
                allMessages.add(message)
                if (message.messageStateId == MessageState.GENERATED.id) {
                    val contents = contentDao.getContentsByMessageId(message.id)
                    contents.forEach { content ->
                        allMessageContents.add(content)
                    }
                } else if (message.messageStateId == MessageState.NOT_GENERATED.id) {
                    notGeneratedMessage = message
                }
            }
            return notGeneratedMessage
        } catch (e: Exception) {
            AnalyticsHelper.logEventWithParams(
                "anyNotGeneratedMessageError", Bundle().apply {
                    putString("error_message", e.message)
                }
            )
            AppLogger.logException(e)
        }
        return notGeneratedMessage
    }

    /**
     * Returns one chat's non-system messages as ChatMessage models with their contents, using the
     * same skip rules as getAllChats. If an exception is caught, the messages built before it are
     * returned.
     */
    suspend fun getChatMessages(
        context: Context,
        chatId: Long
    ): List<ChatMessage> {
        val chatsOfMessageList = arrayListOf<ChatMessage>()
        try {
            val db = AppDatabase.getInstance(context)
            val messageDao = db.messageDao
            val contentDao = db.contentDao

            messageDao.getMessagesByChatId(chatId).forEach { message ->
                if (message.roleId != RoleEnum.SYSTEM.id) {
                    val role = RoleEnum.fromId(message.roleId) ?: return@forEach
                    val messageState = MessageState.fromId(message.messageStateId) ?: return@forEach
                    val messageContents = ArrayList<ChatContent>()
                    contentDao.getContentsByMessageId(message.id).forEach { content ->
                        val chatContentType =
                            ContentTypeEnum.fromId(content.contentTypeId) ?: return@forEach
                        messageContents.add(
                            ChatContent(
                                id = content.id,
                                messageId = content.messageId,
                                chatId = content.chatId,
                                date = content.date,
                                contentTypeEnum = chatContentType,
                                text = content.text,
                                path = content.path
                            )
                        )
                    }
                    chatsOfMessageList.add(
                        ChatMessage(
                            id = message.id,
                            chatId = message.chatId,
                            date = message.date,
                            roleEnum = role,
                            chatContents = messageContents,
                            messageState = messageState
                        )
                    )
                }
            }
        } catch (e: Exception) {
            AnalyticsHelper.logEventWithParams(
                "getChatMessagesFromDbByChatIdError", Bundle().apply {
                    putString("error_message", e.message)
                }
            )
            AppLogger.logException(e)
        }
        return chatsOfMessageList
    }

    /**
     * Returns the chat's specialAssistantCode. That value is not passed by createNewChat, only by
     * createSpecialAssistantChat. Null is also returned when the chat is missing or the lookup
     * throws.
     */
    suspend fun getChatTitle(
        context: Context,
        chatId: Long
    ): String? {
        try {
            val chat = AppDatabase.getInstance(context).chatDao.getChatById(chatId) ?: return null
            return chat.specialAssistantCode
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return null
    }


    // Stores every answer callback in the database before forwarding it
    class StreamingAnswerListener(
        private val listener: AnswerListener,
        private val notGeneratedMessage: Message,
        private val messageDao: MessageDao,
        private val context: Context,
        private val modelName: String,
        private val limitNameFix: String,
    ) :
        AnswerListener {
        // One at a time and in arrival order, so a late start can't overwrite a finished answer.
        private val ioScope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))

        /**
         * Progress goes straight through on the caller's thread and touches no database row, so it
         * can reach the listener before a queued onStart or answer write has run.
         */
        override fun onProgress(partContent: String, totalContent: String) {
            listener.onProgress(partContent, totalContent)
        }

        /**
         * Each part is written through updateMessageAfterAnswer before the listener hears of it,
         * so a listener that reloads the message sees the text held in aiAnswer.answer. That
         * routine sets the state from the answer, so a successful non-empty part already marks the
         * message GENERATED.
         */
        override fun onAnswerPart(aiAnswer: AiAnswer) {
            ioScope.launch {
                ChatRepository.updateMessageAfterAnswer(context, notGeneratedMessage, aiAnswer, modelName, limitNameFix)
                listener.onAnswerPart(aiAnswer)
            }
        }

        /**
         * The final answer's write is launched on ioScope. The listener is called from the same
         * coroutine after updateMessageAfterAnswer returns.
         */
        override fun onAnswerDone(aiAnswer: AiAnswer) {
            ioScope.launch {
                ChatRepository.updateMessageAfterAnswer(context, notGeneratedMessage, aiAnswer, modelName, limitNameFix)
                listener.onAnswerDone(aiAnswer)
            }
        }

        /**
         * Failures go through the same update, which chooses CONTEXT_LENGTH_EXCEEDED, EMPTY_ANSWER
         * or NOT_SUCCEED from isSuccess and errorCode before the caller is told.
         */
        override fun onAnswerFailed(aiAnswer: AiAnswer) {
            ioScope.launch {
                ChatRepository.updateMessageAfterAnswer(context, notGeneratedMessage, aiAnswer, modelName, limitNameFix)
                listener.onAnswerFailed(aiAnswer)
            }
        }

        /**
         * The caller is told first; then the shared message object is marked ON_STREAM and saved.
         * updateMessageAfterAnswer changes this same instance, so the stored state is whatever the
         * last write to run set.
         */
        override fun onStart() {
            ioScope.launch {
                listener.onStart()
                notGeneratedMessage.messageStateId = MessageState.ON_STREAM.id
                messageDao.updateMessage(notGeneratedMessage)
            }
        }
    }

    /**
     * Starts a streamed answer for a chat's pending message. It loads the chat, collects its
     * messages, picks the last NOT_GENERATED one, has the client's requestBuilder build the
     * request data, and returns the Call from streamChat. It returns null when the chat is
     * missing, no message is NOT_GENERATED, or building or starting the request throws.
     */
    suspend fun sendMessage(
        context: Context,
        chatId: Long,
        chatApiClient: ChatClient,
        apiModelString: String?,
        answerListener: AnswerListener
    ): Call? {
        // This value is the key under which usage is recorded. The model asked for is chat.model,
        // which requestBuilder writes into the request data.
        val limitNameFix = apiModelString ?: "default"
        try {
            val db = AppDatabase.getInstance(context)
            val chatDao = db.chatDao
            val messageDao = db.messageDao
            val contentDao = db.contentDao

            // allMessages receives every message, including the pending one and any in other
            // states. allMessageContents only receives rows of GENERATED messages. requestBuilder
            // gets both lists.
            val allMessages = arrayListOf<Message>()
            val allMessageContents = arrayListOf<Content>()
            val chat = chatDao.getChatById(chatId) ?: return null
            // The chat's stored model is passed on only for the analytics event names written in
            // updateMessageAfterAnswer.
            val modelName = chat.model

            var notGeneratedMessage: Message? = null
            // Only generated messages are sent as history; the pending one receives the answer
            messageDao.getMessagesByChatId(chatId).forEach { message ->
                allMessages.add(message)
                if (message.messageStateId == MessageState.GENERATED.id) {
                    val contents = contentDao.getContentsByMessageId(message.id)
                    contents.forEach { content ->
                        allMessageContents.add(content)
                    }
                } else if (message.messageStateId == MessageState.NOT_GENERATED.id) {
                    notGeneratedMessage = message
                }
            }
            // No request is made without a pending message. The returned okhttp Call is what lets
            // the caller cancel the stream.
            notGeneratedMessage?.let { notGenMessage ->
                try {
                    val answerPrompt =
                        chatApiClient.requestBuilder.generate(
                            context,
                            chat,
                            allMessages,
                            allMessageContents,
                            true
                        )
                    // The wrapper receives limitNameFix. When apiModelString is null, usage is
                    // therefore recorded under "default", while analytics still use the chat's
                    // stored model.
                    val listener = StreamingAnswerListener(
                        answerListener,
                        notGenMessage,
                        messageDao,
                        context,
                        modelName,
                        limitNameFix
                    )
                    // messageId is the pending message's row id written as a decimal string.
                    // isPremium is read from ProManager at the moment of the call.
                    return chatApiClient.streamChat(
                        context = context,
                        isPremium = ProManager.isProUser(),
                        data = answerPrompt,
                        messageId = notGenMessage.id.toString(),
                        listener = listener
                    )
                } catch (e: Exception) {
                }
            }
            return null

        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return null
    }

    /**
     * Settles a message after an answer event. A successful non-empty answer stores the text and
     * marks the message GENERATED. A successful empty answer marks it EMPTY_ANSWER. A failure with
     * an errorCode marks it CONTEXT_LENGTH_EXCEEDED or EMPTY_ANSWER, and a failure without a code
     * marks it NOT_SUCCEED. The four branches cover every combination of isSuccess and length, so
     * RequestCompletedEvent is posted on every call that does not throw. The method then returns
     * true, and false after an exception.
     */
    suspend fun updateMessageAfterAnswer(
        context: Context,
        message: Message,
        aiAnswer: AiAnswer,
        model: String,
        apiModel: String
    ): Boolean {
        try {
            val db = AppDatabase.getInstance(context)
            val messageDao = db.messageDao
            val contentDao = db.contentDao

            if (aiAnswer.isSuccess && aiAnswer.answer.length > 0) {
                val contentsOfMessage = contentDao.getContentsByMessageId(message.id)
                // A message with no content rows gets a new TEXT row. Otherwise every TEXT row is
                // overwritten with the whole answer, and non-text rows stay as they are.
                // Placeholders from createNewChat or generateNewMessage take the overwrite path
                // because they already have one empty text row.
                if (contentsOfMessage.isEmpty()) {
                    contentDao.insertContent(
                        Content(
                            id = 0L,
                            messageId = message.id,
                            chatId = message.chatId,
                            date = Date(),
                            contentTypeId = ContentTypeEnum.TEXT.id,
                            text = aiAnswer.answer
                        )
                    )
                } else {
                    contentsOfMessage.forEach { content ->
                        if (content.contentTypeId == ContentTypeEnum.TEXT.id) {
                            content.text = aiAnswer.answer
                            contentDao.updateContent(content)
                        }
                    }
                }
                // The state is saved only after the text, so any reader that sees GENERATED finds
                // the answer already stored.
                message.messageStateId = MessageState.GENERATED.id
                messageDao.updateMessage(message)
                // Usage is recorded under apiModel for both successful branches, the empty one
                // included. The two failure branches record nothing. The launch counter grows only
                // on a non-empty success.
                MessageUsageTracker.recordMessageSent(apiModel)
                AppConfig.incrementLaunchCount()
                AnalyticsHelper.logEvent(
                    truncateTo40("chatFinishedSuccess_${ChatAppUtils.sanitizeFileName(model)}")
                )
            } else if (aiAnswer.isSuccess && aiAnswer.answer.length == 0) {
                // The message keeps its existing content rows. No answer text is written in this
                // branch.
                message.messageStateId = MessageState.EMPTY_ANSWER.id
                messageDao.updateMessage(message)
                MessageUsageTracker.recordMessageSent(apiModel)
                AnalyticsHelper.logEvent(
                    truncateTo40("chatFinishedEmpty_${ChatAppUtils.sanitizeFileName(model)}")
                )
            } else if (!aiAnswer.isSuccess && aiAnswer.errorCode.length > 0) {
                // This is a substring match, so a code such as "error: context_length_exceeded"
                // also maps to CONTEXT_LENGTH_EXCEEDED. Any other non-empty code, such as
                // "rate_limit", maps to EMPTY_ANSWER.
                if (aiAnswer.errorCode.contains("context_length_exceeded")) {
                    message.messageStateId = MessageState.CONTEXT_LENGTH_EXCEEDED.id
                } else {
                    message.messageStateId = MessageState.EMPTY_ANSWER.id
                }
                messageDao.updateMessage(message)
                AnalyticsHelper.logEvent(
                    truncateTo40("chatFinishedFail_${ChatAppUtils.sanitizeFileName(model)}")
                )
                // The same truncated name is logged a second time, now with errorCode attached as
                // error_message.
                AnalyticsHelper.logEventWithParams(
                    truncateTo40("chatFinishedFail_${ChatAppUtils.sanitizeFileName(model)}"),
                    Bundle().apply {
                        putString("error_message", aiAnswer.errorCode)
                    }
                )
            } else if (!aiAnswer.isSuccess) {
                // This branch is reached only when isSuccess is false and errorCode is empty.
                message.messageStateId = MessageState.NOT_SUCCEED.id
                messageDao.updateMessage(message)
                AnalyticsHelper.logEvent(
                    truncateTo40("chatFinishedFail_${ChatAppUtils.sanitizeFileName(model)}")
                )
            }
            // Notifies subscribers that the message was updated
            org.greenrobot.eventbus.EventBus.getDefault().post(RequestCompletedEvent())
            return true
        } catch (e: Exception) {
            AnalyticsHelper.logEventWithParams(
                "updateMessageAfterSuccessAnswerError", Bundle().apply {
                    putString("error_message", e.message)
                }
            )
            AppLogger.logException(e)
        }
        return false
    }

    /**
     * Deletes the chat through deleteChat when getMessagesByChatIdOrdered returns no rows for it,
     * and keeps the chat otherwise. The outcome and any exception are only logged; nothing is
     * returned to the caller.
     */
    suspend fun deleteChatIfNoUserMessage(context: Context, chatId: Long) {
        try {
            val db = AppDatabase.getInstance(context)
            val messageDao = db.messageDao
            val chatMessages = messageDao.getMessagesByChatIdOrdered(
                chatId,
            )
            if (chatMessages.isEmpty()) {
                deleteChat(context, chatId)
                AppLogger.logInfo("deleteChatIfAnyUserMessage Kullanıcı mesajı yok o yüzden chat silindi")
            } else {
                AppLogger.logInfo("deleteChatIfAnyUserMessage Kullanıcı mesajı var o yüzden chat silinmedi")
            }
        } catch (e: Exception) {
            AppLogger.logError("deleteChatIfAnyUserMessage işlem yapılırken hata alındı hata : $e")
        }
    }

    /**
     * Writes the opposite of the model's isFavorite, so a model showing false stores true. The
     * model passed in is not changed. Calling this twice with the same unreloaded model therefore
     * writes the same value both times.
     */
    suspend fun updateChatFavorite(context: Context, chatModel: ChatModel): Boolean {
        try {
            val db = AppDatabase.getInstance(context)
            val chatDao = db.chatDao

            chatDao.updateChatStatus(chatModel.id, !chatModel.isFavorite)
            return true
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return false
    }
}
