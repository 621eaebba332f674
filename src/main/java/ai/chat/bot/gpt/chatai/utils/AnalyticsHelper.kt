package ai.chat.bot.gpt.chatai.utils

import android.os.Bundle

object AnalyticsHelper {

    /**
     * init() must run before logEvent or logEventWithParams, otherwise this property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalyticWrapper: FirebaseAnalyticsTracker

    fun init() {
        val wrapper = FirebaseAnalyticsTracker()
        wrapper.initialize()
        firebaseAnalyticWrapper = wrapper
    }

    // Method to log an event
    fun logEvent(eventName: String) {
        firebaseAnalyticWrapper.logEvent(eventName)
    }

    // Method to log an event with parameters
    fun logEventWithParams(eventName: String, parameters: Bundle) {
        firebaseAnalyticWrapper.logEventWithParams(eventName, parameters)
    }
}
