/*
 * Runs one queued image generation in the background. doWork reads the record id from the input
 * data and passes it to AiImageHelper.generateImage along with a listener bound to that id. Each
 * listener callback posts the response as an ImageResponseEvent on the default EventBus. A
 * response in the GENERATED state also shows the image-ready notification for the same id.
 */
package ai.chat.bot.gpt.chatai.worker

import ai.chat.bot.gpt.chatai.data.enums.ImageMessageStateEnum
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageResponse
import ai.chat.bot.gpt.chatai.helpers.NotificationHelper
import ai.chat.bot.gpt.chatai.helpers.ai_image.AiImageHelper
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import events.ImageResponseEvent
import generation.ImageGenerateListener
import logging.AppLogger
import org.greenrobot.eventbus.EventBus

/**
 * Runs one image generation queued by AiImageHelper.enqueueImageGenerateWork. Every step of the
 * response is posted as ImageResponseEvent for the open result screen, and a GENERATED result
 * shows the image-ready notification.
 */
class ImageGenerateWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // getLong returns -1 when the key is absent, so -1 means no record was named; the work
        // then fails instead of asking to generate nothing.
        val imageGenerateId = inputData.getLong("image_generate_id_key", -1L)
        if (imageGenerateId == -1L) {
            return Result.failure()
        }
        AiImageHelper.generateImage(applicationContext, imageGenerateId, ResponseListener(imageGenerateId))
        // Success only means generateImage returned; how the generation itself went reaches
        // subscribers through the posted events, not through this Result.
        return Result.success()
    }

    private inner class ResponseListener(private val imageGenerateId: Long) : ImageGenerateListener {

        override fun onSuccessResponse(imageResponse: AiImageResponse) = postResponse(imageResponse)

        override fun onErrorResponse(imageResponse: AiImageResponse) = postResponse(imageResponse)

        override fun onCompleteResponse(imageResponse: AiImageResponse) = postResponse(imageResponse)

        override fun onRetryResponse(imageResponse: AiImageResponse) = postResponse(imageResponse)

        override fun onLog(logString: String) {
            AppLogger.logInfo(logString)
        }

        /**
         * Success, error, retry and complete all take this one path, so subscribers tell them
         * apart by the response's state, not by the callback.
         */
        private fun postResponse(imageResponse: AiImageResponse) {
            EventBus.getDefault().post(ImageResponseEvent(imageResponse, imageGenerateId))
            if (imageResponse.imageMessageStateEnum == ImageMessageStateEnum.GENERATED) {
                NotificationHelper.showImageReadyNotification(applicationContext, imageGenerateId)
            }
        }
    }
}
