/*
 * Analytics tracker backed by Firebase Analytics. initialize must run before either logging
 * method, because the lateinit instance is only assigned there.
 */
package ai.chat.bot.gpt.chatai.utils

import ai.chat.bot.gpt.chatai.MyApplication
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker : AnalyticsTracker {
  private lateinit var firebaseAnalytics: FirebaseAnalytics

  /**
   * Returns itself, so creation and initialization can be chained.
   */
  override fun initialize(): AnalyticsTracker {
    firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.instance)
    return this
  }

  override fun logEvent(event: String) {
    firebaseAnalytics.logEvent(event, null)
  }

  override fun logEventWithParams(event: String, params: Bundle) {
    firebaseAnalytics.logEvent(event, params)
  }
}
