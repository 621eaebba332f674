package ai.chat.bot.gpt.chatai.utils

import android.os.Bundle

/**
 * An analytics back end as AnalyticsHelper uses it; initialize returns the tracker so calls can be
 * chained.
 */
interface AnalyticsTracker {
    fun initialize(): AnalyticsTracker

    fun logEvent(event: String)

    fun logEventWithParams(event: String, params: Bundle)
}
