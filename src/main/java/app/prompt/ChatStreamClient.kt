/*
 * Sends one chat request to the configured API host and reports the answer to an AnswerListener as
 * it arrives. streamChat encrypts the token, app key, device id, premium flag and payload, posts
 * them as a form, and enqueues the call on a new OkHttp client, so all reporting happens later on
 * OkHttp's callback thread. The anonymous Callback shares state with streamChat: one AiAnswer,
 * streamText for text from "data:" events, messageFromApi for any non-event body, and
 * fullMessageNotified. After the body is read, a fallback parse and finish() decide whether an
 * empty or error result still has to be sent.
 */
package app.prompt

import logging.AppLogger
import ai.chat.bot.gpt.chatai.data.models.AiAnswer
import ai.chat.bot.gpt.chatai.helpers.AnswerGenerator
import ai.chat.bot.gpt.chatai.helpers.AnswerListener
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.CryptoUtil
import ai.chat.bot.gpt.chatai.utils.TimeUtils
import android.content.Context
import android.os.Bundle
import app.config.AppConfig
import app.client.ChatClient
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import okio.BufferedSource
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements ChatClient with one streaming HTTP call per streamChat invocation; besides the
 * request builder, the only state it holds is the host.
 */
class ChatStreamClient : ChatClient {

    override val requestBuilder: AnswerGenerator = GptRequestBuilder()
    /**
     * Read from AppConfig when the instance is constructed, so a later change to apiHost is not
     * seen by an existing client.
     */
    val baseUrl = AppConfig.apiHost

    /**
     * Returns the enqueued Call so the caller can cancel it. Returns null when preparing the
     * request threw, and in that case the listener has already had onAnswerDone with the exception
     * message.
     */
    override suspend fun streamChat(
        context: Context,
        isPremium: Boolean,
        data: String,
        messageId: String,
        listener: AnswerListener
    ): Call? {

        // This single AiAnswer is mutated and reported by every callback path below, so a field
        // set on one path, such as errorCode, is still set if the same object is reported again.
        val answer = AiAnswer(
            answer = "",
            isSuccess = false,
            messageId = messageId
        )

        try {
            AnalyticsHelper.logEvent("chatApiStreamRequestStart")
            val appName = AppConfig.appName
            val streamText = StringBuilder()
            val messageFromApi = StringBuilder()
            val raw = StringBuilder()
            // Set when handleFullMessage reports a complete body or error object; this stops
            // readStream's fallback from reporting the same body a second time.
            var fullMessageNotified = false
            // A new client is built for each request. OkHttp's read timeout limits the wait for
            // each read, not the length of the whole stream.
            val client = OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)  // 🔹 Bağlantı kurulması için max süre
                .readTimeout(120, TimeUnit.SECONDS)     // 🔹 Tepki vermeyen istekleri keser
                .build()

            // The server clock is preferred, so the timestamp put into the encrypted headers
            // matches the server. A null result or any exception falls back to the device's UTC
            // seconds.
            val serverTime = try {
                ChatAppUtils.fetchServerTime() ?: TimeUtils.getUtcTimestampSeconds()
            } catch (e: Exception) {
                TimeUtils.getUtcTimestampSeconds()
            }

            // Each header is a secret joined to the timestamp with "___" and then encrypted, the
            // token with its own key and the app key with the app key. The header value therefore
            // changes whenever the timestamp does.
            val encodedAesTokenKey = CryptoUtil.encrypt(AppConfig.apiToken + "___" + serverTime, AppConfig.aesTokenKey)
            val encodedAesAppKey = CryptoUtil.encrypt(AppConfig.apiAppKey + "___" + serverTime, AppConfig.aesAppKey)
            val mid = ChatAppUtils.getAndroidId(context)
            val premium = if (isPremium) "yes" else "no"


            // A missing Android id is still sent, as the encryption of an empty string. These
            // three body fields all share the app key.
            val encodedMobileDeviceId = CryptoUtil.encrypt(mid.orEmpty(), AppConfig.aesAppKey)
            val encodedData = CryptoUtil.encrypt(data, AppConfig.aesAppKey)
            val encodedIsPremium = CryptoUtil.encrypt(premium, AppConfig.aesAppKey)

            val body = FormBody.Builder()
                .add("data", encodedData)
                .add("mobileDeviceId", encodedMobileDeviceId)
                .add("isPremium", encodedIsPremium)
                .build()

            val request = Request.Builder()
                .addHeader("x-token", encodedAesTokenKey)
                .addHeader("x-appkey", encodedAesAppKey)
                .addHeader("x-appcode", appName)
                .url(baseUrl + "${AppConfig.aiStreamPath}")
                .post(body)
                .build()

            val call = client.newCall(request)
            // enqueue returns at once. Everything in this object runs later on an OkHttp worker
            // thread and writes to the accumulators and the answer declared above.
            call.enqueue(object : Callback {
                // OkHttp calls this for network errors and also for a call cancelled before a
                // response arrives. isSuccess stays false and the listener gets onAnswerDone.
                override fun onFailure(call: Call, e: IOException) {
                    answer.errorMessage = e.message.toString()
                    listener.onAnswerDone(answer)
                    AppLogger.exception(e)
                    val params = Bundle().apply {
                        putString("error_message", e.message)
                    }
                    AnalyticsHelper.logEventWithParams("chatApiStreamRequestFailure",params)
                    AnalyticsHelper.logEvent("chatApiRequestFail")

                }

                // use closes the response after either branch, including when readStream throws
                // and the exception is handled below.
                override fun onResponse(call: Call, response: Response) = response.use {
                    if (response.isSuccessful) {
                        AnalyticsHelper.logEvent("chatApiStreamResponseSuccessful")
                        listener.onStart()
                        try {
                          readStream(response.body!!.source())
                        } catch (e: StreamResetException) {
                           handleStreamReset(e)
                        } catch (e: Exception) {
                            handleStreamError(e)
                        }
                    } else {
                        // For a cancelled call with a non-2xx status no body was read, so the
                        // answer text is empty. It is still reported as a cancellation through
                        // onAnswerFailed.
                        if (call.isCanceled()) {
                            answer.isSuccess = true
                            answer.answer = streamText.toString()
                            answer.errorMessage = "isCanceled"
                            answer.errorCode = "isCanceled"
                            listener.onAnswerFailed(answer)
                            AnalyticsHelper.logEvent("chatApiStreamIsCanceled")

                        } else {
                            // Any other non-2xx status ends with onAnswerDone and a fixed message;
                            // the response body is not inspected.
                            AnalyticsHelper.logEvent("chatApiStreamResponseNotSuccessful")
                            answer.errorMessage = "Response not successfully"
                            listener.onAnswerDone(answer)
                            AppLogger.error("Response not successfully")
                        }
                    }
                }

                // Reads line by line until the source is exhausted, so it handles both an event
                // stream and a plain JSON reply. A single-line body such as
                // {"error":{"message":"m","code":"c"}} both starts with "{" and ends with "}", so
                // it goes to handleFullMessage at once. A pretty-printed body split over lines
                // "{", …, "}" never matches that test; its lines are joined without newlines and
                // parsed by the fallback below.
                fun readStream(source: BufferedSource) {
                    while (!source.exhausted()) {
                        val line = source.readUtf8Line() ?: ""
                        raw.append(line)
                        // A JSONException from one malformed event is logged and that line is
                        // skipped, so one bad chunk does not end the read.
                        try {
                            if (line.startsWith("data:")) {
                               handleDataLine(line.substringAfter("data:").trim())
                            } else if (line.startsWith("{") && line.endsWith("}")) {
                               messageFromApi.append(line)
                               handleFullMessage(messageFromApi.toString())
                            } else {
                               messageFromApi.append(line)
                            }
                        } catch (e: JSONException) {
                            AppLogger.exception(e)
                        }
                    }
                    // The fallback runs only for a body that handleFullMessage did not report and
                    // that came with no streamed text, such as the multi-line JSON case above.
                    val fallback = if (!fullMessageNotified && streamText.isEmpty() && messageFromApi.isNotEmpty()) {
                        messageFromApi.toString()
                    } else null

                    fallback?.let {
                        // handleFallback returns an exception only when it reported nothing
                        // itself. That case becomes a failed onAnswerDone plus an analytics event.
                        handleFallback(it)?.let { error ->
                        answer.answer = ""
                        answer.isSuccess = false
                        listener.onAnswerDone(answer)
                        val params = Bundle().apply {
                            putString("error_message", error.message)
                        }
                        AnalyticsHelper.logEventWithParams("chatApiStreamMaybeError",params)
                        }
                    }

                    // finish runs on every stream that is read to the end, whatever was reported
                    // before it.
                    finish()
                }

                // For "[DONE]", the accumulated text is reported through onAnswerPart, not
                // onAnswerDone. For {"choices":[{"delta":{"content":"Hi"}}]}, "Hi" is appended and
                // onProgress gets both the chunk and the running total. A delta with no content is
                // read for finish_reason, and a missing key throws a JSONException, which
                // readStream logs.
                private fun handleDataLine(payload: String) {
                    if (payload == "[DONE]") {
                        answer.isSuccess = true
                        answer.answer = streamText.toString()
                        listener.onAnswerPart(answer)
                        AppLogger.debug("STREAM AKIŞI SONA ERDİ")
                        AnalyticsHelper.logEvent("chatApiRequestSuccess")
                        return
                    }
                    // Only the first choice is read.
                    val choices = JSONObject(payload).getJSONArray("choices")
                    val delta = choices.getJSONObject(0).getJSONObject("delta")
                    if (delta.has("content")) {
                        val content = delta.getString("content")
                        streamText.append(content)
                        listener.onProgress(content, streamText.toString())
                    } else if (choices.getJSONObject(0).getString("finish_reason") == "stop") {
                        AppLogger.debug("STREAM AKIŞI SONA ERDİ")
                    }
                }

                // Tries three shapes in order. A body with choices[0].message.content is reported
                // as success through onAnswerPart; a body with an error object is reported through
                // onAnswerDone with its message and code. Any other JSON object is only logged,
                // and fullMessageNotified stays false, so readStream's fallback parses the same
                // text again. The parameter shadows the shared buffer of the same name.
                private fun handleFullMessage(messageFromApi: String) {
                    val jsonObject = try {
                        JSONObject(messageFromApi)
                    } catch (_: Exception) {
                        null
                    }

                    if (jsonObject != null) {
                        try {
                            val message =
                                jsonObject.getJSONArray("choices").getJSONObject(0).getJSONObject("message")
                                    .getString("content")
                            answer.answer = message
                            answer.isSuccess = true
                            listener.onAnswerPart(answer)
                            fullMessageNotified = true
                            AnalyticsHelper.logEvent("chatApiRequestSuccess")
                            return
                        } catch (_: Exception) {
                            try {
                                val error = jsonObject.getJSONObject("error")
                                val message = error.getString("message")
                                val code = error.getString("code")
                                AppLogger.error("Error Message : $message Code:$code")
                                answer.answer = ""
                                answer.isSuccess = false
                                answer.errorCode = code
                                answer.errorMessage = message
                                listener.onAnswerDone(answer)
                                fullMessageNotified = true
                                AnalyticsHelper.logEvent("chatApiRequestError")
                                return
                            } catch (e: Exception) {
                                try {
                                    AppLogger.exception(e)
                                    val params = Bundle().apply {
                                        putString("error_message", e.message)
                                    }
                                    AnalyticsHelper.logEventWithParams("chatApiRequestMessageError",params)
                                    AnalyticsHelper.logEvent("chatApiRequestFail")
                                    return
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                    // Reached when the text is not a JSON object, or when logging in the last
                    // branch above threw. An empty failed answer is then sent.
                    try {
                        answer.answer = ""
                        answer.isSuccess = false
                        listener.onAnswerDone(answer)
                        fullMessageNotified = true
                        AnalyticsHelper.logEvent("chatApiRequestFail")
                    } catch (e1: JSONException) {
                        AppLogger.exception(e1)
                    }
                }

                // Uses the same three-way parse as handleFullMessage, but the last branch reports
                // onAnswerDone instead of only logging. Every branch that reports returns null. A
                // non-null result means the text was not a JSON object, or the listener or logging
                // threw, and the caller then reports the failure.
                private fun handleFallback(messageFromApi: String): Exception? {
                    return try {
                        val jsonObject = JSONObject(messageFromApi)
                        try {
                            val message =
                                jsonObject.getJSONArray("choices").getJSONObject(0).getJSONObject("message")
                                    .getString("content")
                            answer.answer = message
                            answer.isSuccess = true
                            listener.onAnswerPart(answer)
                            AnalyticsHelper.logEvent("chatApiRequestSuccess")
                            null
                        } catch (e: Exception) {
                            try {
                                val error = jsonObject.getJSONObject("error")
                                val message = error.getString("message")
                                val code = error.getString("code")
                                AppLogger.error("Error Message : $message Code:$code")
                                answer.answer = ""
                                answer.isSuccess = false
                                answer.errorCode = code
                                answer.errorMessage = message
                                listener.onAnswerDone(answer)
                                val params = Bundle().apply {
                                    putString("error_message", "Message : $message Code:$code")
                                }
                                AnalyticsHelper.logEventWithParams("chatApiStreamApiError",params)
                                AnalyticsHelper.logEvent("chatRequest_Error")
                                null
                            } catch (e: Exception) {
                                try {
                                    answer.answer = ""
                                    answer.isSuccess = false
                                    listener.onAnswerDone(answer)
                                    AppLogger.exception(e)
                                    val params = Bundle().apply {
                                        putString("error_message", e.message)
                                    }
                                    AnalyticsHelper.logEventWithParams("chatApiStreamApiError",params)
                                    AnalyticsHelper.logEvent("chatRequestFail")
                                    null
                                } catch (inner: Exception) {
                                    inner
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e
                    }
                }


                // Sends a failed onAnswerDone only when nothing at all arrived, for example a
                // successful status with an empty body. If either buffer has content, nothing is
                // sent here.
                private fun finish() {
                    if (streamText.isEmpty() && messageFromApi.isEmpty()) {
                        answer.answer = ""
                        answer.isSuccess = false
                        listener.onAnswerDone(answer)
                        val params = Bundle().apply {
                            putString("error_message", "response success but streamText and messageFromApi is empty")
                        }
                        AnalyticsHelper.logEventWithParams("chatApiStreamEmptyError",params)
                        AnalyticsHelper.logEvent("chatApiRequestFailBoth")
                    }
                    AppLogger.debug("Api den gelen mesaj : $messageFromApi")
                }

                // A CANCEL reset is treated as a stop by the user: isSuccess is true, errorCode is
                // "isCanceled", and onAnswerFailed carries whatever text had streamed. Any other
                // code is reported through onAnswerDone with the HTTP/2 error code name, for
                // example "INTERNAL_ERROR".
                private fun handleStreamReset(e: StreamResetException) {
                    if (e.errorCode == ErrorCode.CANCEL) {
                        AnalyticsHelper.logEvent("chatApiStreamCanceled")
                        if (streamText.isNotEmpty()) {
                            answer.isSuccess = true
                            answer.answer = streamText.toString()
                            answer.errorMessage = "isCanceled"
                            answer.errorCode = "isCanceled"
                            listener.onAnswerFailed(answer)
                        } else {
                            answer.isSuccess = true
                            answer.answer = ""
                            answer.errorCode = "isCanceled"
                            answer.errorMessage = e.message.toString()
                            listener.onAnswerFailed(answer)
                        }
                    } else {
                        answer.isSuccess = false
                        answer.answer = ""
                        answer.errorCode = e.errorCode.name
                        answer.errorMessage = e.message.toString()
                        listener.onAnswerDone(answer)
                        val params = Bundle().apply {
                            putString("error_message", e.message)
                        }
                        AnalyticsHelper.logEventWithParams("chatApiStreamFailed",params)
                        AnalyticsHelper.logEvent("chatApiRequestFailed")

                    }
                }


                // Handles read failures other than a stream reset. If a non-event body was
                // buffered, its error object is reported, and isSuccess and answer are left as the
                // shared object holds them. Otherwise, text that has already streamed is kept and
                // reported as a cancellation through onAnswerFailed. If nothing was received, a
                // plain failed onAnswerDone is sent.
                private fun handleStreamError(e: Exception) {
                    AppLogger.exception(e)
                    AppLogger.debug("Api den gelen mesaj : $messageFromApi")

                    if (messageFromApi.isNotEmpty()) {
                        try {
                            val jsonObject = JSONObject(messageFromApi.toString())
                            val error = jsonObject.getJSONObject("error")
                            val message = error.getString("message")
                            val code = error.getString("code")
                            answer.errorCode = code
                            answer.errorMessage = message
                            listener.onAnswerDone(answer)
                            AppLogger.error("Error Message : $message Code:$code")
                            val params = Bundle().apply {
                                putString("error_message", "Message : $message Code:$code")
                            }
                            AnalyticsHelper.logEventWithParams("chatApiStreamApiError",params)
                            AnalyticsHelper.logEvent("chatApiRequestError")

                        } catch (e: Exception) {
                            AppLogger.exception(e)
                            val params = Bundle().apply {
                                putString("error_message", e.message)
                            }
                            AnalyticsHelper.logEventWithParams("chatApiStreamError",params)
                            AnalyticsHelper.logEvent("chatApiRequestError")
                            listener.onAnswerDone(answer)
                        }
                    } else if (streamText.isNotEmpty()) {
                        answer.isSuccess = true
                        answer.answer = streamText.toString()
                        answer.errorMessage = "isCanceled"
                        answer.errorCode = "isCanceled"
                        listener.onAnswerFailed(answer)
                        AnalyticsHelper.logEvent("chatApiRequestCanceled")
                    } else {
                        AppLogger.exception(e)
                        val params = Bundle().apply {
                            putString("error_message", e.message)
                        }
                        AnalyticsHelper.logEventWithParams("chatApiStreamError",params)
                        AnalyticsHelper.logEvent("chatApiRequestFail")
                        listener.onAnswerDone(answer)
                    }
                }


            })
            // The call is returned right after enqueueing, before any response. Cancelling it
            // leads to the onFailure, isCanceled or CANCEL-reset paths above.
            return call
        } catch (e: Exception) {
            // Reached when the device id, encryption or request building throws. The listener gets
            // onAnswerDone and the caller gets no Call.
            AppLogger.exception(e)
            answer.errorMessage = e.message ?: ""
            listener.onAnswerDone(answer)
            return null
        }
    }
}
