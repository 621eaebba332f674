/*
 * Exercises the settings tab, the saved theme, the rate prompt, answer feedback by e-mail and the
 * Play Core update check against a Robolectric MainActivity. main builds each activity with
 * opened_more_than_once set, and isLight reads which kind of theme the activity resolved. The rate
 * test depends on state that outlives a single activity: AppConfig.launchCount and the rate
 * preferences are set before main is built, and the image sheet is opened again to see whether the
 * prompt comes back. The feedback test needs the local server so that a chat answer exists before
 * feedback is sent.
 */
package ai.chat.bot.gpt.chatai.settings

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.AppTestSupport.idle
import ai.chat.bot.gpt.chatai.AppTestSupport.waitFor
import ai.chat.bot.gpt.chatai.ui.activities.ChatActivity
import ai.chat.bot.gpt.chatai.AppTestSupport.texts
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.utils.AppRateHelper
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import app.config.AppConfig
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.content.ComponentName
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The settings tab, the theme, the rate prompt, feedback by e-mail, the app-update check. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every call builds a new MainActivity, so a theme saved between two calls takes effect in the
     * second one.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
        Intent(app, MainActivity::class.java).putExtra("opened_more_than_once", true)).setup().get()

    private fun isLight(main: MainActivity): Boolean {
        val value = TypedValue()
        main.theme.resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true)
        // isLightTheme resolves to a boolean whose data is non-zero when true, so a non-zero value
        // means a light theme.
        return value.data != 0
    }

    @Test
    fun settingsTabShowsEveryPreference() {
        val main = main()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.settings
        idle(300)
        val list = main.findViewById<View>(R.id.settings)
        // Measuring with zero specs and laying out at 1080 by 4000 gives the preference list room
        // to bind every row, so texts also sees rows that would otherwise lie below the screen.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000); idle()
        val shown = texts(list)
        listOf(R.string.language, R.string.dark_mode, R.string.share, R.string.feedback, R.string.rate_us,
            R.string.restore_purchase, R.string.privacy_policy, R.string.version).forEach {
            assertTrue(main.getString(it) + " in " + shown, shown.contains(main.getString(it)))
        }
        // their keys are only in SettingsFragment's encoded table, so no row has a handler: a tap starts nothing
        val rows = main.findViewById<RecyclerView>(androidx.preference.R.id.recycler_view)
        (0 until rows.childCount).map { rows.getChildAt(it) }.forEach { it.performClick(); idle() }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun savedDarkThemeIsAppliedWhenMainActivityRestarts() {
        // A fresh activity is light by default and dark after "dark" has been saved.
        assertTrue(isLight(main()))
        ThemeHelper.saveTheme("dark", app)
        assertFalse(isLight(main()))
    }

    @Test
    fun ratePromptShowsOnceAnIntervalLowStarsAskFeedbackFiveStarsOpenTheStore() {
        // ChatRepository counts one launch per stored answer; the image sheet asks for a rating past the frequency
        AppConfig.launchCount = AppConfig.appRateFrequency + 1
        // AppRateHelper keeps the first preferences it is given for the process: start as never asked
        val ratePrefs = AppRateHelper.getPrefs(app)
        // commit rather than apply, so the removal is written before main reads the preferences.
        ratePrefs.edit().remove("last_apprate_dialog_showed_date").commit()
        val main = main()
        fun openImageSheet(): Dialog? {
            // Dialogs already shown are counted first, so only those opened by this click are
            // searched for a rating bar.
            val before = ShadowDialog.getShownDialogs().size
            main.findViewById<View>(R.id.cardViewMainChatGenerateImage).performClick()
            idle(300)
            // The image sheet fragment is closed through the first fragment's child manager so it
            // does not stay over the rate dialog; nothing is dismissed if no fragment has that
            // tag.
            main.supportFragmentManager.fragments.first().childFragmentManager
                .findFragmentByTag("generateImageBottomSheetFragment")?.let { (it as androidx.fragment.app.DialogFragment).dismiss() }
            idle()
            // Returns the newest dialog opened by this click that holds a rating bar, or null if
            // no rate prompt came up.
            return ShadowDialog.getShownDialogs().drop(before).lastOrNull { it.findViewById<View>(R.id.appCompatRatingBar) != null }
        }
        val rate = openImageSheet()!!
        // Three stars is below five, so the rate dialog closes and the feedback dialog opens in
        // its place.
        rate.findViewById<RatingBar>(R.id.appCompatRatingBar).rating = 3f
        idle()
        assertFalse(rate.isShowing)
        val feedback = ShadowDialog.getLatestDialog()
        assertTrue(feedback.isShowing && feedback.findViewById<View>(R.id.editTextFeedback) != null)
        feedback.dismiss()

        // shown again only when the interval (frequency + one day a missing star) has passed
        assertNull(openImageSheet())
        // Moves the last-shown date back by the frequency plus 3 days, which passes the frequency
        // plus 2 days owed for the two stars missing from the earlier 3-star rating.
        ratePrefs.edit().putLong("last_apprate_dialog_showed_date",
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(AppConfig.appRateFrequency + 3L)).commit()
        val again = openImageSheet()!!
        again.findViewById<RatingBar>(R.id.appCompatRatingBar).rating = 5f
        idle()
        // Five stars opens this package's store page through a market URI.
        assertEquals("market://details?id=" + app.packageName, shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun answerFeedbackSendsTheTypedTextByEmailOrSaysNoEmailApp() {
        AppTestSupport.startServer(app).use {
            val main = main()
            main.findViewById<EditText>(R.id.editTextMainChatSendToolbar).setText("Tell me a joke")
            main.findViewById<View>(R.id.buttonMainChatToolbarSend).performClick()
            var intent: Intent? = null
            // Polls until a ChatActivity start is seen; other recorded starts are consumed and
            // ignored.
            assertTrue(waitFor { shadowOf(app).nextStartedActivity?.also { if (it.component?.className == ChatActivity::class.java.name) intent = it }; intent != null })
            val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
            // The server's answer starts with "You said:", so seeing it shows the reply has been
            // rendered.
            assertTrue(waitFor { texts(chat.window.decorView).any { it.startsWith("You said:") } })
            chat.findViewById<View>(R.id.buttonChatFeedback).performClick()
            idle()
            val shown = ShadowDialog.getLatestDialog()
            shown.findViewById<EditText>(R.id.editTextFeedback).setText("The answers come too slowly")
            shown.findViewById<View>(R.id.buttonFeedbackSubmit).performClick()
            // With no mail app able to handle the intent, submitting gives this toast and starts
            // nothing.
            assertEquals(chat.getString(R.string.no_application_was_found_that_could_send_email), ShadowToast.getTextOfLatestToast())

            val mailApp = ComponentName("mail.app", "mail.app.Compose")
            shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
            // Registers a compose activity accepting SENDTO with a mailto scheme, so the same
            // submit now resolves to it.
            shadowOf(app.packageManager).addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
            shown.findViewById<View>(R.id.buttonFeedbackSubmit).performClick()
            val mail = shadowOf(chat).nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            assertEquals(AppConfig.contactEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
            // The body is the typed text followed by three line breaks before anything else.
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The answers come too slowly\n\n\n"))
        }
    }

    @Test
    fun appUpdateCheckWithoutPlayStoreOffersNoRestart() {
        val main = main()
        // what Play Core reports here: the update-info task fails (no Play Store), so no update flow starts
        val info = AppUpdateManagerFactory.create(main).appUpdateInfo
        // waitFor only waits for the task to complete; the next check shows it completed with a
        // failure.
        assertTrue(waitFor { info.isComplete })
        assertFalse(info.isSuccessful)
        idle(500)
        // No dialog shown so far contains the update_ready text, and the activity does not finish.
        assertTrue(ShadowDialog.getShownDialogs().none { texts(it.window!!.decorView).contains(main.getString(R.string.update_ready)) })
        assertFalse(main.isFinishing)
    }
}
