/*
 * Sends a text-to-image request as a multipart POST and reports its progress and outcome to an
 * ImageGenerateListener. generateImage first reports PROCESSING and builds the prompt through
 * createPromptSource. It then attaches image files from the first user message and signs the
 * headers with encrypted credentials that carry a timestamp. It suspends on
 * suspendCancellableCoroutine while OkHttp runs the call asynchronously. ResponseCallback parses
 * the JSON body, saves the returned images and resumes the coroutine, while CancelHandler cancels
 * the call if the coroutine is cancelled. All three share and mutate one AiImageResponse, whose
 * state lets generateImage's catch block tell whether the callback has already reported.
 */
package ai.chat.bot.gpt.chatai.api.image.text_to_image

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageMessageStateEnum
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageResponse
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.CryptoUtil
import ai.chat.bot.gpt.chatai.utils.TimeUtils
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import ai.chat.bot.gpt.chatai.utils.truncateTo40
import app.config.AppConfig
import logging.AppLogger
import imagegen.ImageApi
import generation.ImageGenerateListener
import imagegen.ImageGenerator
import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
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
 * The open methods createPromptSource and getBaseUrl choose the prompt builder and the host; the
 * rest of the request flow is fixed in this class.
 */
class TextToImageApi : ImageApi {

    /**
     * The nested classes read this through api.tag, so every onLog message and analytics event
     * name from the request carries the same prefix.
     */
    private val tag = "ApiTextToImage"

    /**
     * Reports onSuccessResponse (PROCESSING), then reports the outcome through the listener. Returns when the HTTP
     * callback resumes the coroutine, and rethrows request failures after reporting them.
     */
    override suspend fun generateImage(
        context: Context,
        isNSFW: Boolean,
        imageGenerateModel: ImageGenerateModel,
        listener: ImageGenerateListener
    ) {
        // This one object is passed to every listener callback and changed in place, so listeners
        // get the same reference each time with a new state.
        val imageResponse = AiImageResponse(
            imageContentList = mutableListOf(),
            imageMessageStateEnum = ImageMessageStateEnum.PROCESSING,
            responseMessage = ""
        )
        // PROCESSING is reported before any check, so a listener sees it even when the prompt
        // turns out empty and FAILED follows at once.
        listener.onSuccessResponse(imageResponse)
        listener.onLog("$tag Start")
        // Holds the OkHttp call for the catch block's cancellation check; it stays null if setup
        // throws before the call is created.
        var call: Call? = null

        try {
            val appName = AppConfig.appName
            val messageList = imageGenerateModel.messages
            val imagePathList = mutableListOf<String>()
            // Called once per request, so an override can hand back a fresh builder for each call.
            val promptSource = createPromptSource()
            val promptSourceModel = promptSource.build(context, imageGenerateModel)
            // These defaults apply when there is no assistant message: png and an empty name are
            // passed on to the image saving in ResponseCallback.
            var format: String = "png"
            var generateImageName: String = ""

            // An empty prompt stops the request before any network work, and the function returns
            // normally after reporting FAILED rather than throwing.
            if (promptSourceModel.isEmpty()) {
                imageResponse.imageMessageStateEnum = ImageMessageStateEnum.FAILED
                listener.onErrorResponse(imageResponse)
                return
            }


            // Only the first USER and the first ASSISTANT message are used. The assistant message
            // supplies the output format and file name, and the user message supplies the input
            // images.
            val userMessage = messageList.firstOrNull { it.roleEnum == RoleEnum.USER }
            val aiMessage = messageList.firstOrNull { it.roleEnum == RoleEnum.ASSISTANT }
            if (aiMessage != null) {
                format = aiMessage.format
                generateImageName = aiMessage.generateName
            }

            // Only IMAGE contents with a non-null compressPath are attached; other contents are
            // skipped silently.
            userMessage?.contents?.forEach { contentModel ->
                if (contentModel.contentTypeEnum == ContentTypeEnum.IMAGE) {
                    contentModel.compressPath?.let { imagePath ->
                        imagePathList.add(imagePath)
                    }
                }
            }

            // Build multipart request
            val requestBodyBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
            // Paths whose file no longer exists are skipped, so the body may hold no image parts
            // and still be sent with only the data part. Every file is labelled image/webp
            // whatever its extension, all under the repeated field name image[].
            imagePathList.forEach { imagePath ->
                val imageFile = File(imagePath)
                if (imageFile.exists()) {
                    val requestFile =
                        imageFile.asRequestBody("image/webp".toMediaTypeOrNull())
                    requestBodyBuilder.addFormDataPart("image[]", imageFile.name, requestFile)
                }
            }

            // A new client is built on each call; the connection must open within 10 s, and reads
            // may wait up to 120 s for the server's reply.
            val client = OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build()

            // fetchServerTime is preferred; if it returns null or throws, the local UTC seconds
            // are used, so a failed time lookup never stops the request.
            val currentTimeStamp = try {
                ChatAppUtils.fetchServerTime() ?: TimeUtils.getUtcTimestampSeconds()
            } catch (_: Exception) {
                TimeUtils.getUtcTimestampSeconds()
            }

            listener.onLog("$tag get currentTimeStamp: $currentTimeStamp")

            // Token and app key are each joined to the timestamp with "___" before encryption, so
            // key "abc" at timestamp 12345 becomes "abc___12345". The token uses aesTokenKey,
            // while the app key and the prompt share aesAppKey.
            val encryptedToken =
                CryptoUtil.encrypt("${AppConfig.apiToken}___$currentTimeStamp", AppConfig.aesTokenKey)
            val encryptedAppKey =
                CryptoUtil.encrypt("${AppConfig.apiAppKey}___$currentTimeStamp", AppConfig.aesAppKey)
            val encryptedPrompt =
                CryptoUtil.encrypt(promptSourceModel, AppConfig.aesAppKey)

            // With no Android ID, the device header carries the literal "<unknown>".
            val androidId = ChatAppUtils.getAndroidId(context)

            // The data part is added after the image parts, so it comes last in the multipart
            // body.
            requestBodyBuilder.addFormDataPart("data", encryptedPrompt)

            val requestBody = requestBodyBuilder.build()

            // The URL is getBaseUrl() followed directly by text2ImagePath with no separator added,
            // so one of the two must supply the slash.
            val request = Request.Builder()
                .url("${getBaseUrl()}${AppConfig.text2ImagePath}")
                .addHeader("x-token", encryptedToken)
                .addHeader("x-appkey", encryptedAppKey)
                .addHeader("x-appcode", appName)
                .addHeader("x-device-id", androidId ?: "<unknown>")
                .post(requestBody)
                .build()

            // Suspends until ResponseCallback resumes the continuation or the coroutine is
            // cancelled. The cancellation handler is registered before enqueue, so a cancellation
            // during the request always reaches the call.
            suspendCancellableCoroutine<Unit> { cont ->
                val newCall = client.newCall(request)
                // The lambda runs before suspendCancellableCoroutine suspends, so call is already
                // set when any later exception reaches the catch below.
                call = newCall
                cont.invokeOnCancellation(CancelHandler(listener, this, newCall, imageResponse))
                newCall.enqueue(
                    ResponseCallback(
                        cont,
                        listener,
                        this,
                        imageResponse,
                        context,
                        generateImageName,
                        format,
                        promptSourceModel
                    )
                )

            }
        } catch (e: CancellationException) {
            // Cancellation is only logged here; the CANCEL state and onRetryResponse come from
            // CancelHandler, and rethrowing lets the cancellation reach the caller.
            listener.onLog("$tag getResponse - Operation was cancelled by Coroutine: ${e.message}")
            throw e
        } catch (e: Exception) {
            // A failure the HTTP callback has already reported is only rethrown.
            if (imageResponse.imageMessageStateEnum != ImageMessageStateEnum.PROCESSING) throw e
            // Reaching here in PROCESSING means no callback has reported yet, for example when
            // encryption or request building throws before enqueue.
            imageResponse.responseMessage = e.message ?: "Unknown error in getResponse"

            // Cancellation is inferred two ways: the call itself is marked cancelled, or the cause
            // is an IOException whose message contains "Canceled" in any letter case. Either one
            // gives CANCEL through onRetryResponse instead of FAILED.
            val isCancellationByCallEvent = call?.isCanceled() == true
            val causeIsCancellation =
                e.cause is IOException && e.cause?.message?.contains("Canceled", ignoreCase = true) == true

            if (isCancellationByCallEvent || causeIsCancellation) {
                listener.onLog("$tag Request Exception (likely due to cancellation during setup or early failure): ${e.message}")
                imageResponse.imageMessageStateEnum = ImageMessageStateEnum.CANCEL
                listener.onRetryResponse(imageResponse)

            } else { // General error
                listener.onLog("$tag getResponse general error: ${e.message}")
                imageResponse.imageMessageStateEnum = ImageMessageStateEnum.FAILED
                listener.onErrorResponse(imageResponse)
            }
            val param = Bundle().apply {
                putString("message", e.message)
            }
            // The raw exception message is the event's only parameter.
            AnalyticsHelper.logEventWithParams(truncateTo40("apiRequestError_$tag"), param)
            // The error is rethrown after being reported, so the caller of generateImage also sees it.
            throw e
        }
    }

    /**
     * Whatever its build method returns becomes the encrypted data field, and an empty result
     * aborts the request.
     */
    open fun createPromptSource(): ImageGenerator {
        return TextToImageJsonBuilder()
    }

    /**
     * Prefix of the request URL, joined directly to the configured path.
     */
    open fun getBaseUrl(): String {
        return AppConfig.apiHost
    }

    /**
     * Runs when the coroutine is cancelled while suspended. It cancels the OkHttp call and reports
     * CANCEL through onRetryResponse with a fixed message. It holds api only to read its tag.
     */
    private class CancelHandler(
        private val listener: ImageGenerateListener,
        private val api: TextToImageApi,
        private val call: Call,
        private val imageResponse: AiImageResponse
    ) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            listener.onLog("${api.tag} Coroutine cancelled, cancelling OkHttp call.")
            call.cancel()
            imageResponse.imageMessageStateEnum = ImageMessageStateEnum.CANCEL
            imageResponse.responseMessage = "Request cancelled by worker"
            listener.onRetryResponse(imageResponse)
        }
    }

    private class ResponseCallback(
        private val cont: CancellableContinuation<Unit>,
        private val listener: ImageGenerateListener,
        private val api: TextToImageApi,
        private val imageResponse: AiImageResponse,
        private val context: Context,
        private val generateImageName: String,
        private val format: String,
        private val promptSourceModel: String
    ) : Callback {
        /**
         * Once the coroutine is cancelled, cont is no longer active. The failure that
         * CancelHandler's call.cancel() causes is then dropped here, leaving CancelHandler's
         * report as the only one.
         */
        override fun onFailure(callbackCall: Call, e: IOException) {
            if (cont.isActive) {
                // A failure whose message contains "Canceled", or whose call was cancelled,
                // becomes CANCEL with an empty message; any other IOException becomes FAILED
                // carrying the exception message.
                if (e.message?.contains("Canceled", ignoreCase = true) == true || callbackCall.isCanceled()) {
                    listener.onLog("${api.tag} Request failed due to cancellation: ${e.message}")
                    imageResponse.imageMessageStateEnum = ImageMessageStateEnum.CANCEL
                    imageResponse.responseMessage = ""
                    listener.onRetryResponse(imageResponse)
                } else {
                    imageResponse.imageMessageStateEnum = ImageMessageStateEnum.FAILED
                    imageResponse.responseMessage = e.message ?: "Unknown network error"
                    listener.onLog("${api.tag} Request onFailure: ${e.message}")
                    listener.onErrorResponse(imageResponse)
                    val param = Bundle().apply {
                        putString("message", e.message)
                    }
                    AnalyticsHelper.logEventWithParams(truncateTo40("apiRequestFailure_${api.tag}"), param)
                    AppLogger.tree.info("Request OnFailure")
                    AppLogger.tree.error(e)
                    listener.onLog("${api.tag} Request OnFailure")
                }
                // Both branches resume with the exception, so the IOException is rethrown from
                // suspendCancellableCoroutine and reaches the general catch in generateImage.
                cont.resumeWithException(e)
            }
        }

        /**
         * Each branch below sets a final state, reports to the listener and then resumes with
         * Unit. So HTTP errors, empty bodies and unreadable JSON are reported without throwing
         * into generateImage.
         */
        override fun onResponse(callbackCall: Call, response: Response) {
            if (cont.isActive) {
                try {
                    // use closes the response on every path, including when an exception escapes.
                    response.use { resp ->
                        if (resp.isSuccessful) {
                            AppLogger.tree.debug("Api Response Successful")
                            AnalyticsHelper.logEvent(truncateTo40("apiResponseSuccessful_${api.tag}"))
                            listener.onLog("${api.tag} Response Successful")
                            // string() reads the whole body once; the text is kept for the failure
                            // log further down.
                            val responseBody = resp.body?.string()
                            if (!responseBody.isNullOrEmpty()) {
                                listener.onLog("${api.tag} ResponseBody Not Empty")
                                try {
                                    val contentImageList: MutableList<ImageContentModel> =
                                        mutableListOf()
                                    val jsonObject = JSONObject(responseBody)
                                    // optString falls back to "", so a missing key and an empty
                                    // value are treated the same.
                                    val url = jsonObject.optString("image", "")
                                    val base64Image = jsonObject.optString("imageBase64", "")

                                    // With neither "image" nor "imageBase64" present, a "status"
                                    // of "error" or "failed" becomes FAILED carrying the server
                                    // message, delivered through onCompleteResponse rather than onErrorResponse. Any
                                    // other status becomes EMPTY.
                                    if (url.isEmpty() && base64Image.isEmpty()) {
                                        val status = jsonObject.optString("status", "")
                                        if (status == "error" || status == "failed") {
                                            val message = jsonObject.optString("message", "")
                                            imageResponse.imageMessageStateEnum =
                                                ImageMessageStateEnum.FAILED
                                            imageResponse.responseMessage = message
                                            listener.onCompleteResponse(imageResponse)
                                            val param = Bundle().apply {
                                                putString("message", message)
                                            }
                                            AnalyticsHelper.logEventWithParams(truncateTo40("apiResponseError_${api.tag}"), param)
                                            listener.onLog("${api.tag} responseError : $message")
                                        } else {
                                            imageResponse.imageMessageStateEnum =
                                                ImageMessageStateEnum.EMPTY
                                            listener.onCompleteResponse(imageResponse)
                                            listener.onLog("${api.tag} responseError : unknown")
                                        }
                                    } else {

                                        // A URL and a base64 image can both be present, and each
                                        // file that is saved adds one entry, so the list can hold
                                        // two images. A download or save that returns null or
                                        // empty adds nothing.
                                        if (url.isNotEmpty()) {
                                            val localPath = ImageFileHelper.instance.downloadImageFromUrl(
                                                context,
                                                url,
                                                generateImageName,
                                                format
                                            )
                                            if (!localPath.isNullOrEmpty()) {
                                                // Only the type and the local path come from the
                                                // response; the three zero longs and the current
                                                // Date are fixed values.
                                                contentImageList.add(
                                                    ImageContentModel(
                                                        0L,
                                                        0L,
                                                        0L,
                                                        Date(),
                                                        ContentTypeEnum.IMAGE,
                                                        path = localPath,
                                                    )
                                                )
                                            }
                                        }
                                        if (base64Image.isNotEmpty()) {
                                            val localPath =
                                                ImageFileHelper.instance.saveBase64File(
                                                    context,
                                                    base64Image,
                                                    generateImageName,
                                                    format
                                                )
                                            if (!localPath.isNullOrEmpty()) {
                                                contentImageList.add(
                                                    ImageContentModel(
                                                        0L,
                                                        0L,
                                                        0L,
                                                        Date(),
                                                        ContentTypeEnum.IMAGE,
                                                        path = localPath
                                                    )
                                                )
                                            }
                                        }

                                        // If every save failed, the state is EMPTY rather than
                                        // FAILED, and it is still delivered through
                                        // onCompleteResponse.
                                        if (contentImageList.isNotEmpty()) {
                                            imageResponse.imageMessageStateEnum =
                                                ImageMessageStateEnum.GENERATED
                                            imageResponse.imageContentList = contentImageList
                                            listener.onCompleteResponse(imageResponse)
                                            AnalyticsHelper.logEvent(truncateTo40("apiImageListNotEmpty_${api.tag}"))
                                            listener.onLog("${api.tag} contentImageListNotEmpty")
                                        } else {
                                            imageResponse.imageMessageStateEnum =
                                                ImageMessageStateEnum.EMPTY
                                            listener.onCompleteResponse(imageResponse)
                                            AnalyticsHelper.logEvent(truncateTo40("apiImageListEmpty_${api.tag}"))
                                            listener.onLog("${api.tag} contentImageListEmpty")
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Any parse or save exception becomes FAILED through
                                    // onErrorResponse and is not rethrown, so the coroutine still
                                    // resumes normally below. The log line includes the whole body
                                    // and the prompt before encryption.
                                    imageResponse.imageMessageStateEnum =
                                        ImageMessageStateEnum.FAILED
                                    listener.onErrorResponse(imageResponse)
                                    val param = Bundle().apply {
                                        putString("message", e.message)
                                    }
                                    AnalyticsHelper.logEventWithParams(truncateTo40("apiResponseError_${api.tag}"), param)
                                    listener.onLog("${api.tag} responseError : ${e.message} body: $responseBody data:$promptSourceModel")
                                }
                            } else {
                                imageResponse.imageMessageStateEnum = ImageMessageStateEnum.FAILED
                                listener.onErrorResponse(imageResponse)
                                listener.onLog("${api.tag} ResponseBody Empty")
                                AnalyticsHelper.logEvent(truncateTo40("apiResponseBodyEmpty_${api.tag}"))
                            }
                        } else {
                            imageResponse.imageMessageStateEnum = ImageMessageStateEnum.FAILED
                            listener.onErrorResponse(imageResponse)
                            AppLogger.tree.info("Request not successful")
                            AnalyticsHelper.logEvent(truncateTo40("apiResponseNotSuccessful_${api.tag}"))
                            listener.onLog("${api.tag} response not Successful")
                        }
                    }
                    // Resumes only after the listener has been told, so generateImage returns
                    // after the outcome is delivered.
                    cont.resume(Unit)
                } catch (e: Exception) {
                    // Reached when reading the body or a listener call throws. It reports FAILED
                    // and resumes with the exception, which generateImage's catch then rethrows
                    // unchanged because the state is no longer PROCESSING.
                    if (cont.isActive) {
                        imageResponse.imageMessageStateEnum = ImageMessageStateEnum.FAILED
                        imageResponse.responseMessage =
                            e.message ?: "Unknown error during response handling"
                        listener.onErrorResponse(imageResponse)
                        cont.resumeWithException(e)
                    }
                }
            } else {
                // With the coroutine no longer active, the response is only closed to release its
                // connection, and no listener call is made.
                response.close()
            }
        }
    }
}
