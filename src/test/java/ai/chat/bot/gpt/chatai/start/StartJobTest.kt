/*
 * Covers the app's start-up paths with Robolectric: the splash leads to onboarding or to the main
 * screen, the bottom tabs swap fragments and titles, a saved theme and language take effect, and
 * the onboarding paywall opens only for a first, free, online open. freshConfig runs before and
 * after every test and resets three AppConfig fields, so one test's paywall or config settings
 * cannot leak into another. The tests that go straight to the main screen first store
 * has_opened_onboarding_screen, and fromSplash waits out the splash before taking the activity it
 * started.
 */
package ai.chat.bot.gpt.chatai.start

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.ui.activities.HistoryActivity
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.ui.activities.OnboardingActivity
import ai.chat.bot.gpt.chatai.ui.activities.PaywallActivity
import ai.chat.bot.gpt.chatai.ui.activities.SplashActivity
import ai.chat.bot.gpt.chatai.ui.fragments.MainPageChatFragment
import ai.chat.bot.gpt.chatai.ui.fragments.MainSettingsFragment
import ai.chat.bot.gpt.chatai.ui.fragments.ScanAndSolveFragment
import ai.chat.bot.gpt.chatai.ui.fragments.SubjectsFragment
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import app.config.AppConfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's start: splash, onboarding, the main screen's tabs and its paywall entries. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun freshConfig() {
        AppConfig.adManager = null
        AppConfig.configLoaded = false
        AppConfig.onboardingPaywallEnabled = false
    }

    private fun <T : Activity> fromSplash(next: Class<T>): T {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The 1100 wait lets the splash's delayed hand-over run before AppTestSupport.next looks
        // for the started activity of the requested type.
        AppTestSupport.idle(1100)
        return AppTestSupport.next(splash, next)
    }

    /**
     * The fragment currently in the main frame; tests check its type, not only which tab is
     * selected.
     */
    private fun MainActivity.current() = supportFragmentManager.findFragmentById(R.id.frameLayoutMain)
    private fun MainActivity.title() = findViewById<TextView>(R.id.textViewMainToolbarTitle).text.toString()

    @Test
    fun firstStartGoesThroughOnboardingToTheChatTab() {
        AppTestSupport.startServer(context).use {
            val onboarding = fromSplash(OnboardingActivity::class.java)
            AppTestSupport.idle()
            val pager = onboarding.findViewById<ViewPager2>(R.id.viewPagerOnboardingSections)
            // Three presses: the first two move the pager to pages 1 and 2, and the third leaves
            // it at 2, which is why minOf caps the expected page, and finishes onboarding.
            for (page in 1..3) {
                onboarding.findViewById<View>(R.id.buttonOnboardingContinue).performClick()
                AppTestSupport.idle()
                assertEquals(page == 3, onboarding.isFinishing)
                assertEquals(minOf(page, 2), pager.currentItem)
            }
            val main = AppTestSupport.next(onboarding, MainActivity::class.java)
            AppTestSupport.idle()
            assertTrue(main.current() is MainPageChatFragment)
            assertEquals(context.getString(R.string.app_name), main.title())
            // The flag is stored once onboarding ends, which is why the following splash start
            // goes straight to MainActivity.
            assertTrue(AppPreferences.getBooleanPref("has_opened_onboarding_screen", false))
            // The second start skips onboarding.
            assertTrue(fromSplash(MainActivity::class.java).current() is MainPageChatFragment)
        }
    }

    @Test
    fun eachBottomTabOpensItsFragmentAndKeepsItsTitleOnReturn() {
        AppPreferences.setBooleanPref("has_opened_onboarding_screen", true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Each entry pairs a tab id with the fragment type and title it must show; chat comes
        // last, so it is the tab visited before settings when back is pressed later.
        val tabs = listOf(
            Triple(R.id.scan, ScanAndSolveFragment::class.java, R.string.scan_and_solve),
            Triple(R.id.subjects, SubjectsFragment::class.java, R.string.subjects),
            Triple(R.id.settings, MainSettingsFragment::class.java, R.string.settings),
            Triple(R.id.chat, MainPageChatFragment::class.java, R.string.app_name)
        )
        for ((id, type, title) in tabs) {
            nav.selectedItemId = id
            AppTestSupport.idle()
            assertTrue("tab $id shows ${main.current()}", type.isInstance(main.current()))
            assertEquals(main.getString(title), main.title())
        }
        // Leaving the settings tab for another screen and coming back keeps its title and tab.
        nav.selectedItemId = R.id.settings
        AppTestSupport.idle()
        // Pause, stop, start and resume mimic leaving for another screen and coming back without
        // the activity being recreated.
        controller.pause().stop().start().resume()
        AppTestSupport.idle()
        assertEquals(main.getString(R.string.settings), main.title())
        assertEquals(R.id.settings, nav.selectedItemId)
        // Back returns to the tab visited before.
        main.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.idle()
        assertTrue(main.current() is MainPageChatFragment)
        assertEquals(R.id.chat, nav.selectedItemId)
        assertEquals(main.getString(R.string.app_name), main.title())
        main.findViewById<View>(R.id.buttonMainToolbarHistory).performClick()
        assertEquals(HistoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun savedThemeAndLanguageApplyFromTheStart() {
        AppPreferences.setBooleanPref("has_opened_onboarding_screen", true)
        ThemeHelper.saveTheme("dark", context)
        // The language is saved before start-up; the default locale is saved and restored in
        // finally, since applying the language can change the JVM-wide default for later tests.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("language", "de").commit()
        val locale = java.util.Locale.getDefault()
        val main = try { fromSplash(MainActivity::class.java) } finally { java.util.Locale.setDefault(locale) }
        val value = TypedValue()
        main.theme.resolveAttribute(R.attr.colorBg, value, true)
        assertEquals(0xFF121316.toInt(), value.data)
        // The German locale stored above must be the first locale of the activity's configuration.
        assertEquals("de", main.resources.configuration.locales[0].language)
    }

    @Test
    fun onboardingPaywallOpensOnlyOnFirstOpenForAFreeUserOnline() {
        AppConfig.onboardingPaywallEnabled = true
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With the paywall enabled, the first open by a free user with a network starts
        // PaywallActivity.
        assertEquals(PaywallActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)

        // opened_more_than_once marks a repeat open, and then nothing is started.
        val again = Intent(context, MainActivity::class.java).putExtra("opened_more_than_once", true)
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity::class.java, again).setup().get()).nextStartedActivity)

        // A pro entitlement also prevents the paywall; it is cleared afterwards so the offline
        // case runs for a free user again.
        AppPreferences.setEntitlement("proPlan", true)
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get()).nextStartedActivity)
        AppPreferences.setEntitlement("proPlan", false)

        // Both the default network and the active network info are cleared so the activity sees no
        // connection.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(offline).nextStartedActivity)
        // Offline, the premium chip tells the user instead of opening the paywall.
        offline.findViewById<View>(R.id.linearLayoutPremiumAccount).performClick()
        assertEquals(context.getString(R.string.network_connection_error), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(offline).nextStartedActivity)
    }
}
