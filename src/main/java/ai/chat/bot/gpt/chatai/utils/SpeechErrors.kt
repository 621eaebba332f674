/*
 * Turns speech-recognition output into UI values: SpeechRecognizer error codes become localized
 * messages, and microphone RMS levels become a scale factor for animation.
 */
package ai.chat.bot.gpt.chatai.utils

import ai.chat.bot.gpt.chatai.R
import android.content.Context
import android.speech.SpeechRecognizer
import kotlin.math.max
import kotlin.math.min

object SpeechErrors {

    /**
     * Codes outside the listed constants fall back to a generic message with the numeric code
     * formatted in.
     */
    fun getErrorMessage(context: Context, errorCode: Int): String {
        return when (errorCode) {
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> context.resources.getString(R.string.error_speech_network_timeout)
            SpeechRecognizer.ERROR_NETWORK -> context.resources.getString(R.string.error_speech_network)
            SpeechRecognizer.ERROR_AUDIO -> context.resources.getString(R.string.error_speech_audio)
            SpeechRecognizer.ERROR_SERVER -> context.resources.getString(R.string.error_speech_server)
            SpeechRecognizer.ERROR_CLIENT -> context.resources.getString(R.string.error_speech_client)
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> context.resources.getString(R.string.error_speech_timeout)
            SpeechRecognizer.ERROR_NO_MATCH -> context.resources.getString(R.string.error_speech_no_match)
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> context.resources.getString(R.string.error_speech_recognizer_busy)
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> context.resources.getString(R.string.error_speech_insufficient_permissions)
            else -> context.resources.getString(R.string.error_speech_unknown, errorCode)
        }
    }

    /**
     * Converting Mic amplitude Range to Animation State
     * Should be >= 1
     */
    fun getScale(rmsdB: Float): Float {
        // Readings are clamped to -2..8, mapped linearly onto 0..1, multiplied by about 0.3 and
        // then increased by 1. Example: rmsdB 3 gives (3 + 2) / 10 = 0.5, which becomes 0.15 and
        // then 1.15. Anything at or below -2 gives 1.0, and anything at or above 8 gives about
        // 1.3.
        val RMS_MIN = -2f
        val RMS_MAX = 8f
        val clamp = max(RMS_MIN, min(rmsdB, RMS_MAX))
        val scaleRange = RMS_MAX - RMS_MIN
        val factor = 0.29999995f
        return max(1f, clamp.minus(RMS_MIN).div(scaleRange).times(factor).plus(1))
    }
}
