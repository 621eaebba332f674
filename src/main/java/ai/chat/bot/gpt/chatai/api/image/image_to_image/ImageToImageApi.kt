/*
 * Sends an image-to-image generation request and reports its progress and outcome through an
 * ImageGenerateListener. generateImage builds a payload string with the generator from
 * createImageRepository and gathers the compressed image files of the first user message. It posts
 * them, with the encrypted payload and encrypted headers, as a multipart form to the host from
 * getBaseUrl. The OkHttp callback is bridged into the suspend function with
 * suspendCancellableCoroutine. One AiImageResponse is mutated and passed to every response
 * callback, and a listenerNotified flag shared by the callback and the outer catch keeps the
 * listener from being told twice about one failure.
 */
package ai.chat.bot.gpt.chatai.api.image.image_to_image

import logging.AppLogger
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageMessageStateEnum
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageResponse
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageMessageModel
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.CryptoUtil
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import ai.chat.bot.gpt.chatai.utils.TimeUtils
import ai.chat.bot.gpt.chatai.utils.truncateTo40
import android.content.Context
import android.os.Bundle
import app.config.AppConfig
import imagegen.ImageApi
import generation.ImageGenerateListener
import imagegen.ImageGenerator
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Holds no state besides the tag; a new generator and a new OkHttpClient are created on each
 * generateImage call.
 */
class ImageToImageApi : ImageApi {

    /**
     * Prefixes every onLog message and is embedded in every analytics event name sent from here.
     */
    private val tag = "ApiImageToImage"


    /**
     * Supplies the generator whose build output becomes the encrypted "data" form field; an empty
     * result aborts the request before any network work.
     */
    fun createImageRepository(): ImageGenerator {
        return ImageToImageJsonBuilder()
    }

    /**
     * Joined with AppConfig.image2ImagePath to form the request URL.
     */
    fun getBaseUrl(): String {
        return AppConfig.apiHost
    }

    /**
     * Suspends until the HTTP call ends. A generated, empty, server-reported error, parse-error or
     * HTTP-error outcome returns normally after one completion or error callback. Network
     * failures, exceptions while reading the response and setup errors notify the listener and
     * then rethrow, and coroutine cancellation is rethrown as CancellationException.
     */
    override suspend fun generateImage(context: Context,retry: Boolean,model: ImageGenerateModel,listener: ImageGenerateListener) {
        // Starts in PROCESSING with an empty content list and message, and the listener gets it
        // through onSuccessResponse before anything can fail.
        val aiImageResponse = AiImageResponse(mutableListOf(), ImageMessageStateEnum.PROCESSING,"")
        listener.onSuccessResponse(aiImageResponse)
        listener.onLog("$tag Start")

        // Keeps the OkHttp call once created so the outer catch can test whether it was cancelled;
        // it stays null if setup fails before the request is made.
        var callRef: Call? = null
        // Set by the callback when it has already notified the listener before resuming with an
        // exception.
        var listenerNotified = false
        try {
            val appName = AppConfig.appName
            val messageListModel : List<ImageMessageModel> = model.messages
            val images = mutableListOf<String>()
            val repo = createImageRepository()
            val data = repo.build(context = context,model = model)
            // An empty payload marks the response FAILED, reports it through onErrorResponse and
            // returns without throwing, so callers see no exception in this case.
            if (data.isEmpty()){
                aiImageResponse.imageMessageStateEnum = ImageMessageStateEnum.FAILED
                listener.onErrorResponse(aiImageResponse)
                return
            }
             // Defaults used when no assistant message exists; both are handed to ImageFileHelper
             // when a result is saved locally.
             var format : String = "png"
             var name : String = ""

            // Only the first USER and the first ASSISTANT message are consulted; later messages of
            // either role are ignored.
            val userMsg = messageListModel.firstOrNull { it.roleEnum == RoleEnum.USER }
            val assistantMsg = messageListModel.firstOrNull { it.roleEnum == RoleEnum.ASSISTANT }
            assistantMsg?.let {
                format = it.format
                name = it.generateName
            }

            // Collects compressPath of each IMAGE content of that user message; contents with a
            // null compressPath are skipped, and with no user message the list stays empty.
            userMsg?.let {
                it.contents.let { content ->
                    content.filter { it.contentTypeEnum == ContentTypeEnum.IMAGE}.let {filteredImage ->
                        filteredImage.forEach { path->
                            path.compressPath ?.let {url->
                                images.add(url)
                            }
                        }
                    }
                }
            }
            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // Paths whose file does not exist are skipped silently, so the form may carry no image
            // part at all. Each existing file is sent under the repeated field name "image[]" with
            // media type image/webp, whatever its real format.
            images.forEach { imagePath ->
                val file = File(imagePath)
                if (file.exists()) {
                    val fileRequestBody = file.asRequestBody("image/webp".toMediaTypeOrNull())
                    multipartBuilder.addFormDataPart(
                        "image[]",
                        file.name,
                        fileRequestBody
                    )
                }
            }

            // Seconds; a fresh client is built with these limits for every call.
            val timeoutConnection: Long = 10
            val timeoutRead: Long = 120

            val client = OkHttpClient().newBuilder()
                .connectTimeout(timeoutConnection, TimeUnit.SECONDS)
                .readTimeout(timeoutRead, TimeUnit.SECONDS)
                .build()

            // Prefers the server clock and falls back to local UTC seconds when fetchServerTime
            // returns null or throws. The same value goes into both header tokens, so they always
            // agree.
            val currentTimeStamp: Long = try {
                ChatAppUtils.fetchServerTime() ?: TimeUtils.getUtcTimestampSeconds()
            } catch (e: Exception) {
                TimeUtils.getUtcTimestampSeconds()
            }

            listener.onLog("$tag get currentTimeStamp: $currentTimeStamp")

            // Token and app key are each joined to the timestamp with a triple-underscore
            // separator and encrypted under different keys; the payload reuses the app-key key.
            // With a timestamp of 1000, the token plaintext is the configured token followed by
            // "___1000".
            val tokenData = AppConfig.apiToken + "___" + currentTimeStamp
            val encryptedToken = CryptoUtil.encrypt(tokenData, AppConfig.aesTokenKey)

            val keyData = AppConfig.apiAppKey + "___" + currentTimeStamp
            val encryptedAppKey = CryptoUtil.encrypt(keyData, AppConfig.aesAppKey)

            val encryptedData = CryptoUtil.encrypt(data, AppConfig.aesAppKey)

            // Falls back to the literal "<unknown>" when the Android ID is null, so the header is
            // always set.
            val deviceId = ChatAppUtils.getAndroidId(context) ?: "<unknown>"

            // Added after the image parts, so the encrypted payload is the last part of the form.
            multipartBuilder.addFormDataPart("data", encryptedData)
            val requestData = multipartBuilder.build()

            val fullUrl = getBaseUrl() + AppConfig.image2ImagePath
            val request = Request.Builder()
                .url(fullUrl)
                .addHeader("x-token", encryptedToken)
                .addHeader("x-appkey", encryptedAppKey)
                .addHeader("x-appcode", appName)
                .addHeader("x-device-id", deviceId)
                .post(requestData)
                .build()

            // Bridges OkHttp's asynchronous enqueue into this suspend function; the coroutine
            // resumes once, from onFailure or onResponse, or is cancelled.
            suspendCancellableCoroutine<Unit> { continuation ->
                val call = client.newCall(request)
                callRef = call
                // Runs if the coroutine is cancelled while waiting: it cancels the HTTP call and
                // reports CANCEL through onRetryResponse. The continuation is then inactive, so
                // the callbacks that call.cancel() triggers skip their own listener calls.
                continuation.invokeOnCancellation {
                    listener.onLog("$tag Coroutine cancelled, cancelling OkHttp call.")
                    call.cancel()
                    aiImageResponse.imageMessageStateEnum = ImageMessageStateEnum.CANCEL
                    aiImageResponse.responseMessage = "Request cancelled by worker"
                    listener.onRetryResponse(aiImageResponse)
                }

                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // Ignored once the continuation is no longer active, for example after
                        // cancellation, so the listener is not notified twice.
                        if (continuation.isActive) {
                            // A failure counts as cancellation when its message contains
                            // "Canceled" in any case or the call reports isCanceled. Those go to
                            // onRetryResponse with CANCEL; all others go to onErrorResponse with
                            // FAILED plus an analytics event.
                            if (e.message?.contains("Canceled", ignoreCase = true) == true || call.isCanceled()) {
                                listener.onLog("$tag Request failed due to cancellation: ${e.message}")
                                aiImageResponse.imageMessageStateEnum = ImageMessageStateEnum.CANCEL
                                aiImageResponse.responseMessage = ""
                                listener.onRetryResponse(aiImageResponse)
                            } else {
                                aiImageResponse.imageMessageStateEnum = ImageMessageStateEnum.FAILED
                                aiImageResponse.responseMessage = e.message ?: "Unknown network error"
                                listener.onLog("$tag Request onFailure: ${e.message}")
                                listener.onErrorResponse(aiImageResponse)

                                val eventName = "apiRequestFailure_$tag".truncateTo40()
                                val params = Bundle().apply {
                                    putString("message", e.message)
                                }
                                AnalyticsHelper.logEventWithParams(eventName, params)
                                AppLogger.warning("Request OnFailure")
                                AppLogger.error(e)
                                listener.onLog("$tag Request OnFailure")
                            }
                            // Set before resuming, so the outer catch, which receives this
                            // IOException, rethrows it without a second listener callback.
                            listenerNotified = true
                            continuation.resumeWithException(e)
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // A response that arrives after cancellation is closed and dropped.
                        if (!continuation.isActive) {
                            response.close()
                            return
                        }
                        try {
                            if (response.isSuccessful) {
                                AppLogger.info("Api Response Successful")
                                AnalyticsHelper.logEvent("apiResponseSuccessful_$tag".truncateTo40())
                                listener.onLog("$tag Response Successful")

                                // string() reads the whole body; an exception here is caught by
                                // the surrounding try, reported as FAILED and resumed as an
                                // exception.
                                val body = response.body?.string()
                                if (!body.isNullOrEmpty()) {
                                    listener.onLog("$tag ResponseBody Not Empty")
                                    try {
                                        val contentList = mutableListOf<ImageContentModel>()
                                        val json = JSONObject(body)
                                        // optString returns "" for an absent key, so a missing
                                        // field behaves like an empty one.
                                        val imageUrl = json.optString("image", "")
                                        val rawBase64Image = json.optString("imageBase64", "")

                                        // With neither field present, the status decides between
                                        // FAILED carrying the server message and EMPTY; both
                                        // outcomes reach the listener through onCompleteResponse.
                                        if (imageUrl.isEmpty() && rawBase64Image.isEmpty()) {
                                            val status = json.optString("status", "")
                                            // Only "error" and "failed" count as failures, and the
                                            // server's message is passed on. This path uses
                                            // onCompleteResponse, not onErrorResponse.
                                            if (status == "error" || status == "failed") {
                                                val error = json.optString("message", "")
                                                aiImageResponse.imageMessageStateEnum = ImageMessageStateEnum.FAILED
                                                aiImageResponse.responseMessage = error
                                                listener.onCompleteResponse(aiImageResponse)

                                                val eventName = "apiResponseError_$tag".truncateTo40()
                                                val params = Bundle().apply {
                                                    putString("message", error)
                                                }
                                                AnalyticsHelper.logEventWithParams(eventName, params)

                                                listener.onLog("$tag responseError : $error")
                                            } else {
                                                // Any other status, including a missing one, gives
                                                // EMPTY and leaves the message unchanged.
                                                aiImageResponse.imageMessageStateEnum = ImageMessageStateEnum.EMPTY
                                                listener.onCompleteResponse(aiImageResponse)
                                                listener.onLog("$tag responseError : unknown")
                                            }
                                        } else {
                                            // When both fields are present both are saved, giving
                                            // up to two images; a null or empty path from
                                            // ImageFileHelper drops that image without an error.
                                            if (imageUrl.isNotEmpty()) {
                                                val localPathFromUrl = ImageFileHelper.downloadImageFromUrl(context, imageUrl, name, format)
                                                if (localPathFromUrl != null && localPathFromUrl.isNotEmpty()) { // Check for non-null and non-empty success
                                                    contentList.add(
                                                        ImageContentModel(
                                                            0L,
                                                            0L,
                                                            0L,
                                                            date = Date(),
                                                            contentTypeEnum = ContentTypeEnum.IMAGE,
                                                            path = localPathFromUrl
                                                        )
                                                    )
                                                }
                                            }

                                            if (rawBase64Image.isNotEmpty()) {
                                                val localPathFromBase64 = ImageFileHelper.saveBase64File(context, rawBase64Image, name, format)
                                                if (localPathFromBase64 != null && localPathFromBase64.isNotEmpty()) { // Check for non-null and non-empty success
                                                    contentList.add(
                                                        ImageContentModel(
                                                            0L,
                                                            0L,
                                                            0L,
                                                            date = Date(),
                                                            contentTypeEnum = ContentTypeEnum.IMAGE,
                                                            path = localPathFromBase64
                                                        )
                                                    )
                                                }
                                            }

                                            // GENERATED only if at least one image was saved
                                            // locally; EMPTY when every save returned null or
                                            // empty.
                                            if (contentList.isNotEmpty()){
                                                aiImageResponse.imageMessageStateEnum = ImageMessageStateEnum.GENERATED
                                                aiImageResponse.imageContentList = contentList
                                                listener.onCompleteResponse(aiImageResponse)
                                                AnalyticsHelper.logEvent("apiImageListNotEmpty_$tag".truncateTo40())
                                                listener.onLog("$tag contentListNotEmpty")
                                            } else {
                                                aiImageResponse.imageMessageStateEnum = ImageMessageStateEnum.EMPTY
                                                listener.onCompleteResponse(aiImageResponse)
                                                AnalyticsHelper.logEvent("apiImageListEmpty_$tag".truncateTo40())
                                                listener.onLog("$tag contentListEmpty")
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // JSON parsing and file-saving exceptions land here:
                                        // FAILED through onErrorResponse, after which the
                                        // coroutine still resumes normally instead of throwing.
                                        aiImageResponse.imageMessageStateEnum = ImageMessageStateEnum.FAILED
                                        listener.onErrorResponse(aiImageResponse)
                                        val eventName = "apiResponseError_$tag".truncateTo40()
                                        val params = Bundle().apply {
                                            putString("message",  e.message)
                                        }
                                        AnalyticsHelper.logEventWithParams(eventName, params)
                                        // Logs the raw body and the unencrypted payload next to
                                        // the error message.
                                        listener.onLog("$tag responseError : ${e.message} body: $body data:"+data)
                                    }
                                } else {
                                    aiImageResponse.imageMessageStateEnum = ImageMessageStateEnum.FAILED
                                    listener.onErrorResponse(aiImageResponse)
                                    listener.onLog("$tag ResponseBody Empty")
                                    AnalyticsHelper.logEvent("apiResponseBodyEmpty_$tag".truncateTo40())
                                }
                            } else {
                                // A non-2xx status gives FAILED through onErrorResponse, and the
                                // body is never read.
                                aiImageResponse.imageMessageStateEnum = ImageMessageStateEnum.FAILED
                                listener.onErrorResponse(aiImageResponse)
                                AppLogger.warning("Request not successful")
                                AnalyticsHelper.logEvent("apiResponseNotSuccessful_$tag".truncateTo40())
                                listener.onLog("$tag response not Successful")
                            }
                            // Reached after every handled branch above, the caught parsing failure
                            // included, so the suspend call returns normally.
                            continuation.resume(Unit)
                        } catch (e: Exception) {
                            // Only an exception thrown before resume, such as a body read failure,
                            // reaches the listener here, and only while the continuation is still
                            // active.
                            if (continuation.isActive) {
                                aiImageResponse.imageMessageStateEnum = ImageMessageStateEnum.FAILED
                                aiImageResponse.responseMessage = e.message ?: "Unknown error during response handling"
                                listener.onErrorResponse(aiImageResponse)
                                listenerNotified = true
                                continuation.resumeWithException(e)
                            }
                        } finally {
                            // Closes the response on every path, after the body has been read.
                            response.close()
                        }
                    }
                })
            }

        } catch (coroutineCancelEx: kotlin.coroutines.cancellation.CancellationException) {
            // Rethrown with no listener callback here; when cancellation came during the wait,
            // invokeOnCancellation has already reported CANCEL.
            listener.onLog("$tag getResponse - Operation was cancelled by Coroutine: ${coroutineCancelEx.message}")
            throw coroutineCancelEx

        } catch (e: Exception) {
            // The callback has already reported this failure, so it is only rethrown.
            if (listenerNotified) throw e
            aiImageResponse.responseMessage = e.message ?: "Unknown error in getResponse"

            // Without an earlier notification, the error counts as cancellation when the stored
            // call was cancelled or its cause is an IOException whose message contains "Canceled";
            // with callRef null, only the cause test applies.
            if (callRef?.isCanceled() == true || e.cause is IOException && e.cause?.message?.contains("Canceled", ignoreCase = true) == true) {
                listener.onLog("$tag Request Exception (likely due to cancellation during setup or early failure): ${e.message}")
                aiImageResponse.imageMessageStateEnum = ImageMessageStateEnum.CANCEL
                listener.onRetryResponse(aiImageResponse)
            } else {
                listener.onLog("$tag getResponse general error: ${e.message}")
                aiImageResponse.imageMessageStateEnum = ImageMessageStateEnum.FAILED
                listener.onErrorResponse(aiImageResponse)
            }
            val eventName = "apiRequestError_$tag".truncateTo40()
            val params = Bundle().apply {
                putString("message", e.message)
            }
            AnalyticsHelper.logEventWithParams(eventName, params)

            // Every exception that reaches this block is logged to analytics and rethrown, so the
            // caller sees it after the listener callback.
            throw e
        }
    }
}
