/*
 * Decides when to show an app-rating dialog, shows it, and acts on the chosen star rating. All
 * state lives in default SharedPreferences: the last time the dialog was shown, the last star
 * value and the last rate type. Those stored values set how long to wait before the next showing.
 * tryShowDialog checks the wait and then calls showDialog. A five-star rating alternates between
 * the in-app review flow and ChatAppUtils.rateApp, while lower ratings open a FeedbackDialog.
 */
package ai.chat.bot.gpt.chatai.utils

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.databinding.DialogAppRateBinding
import ai.chat.bot.gpt.chatai.ui.custom_views.FeedbackDialog
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.config.AppConfig
import com.bumptech.glide.Glide
import java.util.Date
import java.util.concurrent.TimeUnit

object AppRateHelper {

    private const val LAST_APPRATE_DIALOG_SHOWED_DATE = "last_apprate_dialog_showed_date"
    private const val LAST_APPRATE_STARS_VALUE = "last_apprate_stars_value"
    private const val LAST_APPRATE_TYPE = "last_apprate_type"

    /**
     * Cached after the first lookup, so later calls reuse it whatever context they pass.
     */
    private var prefs: SharedPreferences? = null

    /**
     * Example: if appRateFrequency were 7 and the last rating was 2 stars, the wait would be 7 +
     * (5 - 2) = 10 days. A stored 0 (never rated) or 5 adds nothing.
     */
    fun getRequiredDays(context: Context): Int {
        val lastDialogDate = getLastDialogDate(context)
        var requiredDays = AppConfig.appRateFrequency
        if (lastDialogDate != null) {
            val starValue = getLastStarsValue(context)
            if (starValue in 1..4) {
                requiredDays += 5 - starValue
            }
        }
        return requiredDays
    }

    fun getLastDialogDate(context: Context): Date? {
        // A stored 0 is the default, read as "never shown", and produces null.
        val lastDialogShownDate = getPrefs(context).getLong(LAST_APPRATE_DIALOG_SHOWED_DATE, 0)
        return if (lastDialogShownDate > 0) {
            Date(lastDialogShownDate)
        } else null
    }

    fun getLastStarsValue(context: Context): Int {
        return getPrefs(context).getInt(LAST_APPRATE_STARS_VALUE, 0)
    }

    fun getLastRateType(context: Context): String? {
        return getPrefs(context).getString(LAST_APPRATE_TYPE, "")
    }

    fun getPrefs(context: Context): SharedPreferences {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context)
        }
        return prefs!!
    }

    fun shouldShowDialog(context: Context): Boolean {
        val lastDialogDate = getLastDialogDate(context)
        // Never shown before, so the dialog is allowed straight away.
        if (lastDialogDate == null) return true

        val days = TimeUtils.getTimeDifference(Date(), lastDialogDate, TimeUnit.DAYS)
        // The gap must be strictly greater than the required days; equal is not enough.
        return days > getRequiredDays(context)
    }

    fun tryShowDialog(activity: Activity): Boolean {
        if (!shouldShowDialog(activity.applicationContext)) return false
        showDialog(activity)
        return true
    }

    fun showDialog(activity: Activity, source: String? = null) {
        // Declared before creation so that the close and rating listeners can capture it; they run
        // only after builder.create() has assigned it.
        lateinit var dialog: AlertDialog
        val builder = AlertDialog.Builder(activity as AppCompatActivity)
        val binding = DialogAppRateBinding.inflate(activity.layoutInflater)
        builder.setView(binding.root)

        // for header image
        Glide.with(activity)
            .asBitmap()
            .load(R.drawable.ic_smile)
            .into(binding.imageViewAppRateSmile)

        //for close dialog
        binding.imageViewCloseDialog.setOnClickListener {
            dismissDialog(
                dialog,
                it
            )
        }

        //for rating bar
        binding.appCompatRatingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(
                activity,
                source,
                dialog,
                ratingBar,
                rating,
                fromUser
            )
        }

        dialog = builder.create()
        dialog.setOnShowListener {
            onDialogShow(it)
        }
        dialog.show()
        // The date is stored as soon as the dialog is shown, so closing it without rating still
        // starts the wait.
        saveDialogShownDate(activity.applicationContext)
    }

    private fun dismissDialog(dialog: AlertDialog, v: View) {
        dialog.dismiss()
    }

    private fun onRatingChanged(
        activity: Activity, source: String?, dialog: AlertDialog,
        ratingBar: RatingBar, rating: Float, fromUser: Boolean,
    ) {
        // toInt truncates, so a rating of 4.5 counts as 4 and takes the low-star branch.
        val ratingValue = rating.toInt()
        saveStarsValue(activity.applicationContext, ratingValue)
        var bundle = Bundle()
        bundle.putString("stars_rating", "stars_" + ratingValue)
        AnalyticsHelper.logEventWithParams("appRateDialogGivenStars", bundle)
        AnalyticsHelper.logEvent("appRateDialogGivenStars_$ratingValue")
        if (ratingValue == 5) {
            val reviewManagerHelper = ReviewManagerHelper(false)
            // Empty when no type has been saved yet; with a null source that value takes the else
            // branch below.
            val lastRateType: String = getLastRateType(activity.applicationContext) ?: ""
            // A given source picks the opposite type, otherwise the last saved type is used
            val rateType = if (source != null) {
                // A source of "inapprate" gives "playstore"; any other non-null source gives
                // "inapprate".
                if (source == "inapprate") {
                    "playstore"
                } else {
                    "inapprate"
                }
            } else {
                lastRateType
            }
            // "playstore" leads to the in-app review request and then saves "inapprate", and the
            // else branch saves "playstore", so consecutive five-star ratings without a source
            // alternate between the two paths.
            if (rateType == "playstore") {
                reviewManagerHelper.saveReviewShownDate(activity)
                AnalyticsHelper.logEvent("appRateDialogOpenInAppRate")
                reviewManagerHelper.requestReview(activity, onSuccess = {
                    requestInAppReview(reviewManagerHelper, activity)
                })
                saveRateType(activity.applicationContext, "inapprate")
            } else {
                AnalyticsHelper.logEvent("appRateDialogOpenPlayStore")
                ChatAppUtils.rateApp(activity)
                saveRateType(activity.applicationContext, "playstore")
            }
        } else {
            // Any value below 5, including 0, is logged as low and answered with the feedback
            // dialog.
            bundle = Bundle()
            bundle.putString("stars_rating", "stars_$ratingValue")
            AnalyticsHelper.logEventWithParams("appRateDialogLowStars", bundle)

            FeedbackDialog(activity).show()
        }
        // Dismissed in both branches, after the follow-up action has been started.
        dialog.dismiss()
    }

    private fun requestInAppReview(reviewHelper: ReviewManagerHelper, activity: Activity) {
        reviewHelper.launchReviewFlow(activity)
    }

    private fun onDialogShow(dialog: DialogInterface) {

    }

    fun saveDialogShownDate(context: Context) {
        val editor = getPrefs(context).edit()
        // Stored as epoch milliseconds; getLastDialogDate treats any positive value as a real
        // date.
        editor.putLong(LAST_APPRATE_DIALOG_SHOWED_DATE, Date().time)
        editor.apply()
    }

    fun saveStarsValue(context: Context, stars: Int) {
        val editor = getPrefs(context).edit()
        editor.putInt(LAST_APPRATE_STARS_VALUE, stars)
        editor.apply()
    }

    fun saveRateType(context: Context, typeStr: String) {
        val editor = getPrefs(context).edit()
        editor.putString(LAST_APPRATE_TYPE, typeStr)
        editor.apply()
    }

}
