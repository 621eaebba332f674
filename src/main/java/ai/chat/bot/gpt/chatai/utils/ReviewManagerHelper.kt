/*
 * Wraps the Play in-app review API in two steps. requestReview fetches a ReviewInfo and calls
 * onSuccess only when one was obtained, and launchReviewFlow later shows the review using that
 * stored info. The constructor flag chooses between the testing FakeReviewManager and the real
 * manager. A successful launch records the current time in default shared preferences.
 */
package ai.chat.bot.gpt.chatai.utils

import android.app.Activity
import android.preference.PreferenceManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import java.util.Date

class ReviewManagerHelper(
  private val isInAppReviewEnabled: Boolean
) {

  private lateinit var reviewManager: ReviewManager
  private var reviewInfo: ReviewInfo? = null

  fun requestReview(activity: Activity, onSuccess: () -> Unit) {
    reviewManager = if (isInAppReviewEnabled) {
      FakeReviewManager(activity.applicationContext)
    } else {
      ReviewManagerFactory.create(activity.applicationContext)
    }

    reviewManager.requestReviewFlow()
      .also { reviewTask ->
        reviewTask.addOnCompleteListener { request ->
          onReviewRequestComplete(request, onSuccess)
        }
      }
  }

  private fun onReviewRequestComplete(request: Task<ReviewInfo>, onSuccess: () -> Unit) {
    if (request.isSuccessful) {
      reviewInfo = request.result
      onSuccess()
    } else {
      reviewInfo = null
    }
  }

  /**
   * Does nothing unless an earlier requestReview succeeded. Before that, reviewInfo is null, so
   * the lateinit reviewManager is never touched.
   */
  fun launchReviewFlow(activity: Activity) {
    reviewInfo?.let { info ->
      reviewManager.launchReviewFlow(activity, info)
        .also { flowTask ->
          flowTask.addOnSuccessListener { onReviewLaunched(activity) }
        }
    }
  }

  private fun onReviewLaunched(activity: Activity) {
    saveReviewShownDate(activity)
  }

  fun saveReviewShownDate(activity: Activity) {
    val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
    with(prefs.edit()) {
      // The value is stored as epoch milliseconds under this key.
      putLong("last_inapp_review_showed_date", Date().time)
      apply()
    }
  }
}
