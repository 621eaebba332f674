/*
 * Keeps AI image generations in the local database and runs them against the image APIs. Each
 * generate is one generate row with USER, SYSTEM and ASSISTANT message rows, and each message has
 * its own content rows. createNewImageGenerate writes that tree and leaves the ASSISTANT message
 * NOT_GENERATED. generateImage accepts only that state: it rebuilds models from the rows, uploads
 * the user's compressed images, calls the text-to-image or image-to-image API, and passes every
 * result through updateAfterResponse, which stores contents, state, credits and limits. The
 * cancel, empty and delete helpers remove image files from disk before their rows, and
 * emptyAssistantImageMessage puts a generate back into the state generateImage needs.
 */
package ai.chat.bot.gpt.chatai.helpers.ai_image

import ai.chat.bot.gpt.chatai.MyApplication
import ai.chat.bot.gpt.chatai.api.image.image_to_image.ImageToImageApi
import ai.chat.bot.gpt.chatai.api.image.text_to_image.TextToImageApi
import ai.chat.bot.gpt.chatai.data.database.AppDatabase
import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageContentEntity
import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageGenerateEntity
import ai.chat.bot.gpt.chatai.data.entities.ai_image.ImageMessageEntity
import ai.chat.bot.gpt.chatai.data.enums.BackgroundEnum
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageGenerateAiTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageMessageStateEnum
import ai.chat.bot.gpt.chatai.data.enums.QualityEnum
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.AspectRatio
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.data.models.Size
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageResponse
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageMessageModel
import ai.chat.bot.gpt.chatai.helpers.firebase_storage.StorageHelper
import ai.chat.bot.gpt.chatai.helpers.firebase_storage.StorageResult
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.toEntity
import ai.chat.bot.gpt.chatai.utils.toEventName
import ai.chat.bot.gpt.chatai.utils.toMessageModel
import ai.chat.bot.gpt.chatai.worker.ImageGenerateWorker
import android.content.Context
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.config.AppConfig
import events.GenerateStatusEvent
import generation.ImageGenerateListener
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import limits.LimitEnforcer
import logging.AppLogger
import org.greenrobot.eventbus.EventBus

/**
 * Singleton with no fields of its own. Every method opens the database through
 * AppDatabase.getInstance with the context it is given, so callers share no state through this
 * object.
 */
object AiImageHelper {


    /**
     * Looks up messages by generate id and returns the ASSISTANT row only when its state is
     * NOT_GENERATED. Returns null when there is no such row, when it has another state, or
     * on any exception.
     */
    suspend fun getNotGeneratedImageMessage(mContext: Context, conversationId: Long): ImageMessageEntity? {
        try {
            val db = AppDatabase.getInstance(mContext)
            val messageDao = db.getImageMessageDao()

            // The DAO is queried with a generate id. firstOrNull checks only the first ASSISTANT
            // row in the order the DAO returns, and createNewImageGenerate writes exactly one such
            // row per generate.
            val assistantMessage = messageDao.getByConversationId(conversationId).firstOrNull { it.role == RoleEnum.ASSISTANT.name }

            // States are compared as stored enum names. For example, a row whose state is "CANCEL"
            // after cancelAssistantMessage makes this method return null.
            if (assistantMessage != null && assistantMessage.messageState == ImageMessageStateEnum.NOT_GENERATED.name) {
                return assistantMessage
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return null
    }

    /**
     * Removes every content row of an assistant message, deleting image files first, then marks
     * the message CANCEL with the current time. Returns false when no message has this id or when
     * a database step throws. emptyAssistantImageMessage runs the same steps but leaves the
     * message NOT_GENERATED instead.
     */
    suspend fun cancelAssistantMessage(mContext: Context, assistantMessageId: Long): Boolean {
        try {
            val db = AppDatabase.getInstance(mContext)
            val imageMessageDao = db.getImageMessageDao()
            val imageContentDao = db.getImageContentDao()

            val existingMessage = imageMessageDao.getById(assistantMessageId) ?: return false

            val existingContents = imageContentDao.getContentsByMessageId(assistantMessageId)
            // Files are handled inside runCatching, so a file that cannot be deleted does not stop
            // the loop from removing the remaining rows.
            existingContents.forEach { content ->
                if (content.contentType == ContentTypeEnum.IMAGE.name) {
                    // The full-size path and the compressed path are separate files. Each is
                    // removed only if it exists on disk, so a file that is already gone is skipped
                    // quietly.
                    content.path?.let { path ->
                        runCatching {
                            val file = File(path)
                            if (file.exists()) ChatAppUtils.deleteFile(file)
                        }
                    }
                    content.compressPath?.let { path ->
                        runCatching {
                            val file = File(path)
                            if (file.exists()) ChatAppUtils.deleteFile(file)
                        }
                    }
                }
                // Every content row is deleted, not only IMAGE rows.
                imageContentDao.delete(content)
            }

            // apply mutates the entity that was fetched, so its id stays the same and the insert
            // below writes to the existing key. The date is stored as seconds from
            // ChatAppUtils.dateToSeconds.
            val updatedMessage = existingMessage.apply {
                date = ChatAppUtils.dateToSeconds(Date())
                messageState = ImageMessageStateEnum.CANCEL.name
            }

            // The state change is written only after every content row is gone. An exception
            // earlier in the method leaves the stored state as it was and returns false.
            imageMessageDao.insert(updatedMessage)
            return true
        } catch (e: Exception) {
            // The exception message is sent as the "message" parameter of the analytics event, and
            // the full exception goes to the logger.
            val bundle = Bundle().apply { putString("message", e.message) }
            AnalyticsHelper.logEventWithParams("cancelAssistantMessageFailed", bundle)
            AppLogger.logException(e)
            return false
        }
    }

    /**
     * Creates one generate with three messages that all copy their settings from
     * newRequestMessage. The USER message holds userRequestContents, the SYSTEM message holds
     * assistantRequestContents, and the ASSISTANT message has no contents. Returns the new
     * generate id, or null when model is null or an insert throws.
     */
    suspend fun createNewImageGenerate(
        mContext: Context,
        model: AiImageModel?,
        newRequestMessage: ImageMessageModel,
        userRequestContents: ArrayList<ImageContentModel>,
        assistantRequestContents: ArrayList<ImageContentModel>,
        limitName: String
    ): Long? {
        // A null model returns before the database is opened, so no rows are written.
        if (model == null) return null

        val db = AppDatabase.getInstance(mContext)
        val imageGenerateDao = db.getImageGenerateDao()
        val imageMessageDao = db.getImageMessageDao()
        val imageContentDao = db.getImageContentDao()
        try {

            // A single timestamp is taken once, so the generate, all three messages and all of
            // their contents carry the same seconds value.
            val now = Date()
            val dateSeconds = ChatAppUtils.dateToSeconds(now)

            // Passing id 0 lets the database assign the key. The returned id becomes generateId on
            // every message and content row written below.
            val generateId = imageGenerateDao.insert(
                ImageGenerateEntity(
                    id = 0L,
                    date = dateSeconds,
                    modelName = model.model,
                    modelLabel = model.label,
                    limitName = limitName
                )
            )

            // The user request is stored as already GENERATED because it is input, not output. The
            // id returned here links each entry of userRequestContents to this message.
            val userMessageId = imageMessageDao.insertIgnore(
                ImageMessageEntity(
                    id = 0L,
                    generateId = generateId,
                    date = dateSeconds,
                    role = RoleEnum.USER.name,
                    width = newRequestMessage.size.width,
                    height = newRequestMessage.size.height,
                    aspectRatioX = newRequestMessage.aspectRatio.aspectRatioX,
                    aspectRatioY = newRequestMessage.aspectRatio.aspectRatioY,
                    quality = newRequestMessage.qualityEnum.name,
                    number = newRequestMessage.number,
                    format = newRequestMessage.format,
                    background = newRequestMessage.backgroundEnum.name,
                    templateId = newRequestMessage.templateId,
                    templateName = newRequestMessage.templateName,
                    styleId = newRequestMessage.styleId,
                    styleName = newRequestMessage.styleName,
                    generateName = newRequestMessage.generateName,
                    tags = newRequestMessage.tags,
                    negativePrompt = newRequestMessage.negativePrompt,
                    generateAiType = newRequestMessage.imageGenerateAiTypeEnum.name,
                    messageState = ImageMessageStateEnum.GENERATED.name
                )
            )
            // Enum values are stored by name, for example ContentTypeEnum.IMAGE becomes "IMAGE".
            // generateImage maps these strings back to enums when it reads the rows.
            userRequestContents.forEach { content ->
                imageContentDao.insert(
                    ImageContentEntity(
                        id = 0L,
                        messageId = userMessageId,
                        generateId = generateId,
                        date = dateSeconds,
                        contentType = content.contentTypeEnum.name,
                        text = content.text,
                        url = content.url,
                        path = content.path,
                        compressPath = content.compressPath
                    )
                )
            }

            // The SYSTEM message repeats the request settings. Its id owns the
            // assistantRequestContents rows written next.
            val systemMessageId = imageMessageDao.insertIgnore(
                ImageMessageEntity(
                    id = 0L,
                    generateId = generateId,
                    date = dateSeconds,
                    role = RoleEnum.SYSTEM.name,
                    width = newRequestMessage.size.width,
                    height = newRequestMessage.size.height,
                    aspectRatioX = newRequestMessage.aspectRatio.aspectRatioX,
                    aspectRatioY = newRequestMessage.aspectRatio.aspectRatioY,
                    quality = newRequestMessage.qualityEnum.name,
                    number = newRequestMessage.number,
                    format = newRequestMessage.format,
                    background = newRequestMessage.backgroundEnum.name,
                    templateId = newRequestMessage.templateId,
                    templateName = newRequestMessage.templateName,
                    styleId = newRequestMessage.styleId,
                    styleName = newRequestMessage.styleName,
                    generateName = newRequestMessage.generateName,
                    tags = newRequestMessage.tags,
                    negativePrompt = newRequestMessage.negativePrompt,
                    generateAiType = newRequestMessage.imageGenerateAiTypeEnum.name,
                    messageState = ImageMessageStateEnum.GENERATED.name
                )
            )
            assistantRequestContents.forEach { content ->
                imageContentDao.insert(
                    ImageContentEntity(
                        id = 0L,
                        messageId = systemMessageId,
                        generateId = generateId,
                        date = dateSeconds,
                        contentType = content.contentTypeEnum.name,
                        text = content.text,
                        url = content.url,
                        path = content.path,
                        compressPath = content.compressPath
                    )
                )
            }

            // The ASSISTANT message is the only row created as NOT_GENERATED, and it starts with
            // no contents. getNotGeneratedImageMessage looks for this state before generateImage
            // will run, and updateAfterResponse later attaches results to this row.
            imageMessageDao.insertIgnore(
                ImageMessageEntity(
                    id = 0L,
                    generateId = generateId,
                    date = dateSeconds,
                    role = RoleEnum.ASSISTANT.name,
                    width = newRequestMessage.size.width,
                    height = newRequestMessage.size.height,
                    aspectRatioX = newRequestMessage.aspectRatio.aspectRatioX,
                    aspectRatioY = newRequestMessage.aspectRatio.aspectRatioY,
                    quality = newRequestMessage.qualityEnum.name,
                    number = newRequestMessage.number,
                    format = newRequestMessage.format,
                    background = newRequestMessage.backgroundEnum.name,
                    templateId = newRequestMessage.templateId,
                    templateName = newRequestMessage.templateName,
                    styleId = newRequestMessage.styleId,
                    styleName = newRequestMessage.styleName,
                    generateName = newRequestMessage.generateName,
                    tags = newRequestMessage.tags,
                    negativePrompt = newRequestMessage.negativePrompt,
                    generateAiType = newRequestMessage.imageGenerateAiTypeEnum.name,
                    messageState = ImageMessageStateEnum.NOT_GENERATED.name
                )
            )
            // The id returned here is the value that generateImage, enqueueImageGenerateWork and
            // the lookup and delete methods take as their generate id.
            return generateId
        } catch (e: Exception) {
            val bundle = Bundle().apply { putString("message", e.message) }
            AnalyticsHelper.logEventWithParams("createNewImageGenerateFailed", bundle)
            AppLogger.logException(e)
            return null
        }
    }

    /**
     * For each attached file, deletes the full-size copy and the compressed copy from disk, but
     * only when no content row still points to that path. For example, a file picked and then
     * dropped before any generate was saved has no rows, so both copies are removed. A file that
     * was saved into a generate is kept.
     */
    suspend fun deleteUnusedImageFiles(mContext: Context, imageUrls : List<AttachedFile>) {
        try {

            val db = AppDatabase.getInstance(mContext)
            val contentDao = db.getImageContentDao()

            // Both lookups run before either file is touched, and each file is judged on its own
            // entries.
            imageUrls.forEach { attachedFile ->



                val existingImageContentsForImage = contentDao.findByPath(attachedFile.path ?: "")
                // Only an empty result from findByCompressPath allows the compressed copy to be deleted.
                val existingImageContentsForCompress = contentDao.findByCompressPath(attachedFile.compressedPath ?: "")


                // A null path skips deletion even when the lookup is empty. When rows still use
                // the path, only an info line is logged and the file stays.
                if (existingImageContentsForImage.isEmpty() ) {
                    attachedFile.path?.let { imagePath ->
                        runCatching {
                            // There is no existence check here. A failed delete is caught by
                            // runCatching and logged as an error, so the remaining files are still
                            // processed.
                            ChatAppUtils.deleteFile(File(imagePath))
                            AppLogger.logInfo("Image Path kullanan bir kayıt olmadığı için dosya silindi. Silinen dosya yolu : " + imagePath)
                        }.onFailure { e ->
                            AppLogger.logError("Image Path kullanan bir kayıt olmadığı için dosya silinmeye çalışıldı fakat başarılı olunamadı. Dosya yolu : " + imagePath + " Hata: " + e + " ")
                        }
                    }
                }else{
                    AppLogger.logInfo("Sıkıştırılmamış Resim dosyası kaydı database de olduğu için silme işlemi gerçekleştirilmedi ")
                }


                // The compressed copy is decided separately from the original. If rows still use
                // the original but none use the compressed copy, only the compressed file is
                // deleted.
                if (existingImageContentsForCompress.isEmpty()) {
                    attachedFile.compressedPath?.let { compressedPath ->
                        runCatching {
                            ChatAppUtils.deleteFile(File(compressedPath))
                            AppLogger.logInfo("Image Compress  Path kullanan bir kayıt olmadığı için dosya silindi. Silinen dosya yolu : " + compressedPath)
                        }.onFailure { e ->
                            AppLogger.logError("Image Compress path kullanan bir kayıt olmadığı için dosya silinmeye çalışıldı fakat başarılı olunamadı. Dosya yolu : " + compressedPath + " Hata: " + e + " ")
                        }
                    }

                }else{
                    AppLogger.logInfo("Sıkıştırılmış Resim dosyası kaydı database de olduğu için silme işlemi gerçekleştirilmedi ")


                }


            }
            // This summary is logged even when single deletions failed, because those failures
            // were caught inside the loop.
            AppLogger.logInfo("Kullanılmayan resimler cihazdan silindi.")
        } catch (e: Exception) {
           // A database exception ends the loop, so attached files not yet visited keep their
           // files on disk.
           AppLogger.logError("Kullanılmayan resimler cihazdan silinirken hata alındı. "+e)
        }
    }
    /**
     * Removes IMAGE files from disk for every content of every message in the generate. The
     * content, message and generate rows are then deleted. Returns
     * false when the generate is missing or anything throws.
     */
    suspend fun deleteImageGenerateById(mContext: Context, imageGenerateId: Long): Boolean {
        try {
            val db = AppDatabase.getInstance(mContext)
            val imageGenerateDao = db.getImageGenerateDao()
            val imageMessageDao = db.getImageMessageDao()
            val imageContentDao = db.getImageContentDao()

            // A missing generate returns false before any message, content or file is touched.
            val generate = imageGenerateDao.getById(imageGenerateId) ?: return false
            // Messages are fetched by generate id, the same way the other generate-level methods
            // fetch them.
            val messages = imageMessageDao.getByConversationId(imageGenerateId)
            messages.forEach { message ->
                val contents = imageContentDao.getContentsByMessageId(message.id)
                contents.forEach { content ->
                    if (content.contentType == ContentTypeEnum.IMAGE.name) {
                        content.path?.let { path ->
                            runCatching {
                                val file = File(path)
                                if (file.exists()) ChatAppUtils.deleteFile(file)
                            }
                        }
                        content.compressPath?.let { path ->
                            runCatching {
                                val file = File(path)
                                if (file.exists()) ChatAppUtils.deleteFile(file)
                            }
                        }
                    }
                    // The content row goes after its files, whatever its type, so text rows are
                    // removed as well.
                    imageContentDao.delete(content)
                }
                // A message row is deleted only after all of its contents. The generate row is
                // deleted last, after every message under it.
                imageMessageDao.delete(message)
            }
            // An exception before this line leaves the generate row in place and returns false,
            // even if some files and rows were already removed.
            imageGenerateDao.delete(generate)
            return true
        } catch (e: Exception) {
            val bundle = Bundle().apply { putString("message", e.message) }
            AnalyticsHelper.logEventWithParams("deleteGenerateImageByGenerateIdFailed", bundle)
            AppLogger.logException(e)
            return false
        }
    }

    /**
     * Clears an assistant message's contents and files like cancelAssistantMessage does, but sets
     * the state to NOT_GENERATED. That is the state getNotGeneratedImageMessage accepts, so
     * generateImage can run this generate again. Returns false when the message is missing or a
     * step throws.
     */
    suspend fun emptyAssistantImageMessage(mContext: Context, assistantMessageId: Long): Boolean {
        try {
            val db = AppDatabase.getInstance(mContext)
            val imageMessageDao = db.getImageMessageDao()
            val imageContentDao = db.getImageContentDao()

            val existingMessage = imageMessageDao.getById(assistantMessageId) ?: return false

            val existingContents = imageContentDao.getContentsByMessageId(assistantMessageId)
            // All content rows are removed; only IMAGE rows have their path and compressPath files
            // deleted first.
            existingContents.forEach { content ->
                if (content.contentType == ContentTypeEnum.IMAGE.name) {
                    content.path?.let { path ->
                        runCatching {
                            val file = File(path)
                            if (file.exists()) ChatAppUtils.deleteFile(file)
                        }
                    }
                    content.compressPath?.let { path ->
                        runCatching {
                            val file = File(path)
                            if (file.exists()) ChatAppUtils.deleteFile(file)
                        }
                    }
                }
                imageContentDao.delete(content)
            }

            // The date is reset to now, so the cleared message carries the time it was emptied.
            val updatedMessage = existingMessage.apply {
                date = ChatAppUtils.dateToSeconds(Date())
                messageState = ImageMessageStateEnum.NOT_GENERATED.name
            }

            // Written back through insert with the unchanged id, the same way
            // cancelAssistantMessage saves its update.
            imageMessageDao.insert(updatedMessage)
            return true
        } catch (e: Exception) {
            val bundle = Bundle().apply { putString("message", e.message) }
            AnalyticsHelper.logEventWithParams("emptyAssistantImageMessageFailed", bundle)
            AppLogger.logException(e)
            return false
        }
    }

    /**
     * Builds a model tree for every stored generate. It runs one message query per generate and
     * one content query per message, and each message is converted by toMessageModel.
     */
    suspend fun getAllImageGenerateModels(mContext: Context): List<ImageGenerateModel> {
        val generateModels = mutableListOf<ImageGenerateModel>()
        try {
            val db = AppDatabase.getInstance(mContext)
            val imageGenerateDao = db.getImageGenerateDao()
            val imageMessageDao = db.getImageMessageDao()
            val imageContentDao = db.getImageContentDao()

            // Get all image generates
            val imageGenerates = imageGenerateDao.getAll()

            imageGenerates.forEach { imageGenerate ->
                // Get all messages for this generate
                val messages = imageMessageDao.getByConversationId(imageGenerate.id)

                // Each generate gets a fresh list, so one generate's messages never mix with
                // another's.
                val messageModels = ArrayList<ImageMessageModel>()

                messages.forEach { message ->
                    // Get contents for this message
                    val contents = imageContentDao.getContentsByMessageId(message.id)

                    // Convert message to model
                    val messageModel = message.toMessageModel(contents.toMutableList())

                    messageModels.add(messageModel)
                }

                // Create and add generate model after processing all messages
                val generateModel = ImageGenerateModel(
                    id = imageGenerate.id,
                    date = ChatAppUtils.secondsToDate(imageGenerate.date),
                    modelName = imageGenerate.modelName,
                    modelLabel = imageGenerate.modelLabel,
                    messages = messageModels,
                    limitName = imageGenerate.limitName
                )

                // A generate is added only after all of its messages are converted, so a generate
                // whose conversion throws is left out completely.
                generateModels.add(generateModel)
            }

            return generateModels
        } catch (e: Exception) {
            val bundle = Bundle().apply { putString("message", e.message) }
            AnalyticsHelper.logEventWithParams("getAllImageGenerateModelsFailed", bundle)
            AppLogger.logException(e)
            // The list is built outside the try, so on an exception the caller gets every generate
            // finished before the error, not an empty list.
            return generateModels
        }
    }

    /**
     * Runs the same conversion as one pass of getAllImageGenerateModels for a single generate.
     * Returns null when the generate row is missing or any query throws.
     */
    suspend fun getImageGenerateModelById(mContext: Context, imageGenerateId: Long): ImageGenerateModel? {
        try {
            val db = AppDatabase.getInstance(mContext)
            val imageGenerateDao = db.getImageGenerateDao()
            val imageMessageDao = db.getImageMessageDao()
            val imageContentDao = db.getImageContentDao()

            // Get the image generate
            val imageGenerate = imageGenerateDao.getById(imageGenerateId) ?: return null

            // Get all messages for this generate
            val messages = imageMessageDao.getByConversationId(imageGenerateId)

            val messageModels = ArrayList<ImageMessageModel>()

            // Process messages
            messages.forEach { message ->
                // Get contents for this message
                val contents = imageContentDao.getContentsByMessageId(message.id)

                // Convert message to model
                val messageModel = message.toMessageModel(contents.toMutableList())

                messageModels.add(messageModel)
            }

            // Return the generate model
            return ImageGenerateModel(
                id = imageGenerate.id,
                date = ChatAppUtils.secondsToDate(imageGenerate.date),
                modelName = imageGenerate.modelName,
                modelLabel = imageGenerate.modelLabel,
                messages = messageModels,
                limitName = imageGenerate.limitName
            )
        } catch (e: Exception) {
            val bundle = Bundle().apply { putString("message", e.message) }
            AnalyticsHelper.logEventWithParams("getGenerateImageModelByGenerateIdFailed", bundle)
            AppLogger.logException(e)
            return null
        }
    }
    /**
     * Sets generateName on every message of a generate and writes each row back one at a time. A
     * generate with no messages returns true without writing anything. A failure partway through
     * returns false, and the messages written before it keep the new name.
     */
    suspend fun renameImageMessages(mContext: Context, imageGenerateId: Long, newName: String): Boolean {
        return try {
            val db = AppDatabase.getInstance(mContext)
            val messageDao = db.getImageMessageDao()

            val allMessages = messageDao.getByConversationId(imageGenerateId)

            for (message in allMessages) {
                message.generateName = newName
                messageDao.insert(message)
            }

            true
        } catch (e: Exception) {
            AppLogger.logError("Rename failed error message : " + e)
            false
        }
    }


    /**
     * Runs one generation for a generate id. It returns without doing anything if the generate row
     * is missing, or if the ASSISTANT message from getByConversationId is not NOT_GENERATED. Stored
     * rows are turned into models, and the first USER message's compressed images are uploaded to
     * Firebase Storage. The API is then called, and each callback result is written back through
     * updateAfterResponse.
     */
    suspend fun generateImage(mContext: Context, imageGenerateId: Long, listener: ImageGenerateListener){
        // Declared outside the try so the finally block can see any URLs that were uploaded before
        // a later step threw or returned.
        var uploadedImageUrls: List<String> = emptyList()
        try {
            val db = AppDatabase.getInstance(mContext)
            val imageGenerateDao = db.getImageGenerateDao()
            val imageMessageDao = db.getImageMessageDao()
            val imageContentDao = db.getImageContentDao()


            // Both guards return quietly and never call the listener. For example, a generate
            // whose ASSISTANT row is CANCEL, or whose contents were already filled, stops at the
            // second line.
            val savedImageGenerateEntity = imageGenerateDao.getById(imageGenerateId) ?: return
            val savedImageMessageEntity = getNotGeneratedImageMessage(mContext, imageGenerateId) ?: return

            // Messages are read again after the guard, because getNotGeneratedImageMessage returns
            // only the ASSISTANT row.
            val messages = imageMessageDao.getByConversationId(imageGenerateId)

            val messageModels = ArrayList<ImageMessageModel>()

            // Each stored row is turned into an ImageMessageModel by hand. Every enum is read from
            // its stored name and falls back to a default when the string does not match.
            messages.forEach { message ->

                val roleEnum = when (message.role) {
                    // Any role other than "SYSTEM" or "ASSISTANT" is treated as USER, including
                    // unexpected strings.
                    RoleEnum.SYSTEM.name -> RoleEnum.SYSTEM
                    RoleEnum.ASSISTANT.name -> RoleEnum.ASSISTANT
                    else -> RoleEnum.USER
                }
                // An unrecognised quality string falls back to AUTO.
                val qualityEnum = when (message.quality) {
                    QualityEnum.HIGH.name -> QualityEnum.HIGH
                    QualityEnum.MEDIUM.name -> QualityEnum.MEDIUM
                    QualityEnum.LOW.name -> QualityEnum.LOW
                    QualityEnum.AUTO.name -> QualityEnum.AUTO
                    else -> {
                        QualityEnum.AUTO
                    }
                }

                // The stored string "PROCESSING" is read as ON_STREAM, and any unrecognised state
                // falls back to GENERATED.
                val messageStateEnum = when (message.messageState) {
                    ImageMessageStateEnum.GENERATED.name -> ImageMessageStateEnum.GENERATED
                    ImageMessageStateEnum.NOT_GENERATED.name -> ImageMessageStateEnum.NOT_GENERATED
                    "PROCESSING" -> ImageMessageStateEnum.ON_STREAM
                    ImageMessageStateEnum.FAILED.name -> ImageMessageStateEnum.FAILED
                    ImageMessageStateEnum.CANCEL.name -> ImageMessageStateEnum.CANCEL
                    ImageMessageStateEnum.EMPTY.name -> ImageMessageStateEnum.EMPTY
                    ImageMessageStateEnum.ON_STREAM.name -> ImageMessageStateEnum.ON_STREAM
                    ImageMessageStateEnum.CONTEXT_LENGTH_EXCEEDED.name -> ImageMessageStateEnum.CONTEXT_LENGTH_EXCEEDED
                    else -> {
                        ImageMessageStateEnum.GENERATED

                    }
                }

                // An unrecognised background string falls back to AUTO.
                val backgroundEnum = when (message.background) {
                    BackgroundEnum.TRANSPARENT.name -> BackgroundEnum.TRANSPARENT
                    BackgroundEnum.OPAQUE.name -> BackgroundEnum.OPAQUE
                    BackgroundEnum.AUTO.name -> BackgroundEnum.AUTO
                    else -> {
                        BackgroundEnum.AUTO
                    }
                }



                // Get contents for this message
                val contents = imageContentDao.getContentsByMessageId(message.id)
                val convertContentModels = ArrayList<ImageContentModel>()
                // Content types are mapped the same way: "IMAGE" becomes IMAGE, and an unknown
                // type string becomes TEXT.
                contents.forEach { content ->

                    val contentTypeEnum = when (content.contentType) {
                        ContentTypeEnum.TEXT.name -> ContentTypeEnum.TEXT
                        ContentTypeEnum.AUDIO.name -> ContentTypeEnum.AUDIO
                        ContentTypeEnum.IMAGE.name -> ContentTypeEnum.IMAGE
                        ContentTypeEnum.VIDEO.name -> ContentTypeEnum.VIDEO
                        ContentTypeEnum.DOCUMENT.name -> ContentTypeEnum.DOCUMENT
                        else -> {
                            ContentTypeEnum.TEXT
                        }
                    }




                    // generateId comes from the loaded generate row rather than the content row.
                    // The stored seconds are turned back into a Date.
                    val imageContentModel = ImageContentModel(
                        id = content.id,
                        messageId = message.id,
                        generateId = savedImageGenerateEntity.id,
                        date = ChatAppUtils.secondsToDate(content.date),
                        contentTypeEnum = contentTypeEnum,
                        text = content.text,
                        url = content.url,
                        path = content.path,
                        compressPath = content.compressPath
                    )
                    convertContentModels.add(imageContentModel)
                }


                // An unrecognised generation type falls back to TEXT_TO_IMAGE. The ASSISTANT
                // message's value chooses the API further down.
                val imageGenerateAiTypeEnum = when (message.generateAiType) {
                    ImageGenerateAiTypeEnum.TEXT_TO_IMAGE.name -> ImageGenerateAiTypeEnum.TEXT_TO_IMAGE
                    ImageGenerateAiTypeEnum.IMAGE_TO_IMAGE.name -> ImageGenerateAiTypeEnum.IMAGE_TO_IMAGE
                    else -> {
                        ImageGenerateAiTypeEnum.TEXT_TO_IMAGE
                    }
                }


                // The model keeps the entity's id, so a content url changed below still belongs to
                // the right message when the API gets the tree.
                val converted = ImageMessageModel(
                    id = message.id,
                    generateId = savedImageGenerateEntity.id,
                    date = ChatAppUtils.secondsToDate(message.date),
                    roleEnum = roleEnum,
                    size = Size(
                        width= message.width,
                        height = message.height
                    ),
                    aspectRatio = AspectRatio(
                        aspectRatioX = message.aspectRatioX,
                        aspectRatioY = message.aspectRatioY
                    ),
                    qualityEnum = qualityEnum,
                    number = message.number,
                    contents = convertContentModels,
                    format = message.format,
                    backgroundEnum = backgroundEnum,
                    templateId = message.templateId,
                    templateName = message.templateName,
                    styleId = message.styleId,
                    styleName = message.styleName,
                    generateName = message.generateName,
                    tags = message.tags,
                    negativePrompt = message.negativePrompt,
                    imageGenerateAiTypeEnum = imageGenerateAiTypeEnum,
                    messageState = messageStateEnum
                )

                messageModels.add(converted)
            }

            // Upload the compressed images of the first user message in the list
            val lastUserMessageModel = messageModels.firstOrNull { it.roleEnum == RoleEnum.USER }
            // Only IMAGE contents that have a compressed path are queued. Full-size paths are
            // never uploaded.
            val imagePathsToUpload = ArrayList<String>()

            if (lastUserMessageModel != null) {
                lastUserMessageModel.contents.forEach { content ->
                    if (content.contentTypeEnum == ContentTypeEnum.IMAGE) {
                        content.compressPath?.let {
                            imagePathsToUpload.add(it)
                        }
                    }
                }
            }

            // A text-only request has nothing to upload. uploadedImageUrls then stays empty and
            // the finally block has nothing to delete.
            if (imagePathsToUpload.isNotEmpty()) {
                val storageHelper = StorageHelper
                // On success, the result's data maps each local compressed path to the URL it was
                // uploaded to.
                val uploadResult = storageHelper.uploadImages(mContext, imagePathsToUpload)

                when (uploadResult) {
                    is StorageResult.Success -> {
                        val uploadedUrlMap = uploadResult.data // key: localCompressPath, value: firebaseUrl
                        uploadedImageUrls = uploadedUrlMap.values.toList() // Store for later deletion
                        AppLogger.logInfo("Resim dosyaları firebase storage a başarıyla aktarıldı . " + uploadedImageUrls)

                        // Transfer URLs back to the messageModels list
                        messageModels.forEach { messageModel ->
                            messageModel.contents.forEach { content ->
                                content.compressPath?.let { localPath ->
                                    if (uploadedUrlMap.containsKey(localPath)) {
                                        // The url is set on every matching content in every
                                        // message, not only the user message. For example, a
                                        // content whose compressPath is one of the map's keys gets
                                        // that key's uploaded URL.
                                        content.url = uploadedUrlMap[localPath]
                                    }
                                }
                            }
                        }
                    }
                    is StorageResult.Failure -> {
                        // On upload failure the API is never called; this branch finishes the
                        // generate on its own.
                        AppLogger.logError("Firebase'e resim yüklenemedi. Hata :" + uploadResult.exception)

                        // An empty content list with state FAILED makes updateAfterResponse store
                        // no contents and take its failure credit branch.
                        val imageResponse = AiImageResponse(
                            imageContentList = ArrayList<ImageContentModel>(),
                            imageMessageStateEnum = ImageMessageStateEnum.FAILED,
                            responseMessage = "Firebase storage add images error"
                        )

                        val imageGenerateModel = ImageGenerateModel(
                            id = savedImageGenerateEntity.id,
                            date = ChatAppUtils.secondsToDate(savedImageGenerateEntity.date),
                            modelName = savedImageGenerateEntity.modelName,
                            modelLabel = savedImageGenerateEntity.modelLabel,
                            messages = messageModels,
                            limitName = savedImageGenerateEntity.limitName
                        )
                        // The FAILED state is saved to the ASSISTANT row, then the status event is
                        // posted and the caller's onRetryResponse is called. The method then
                        // returns, and the finally block finds no uploaded URLs to delete.
                        updateAfterResponse(mContext, savedImageMessageEntity, imageResponse, imageGenerateModel)
                        EventBus.getDefault().post(GenerateStatusEvent())
                        listener.onRetryResponse(imageResponse)
                        return
                    }
                }
            }

            // Built after the URL rewrite, so the API gets contents whose url holds the uploaded
            // address.
            val imageGenerateModel = ImageGenerateModel(
                id = savedImageGenerateEntity.id,
                date = ChatAppUtils.secondsToDate(savedImageGenerateEntity.date),
                modelName = savedImageGenerateEntity.modelName,
                modelLabel = savedImageGenerateEntity.modelLabel,
                messages = messageModels,
                limitName = savedImageGenerateEntity.limitName
            )

            // The API class comes from the ASSISTANT message's generation type. When no ASSISTANT
            // model is found, the null branch falls back to TextToImageApi.
            val imageGenerateApi = when (messageModels.firstOrNull { it.roleEnum == RoleEnum.ASSISTANT }?.imageGenerateAiTypeEnum) {
                ImageGenerateAiTypeEnum.TEXT_TO_IMAGE -> TextToImageApi()
                ImageGenerateAiTypeEnum.IMAGE_TO_IMAGE -> ImageToImageApi()
                null -> TextToImageApi() // Default case
            }

            // The caller's listener is wrapped. Every result callback first stores the result
            // through updateAfterResponse, then posts GenerateStatusEvent, then forwards the
            // response.
            imageGenerateApi.generateImage(mContext,true,imageGenerateModel,

                object :ImageGenerateListener {
                    override fun onSuccessResponse(imageResponse: AiImageResponse) {
                        // The callbacks are not suspend functions, so each one starts its own
                        // coroutine on Dispatchers.IO. Inside it, the database write finishes
                        // before the event is posted and before the caller is notified.
                        CoroutineScope(Dispatchers.IO).launch {
                            updateAfterResponse(mContext, savedImageMessageEntity,imageResponse,imageGenerateModel)
                            EventBus.getDefault().post( GenerateStatusEvent())
                            listener.onSuccessResponse(imageResponse)
                        }

                    }

                    // Errors take the same path. updateAfterResponse picks the credit branch from
                    // the state inside the response, not from which callback fired.
                    override fun onErrorResponse(imageResponse: AiImageResponse) {
                        CoroutineScope(Dispatchers.IO).launch {
                            updateAfterResponse(mContext, savedImageMessageEntity,imageResponse,imageGenerateModel)
                            EventBus.getDefault().post( GenerateStatusEvent())
                            listener.onErrorResponse(imageResponse)
                        }

                    }

                    override fun onLog(logString: String) {
                        // Log lines are forwarded directly on the calling thread. Nothing is
                        // written to the database and no event is posted.
                        listener.onLog(logString)
                    }

                    // Every callback passes the same savedImageMessageEntity. When several fire,
                    // the last write decides the stored state.
                    override fun onCompleteResponse(imageResponse: AiImageResponse) {
                        CoroutineScope(Dispatchers.IO).launch {
                            updateAfterResponse(mContext, savedImageMessageEntity,imageResponse,imageGenerateModel)
                            EventBus.getDefault().post( GenerateStatusEvent())
                            listener.onCompleteResponse(imageResponse)
                        }

                    }

                    // A retry response is stored and broadcast the same way before it reaches the
                    // caller.
                    override fun onRetryResponse(imageResponse: AiImageResponse) {
                        CoroutineScope(Dispatchers.IO).launch {
                            updateAfterResponse(mContext, savedImageMessageEntity,imageResponse,imageGenerateModel)
                            EventBus.getDefault().post( GenerateStatusEvent())
                            listener.onRetryResponse(imageResponse)
                        }

                    }

                }
            )

        } catch (e: Exception) {
            // An exception before or during the API call is logged to analytics and the logger
            // only. The caller's listener is not called from here.
            val bundle = Bundle().apply { putString("message", e.message) }
            AnalyticsHelper.logEventWithParams("imageRequestApiFailed", bundle)
            AppLogger.logException(e)
        } finally {
            // finally runs on every exit, including the guard returns, the upload-failure return
            // and exceptions. Deletion is started in a separate IO coroutine, so generateImage
            // does not wait for it.
            if (uploadedImageUrls.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    AppLogger.logInfo("API işlemi tamamlandı. Yüklenen resimler Firebase Storage'dan siliniyor...")
                    // Deletion gets only the URLs produced by the upload in this call. A failed
                    // result is logged with its exception.
                    val deleteResult = StorageHelper.deleteUrls(uploadedImageUrls)
                    if (deleteResult is StorageResult.Success) {
                        AppLogger.logInfo("Geçici resimler başarıyla silindi.")
                    } else if (deleteResult is StorageResult.Failure) {
                        AppLogger.logException(deleteResult.exception, "Geçici resimler silinirken hata oluştu.")
                    }
                }
            }
        }
    }

    /**
     * Schedules ImageGenerateWorker for one generate id. The work needs a connected network. The
     * unique work name is built from the id with REPLACE, so enqueuing the same id again replaces
     * earlier work under that name; for example id 42 uses "generate_42".
     */
    fun enqueueImageGenerateWork(context: Context,  imageGenerateId: Long) {
        val workManager = WorkManager.getInstance(context)

        // The generate id is passed in the work input under this key.
        val inputData = workDataOf(
            "image_generate_id_key" to imageGenerateId

        )

        // The work stays pending until the device has a connected network.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The tag is the same string as the unique name, so work for one generate can be found by
        // either.
        val imageGenerateWorkRequest = OneTimeWorkRequestBuilder<ImageGenerateWorker>()
            .setInputData(inputData)
            .setConstraints(constraints)
            .addTag("generate_$imageGenerateId") // Unique tag for the WorkRequest
            .build()

        // Enqueue unique work with REPLACE policy to ensure a single work for this generate
        workManager.enqueueUniqueWork(
            "generate_$imageGenerateId", // Unique work name
            ExistingWorkPolicy.REPLACE, // Replace existing work if it exists
            imageGenerateWorkRequest
        )
    }
    /**
     * Stores one API result on the ASSISTANT message and settles its bookkeeping. On GENERATED it
     * inserts the returned contents, resets the generate's limit, calls grantCredits with true,
     * increments the launch count and logs a success event. On FAILED, CANCEL or EMPTY it calls
     * grantCredits with false and logs a failure event. Every state is then saved on the message.
     * Returns false if anything throws.
     */
    suspend fun updateAfterResponse(
        mContext: Context,
        savedAssistantMessage: ImageMessageEntity,
        imageResponse: AiImageResponse,
        imageGenerateModel: ImageGenerateModel
    ): Boolean {
        try {
            val db = AppDatabase.getInstance(mContext)
            val imageMessageDao = db.getImageMessageDao()
            val imageContentDao = db.getImageContentDao()

            // When the android id is null, both credit calls below are skipped, but the state is
            // still saved.
            val androidId = ChatAppUtils.getAndroidId(mContext)

            // The application context must be a MyApplication. Any other type throws here, and the
            // exception is caught and returns false before anything is written.
            val myApplication = mContext.applicationContext as MyApplication
            val creditManager = myApplication.creditManager

            // The credit amount is looked up by model name and depends on the stored generation
            // type. For example, an IMAGE_TO_IMAGE message whose model has image2ImageCreditAmount
            // 3 passes 3L to grantCredits. Any other type string leaves the amount null.
            var creditAmountForTheModel: Int? = null
            if (savedAssistantMessage.generateAiType == ImageGenerateAiTypeEnum.IMAGE_TO_IMAGE.name) {
                creditAmountForTheModel =
                    AiImageModelRepository.findModelByName(imageGenerateModel.modelName)?.image2ImageCreditAmount
            } else if (savedAssistantMessage.generateAiType == ImageGenerateAiTypeEnum.TEXT_TO_IMAGE.name) {
                creditAmountForTheModel =
                    AiImageModelRepository.findModelByName(imageGenerateModel.modelName)?.text2ImageCreditAmount
            }
            // A null or zero amount only logs an analytics event. The flow goes on and the amount
            // becomes 0L where it is used.
            if (creditAmountForTheModel == null || creditAmountForTheModel == 0) {
                AnalyticsHelper.logEvent("imgGnrtFinalizeCreditAmountNullOrZero")
            }


            val messageState =imageResponse.imageMessageStateEnum
                 when (messageState) {
                     ImageMessageStateEnum.GENERATED -> {
                    // Returned contents become new rows with id 0, attached to the saved ASSISTANT
                    // message and its generate.
                    val imageContentModels = imageResponse.imageContentList
                    val imageContentEntities = imageContentModels.map { imageContentModel ->
                        imageContentModel.toEntity(0, savedAssistantMessage.id, savedAssistantMessage.generateId)
                    }
                    imageContentEntities.forEach { imageContentEntity ->
                    imageContentDao.insert(imageContentEntity)
                }

                // The limit reset uses the limitName stored on the generate when it was created.
                LimitEnforcer.resetLimit(imageGenerateModel.limitName)
                AppLogger.logInfo("Limit kontrolü için arttırım yapıdı.")
                         androidId?.let {
                             val amount = creditAmountForTheModel?.toLong() ?: 0L
                             // Credits are granted with the amount found above, or 0L, and the
                             // flag true.
                             creditManager.grantCredits(it, amount, true)
                         }
                AppConfig.incrementLaunchCount()
                         // The model name is passed through sanitizeFileName before it becomes
                         // part of the event name.
                         AnalyticsHelper.logEvent(toEventName("imgGnrtFinishedSuccess_" + ChatAppUtils.sanitizeFileName(imageGenerateModel.modelName)))
            }

                     // These three states insert no contents and do not reset the limit. They only
                     // call grantCredits with false and log a failure event.
                     ImageMessageStateEnum.FAILED, ImageMessageStateEnum.CANCEL, ImageMessageStateEnum.EMPTY -> {
                         androidId?.let {
                             val amount = creditAmountForTheModel?.toLong() ?: 0L
                             creditManager.grantCredits(it, amount, false)
                         }
                         AnalyticsHelper.logEvent(toEventName("imgGnrtFinishedFail_" + ChatAppUtils.sanitizeFileName(imageGenerateModel.modelName)))
                     }

                     else -> {
                         // Other states only update the stored message state
                     }
                 }
                // The state is written after every branch, including states that changed nothing
                // else. The entity is changed in place, so the object captured by generateImage's
                // callbacks always holds the most recent state.
                savedAssistantMessage.messageState = messageState.name
                imageMessageDao.insert(savedAssistantMessage)

            return true
        } catch (e: Exception) {
            val bundle = Bundle().apply { putString("message", e.message) }
            AnalyticsHelper.logEventWithParams("updateAfterResponseFailed", bundle)
            AppLogger.logException(e)
            return false
        }
    }


}
