/*
 * Posts a report as a JSON object with a single reportMessage field to the configured host plus
 * report path, and turns the outcome into listener calls. sendReport calls onStart, enqueues the
 * request and returns without waiting. ReportCallback later calls onFinish for a 2xx status and
 * onError for other statuses or network failures, and errors while building the request also end
 * in onError.
 */
package ai.chat.bot.gpt.chatai.helpers

import app.config.AppConfig
import java.io.IOException
import java.util.concurrent.TimeUnit
import logging.AppLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Sends user reports to the configured report endpoint and reports the outcome only through
 * HistoryChatListener.
 */
object ReportSender {

    private val httpClient: OkHttpClient = OkHttpClient()

    suspend fun sendReport(report: String, callback: HistoryChatListener) {
        try {
            callback.onStart()
            val apiPath = AppConfig.apiHost + AppConfig.reportContentPath
            val json = JSONObject().apply {
                try {
                    put("reportMessage", report)
                } catch (e: Exception) {
                    callback.onError()
                    // apply is inline, so this return leaves sendReport itself, and no request is
                    // sent after onError.
                    return
                }
            }

            val requestBody = json.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // newBuilder shares the base client's connection pool and dispatcher while giving this
            // call 30-second connect and read timeouts.
            val client = httpClient.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

            val request = Request.Builder()
                .url(apiPath)
                .post(requestBody)
                .build()

            client.newCall(request)
                .enqueue(ReportCallback(callback))
        } catch (e: Exception) {
            AppLogger.d(e)
            callback.onError()
        }
    }

    private class ReportCallback(private val callback: HistoryChatListener) : Callback {
        /**
         * OkHttp calls these methods on its own worker thread, not on the thread that called
         * sendReport.
         */
        override fun onFailure(call: Call, e: IOException) {
            callback.onError()
        }

        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) callback.onFinish() else callback.onError()
            response.body?.close()
        }
    }
}
