/*
 * Robolectric tests that drive the ad module through the real app start: SplashActivity, then
 * MainActivity. By default each test is a later run with ads on, and it reads what the ad manager
 * did from the AdManager and FirebaseAnalytics log tags and from AdListener callbacks. AppConfig
 * is process-wide, so @Before sets its ad switches and @After puts them back.
 * PermissionCheckRecorder shadows the context to record which thread checked the notification
 * permission.
 */
package ai.chat.bot.gpt.chatai.ads

import ads.AdFailureSource
import ads.AdListener
import ads.AdNetwork
import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.ui.activities.SplashActivity
import ai.chat.bot.gpt.chatai.ui.activities.TestActivity
import ai.chat.bot.gpt.chatai.ui.fragments.MainPageChatFragment
import ai.chat.bot.gpt.chatai.ui.fragments.TestFragment
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import android.Manifest
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowLog
import java.util.Collections
import org.json.JSONObject

/** Records which threads check the notification permission (OneSignal's request does). */
@Implements(className = "android.app.ContextImpl")
class PermissionCheckRecorder : ShadowContextImpl() {
    @Implementation
    override fun checkPermission(permission: String?, pid: Int, uid: Int): Int {
        // Only the notification permission is recorded, by thread name, so a test can see whether
        // the check ran on a coroutine pool thread instead of the main thread.
        if (permission == Manifest.permission.POST_NOTIFICATIONS) checks.add(Thread.currentThread().name)
        return super.checkPermission(permission, pid, uid)
    }

    companion object {
        /**
         * Synchronized because entries can be added from a dispatcher thread while the test thread
         * reads the list.
         */
        val checks: MutableList<String> = Collections.synchronizedList(ArrayList())
    }
}

/** The ad module from the app's start, push permission, and the test screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PermissionCheckRecorder::class])
class AdJobTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** AppConfig outlives a test, so the ad switches go back to the app's defaults. */
    @After
    fun adsOff() {
        AppConfig.adManager = null
        AppConfig.configLoaded = false
        AppConfig.adsEnabled = false
        AppConfig.autoloadInterstitial = false
        AppConfig.showAdOnStart = false
        AppConfig.promoActive = false
        AppConfig.adPlatformsSortJson = defaultSort
    }

    @Before
    fun laterRunWithAdsOn() {
        AppConfig.adManager = null
        AppConfig.configLoaded = false
        AppConfig.adsEnabled = true
        AppConfig.autoloadInterstitial = true
        AppConfig.showAdOnStart = true
        AppConfig.promoActive = false
        AppConfig.adPlatformsSortJson = defaultSort
        // Turns every is_active flag in the ad units JSON on; the match depends on the exact
        // spacing "is_active" : false in that text.
        AppConfig.adUnitsJson = AppConfig.adUnitsJson.replace("\"is_active\" : false", "\"is_active\" : true")
        PermissionCheckRecorder.checks.clear()
        // Onboarding counts as seen, so the splash goes on to MainActivity, which startApp
        // requires.
        AppPreferences.setBooleanPref("has_opened_onboarding_screen", true)
        // Settings were read an hour ago, so the start does not fetch them again.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong("last_date_configs_read_from_firebase", System.currentTimeMillis() - 3_600_000).commit()
    }

    private fun startApp(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the main looper for 1100 ms so the splash's posted and delayed work, including
        // starting the next screen, is done before next() reads it.
        AppTestSupport.idle(1100)
        return AppTestSupport.next(splash, MainActivity::class.java).also { AppTestSupport.idle() }
    }

    companion object {
        /**
         * Read once when the class loads, before any test changes it, so both hooks can restore
         * the app's own sort order.
         */
        private val defaultSort = AppConfig.adPlatformsSortJson
    }

    /**
     * A set, so repeated failure lines for the same network and format count once; only lines
     * containing "failed" are kept.
     */
    private fun adFailures() = ShadowLog.getLogsForTag("AdManager").map { it.msg }.filter { "failed" in it }.toSet()
    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    private class Recorder : AdListener() {
        val failures = mutableListOf<String>()
        override fun onAdFailed(source: AdFailureSource?, message: String?, network: AdNetwork?) {
            failures += "$source $message $network"
        }
    }

    @Test
    fun startLoadsEveryConfiguredPlatformAndAsksPushPermission() {
        val main = startApp()
        val formats = listOf("interstitial", "rewarded", "banner", "native")
        // Four formats times two networks gives eight lines, e.g. "ADMOB banner failed: No fill",
        // all expected from the start alone.
        val expected = formats.flatMap { f -> listOf("ADMOB $f failed: No fill", "APPLOVIN $f failed: No fill") }.toSet()
        assertEquals(expected, adFailures())
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frameLayoutMain) is MainPageChatFragment)
        // Polls for up to 3 s; the check must have come from a thread whose name starts with
        // DefaultDispatcher, the coroutine default pool.
        assertTrue(AppTestSupport.waitFor(3000) { PermissionCheckRecorder.checks.any { it.startsWith("DefaultDispatcher") } })
        // No ChatAi entry may carry a throwable, so the start logged no exception through
        // AppLogger.
        assertTrue(ShadowLog.getLogsForTag("ChatAi").none { it.throwable != null })
    }

    @Test
    fun failuresReachTheListenersAndInactivePlatformsAreNotAsked() {
        // replaceFirst switches off only the first active unit; the expected set below shows this
        // leaves AppLovin as the only network loaded.
        AppConfig.adUnitsJson = AppConfig.adUnitsJson.replaceFirst("\"is_active\" : true", "\"is_active\" : false")
        val main = startApp()
        assertEquals(setOf("APPLOVIN interstitial failed: No fill", "APPLOVIN rewarded failed: No fill",
            "APPLOVIN banner failed: No fill", "APPLOVIN native failed: No fill"), adFailures())
        val listener = Recorder()
        AppConfig.adManager!!.loadInterstitial(main, listener)
        AppTestSupport.idle()
        // Recorder writes "source message network", so this is a NETWORK-side no-fill reported for
        // AppLovin.
        assertEquals(listOf("NETWORK No fill APPLOVIN"), listener.failures)
        // Nothing was loaded, so a show fails in the manager and the app logs it.
        val shown = Recorder()
        AppConfig.adManager!!.showInterstitial(main, "test", shown, null)
        assertEquals(listOf("MANAGER No interstitial loaded APPLOVIN"), shown.failures)
        assertTrue(events().any { it.startsWith("showintadsFailShowInt") })
    }

    @Test
    fun adSettingsReadAnHourLaterReachTheManager() {
        startApp()
        // The stored settings now sort every format to admob. The last read time of 1 and a
        // lastCheckTime 61 minutes back make the new MainActivity treat the settings as due and
        // rebuild the platforms from them.
        context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putString("adsConfig", JSONObject().put("configs", JSONObject().put("ad_platforms_sort",
            JSONObject(listOf("interstitial", "banner", "rewarded", "mrec").associateWith { "admob" }).toString())).toString()).commit()
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("last_date_configs_read_from_firebase", 1L).commit()
        AppConfig.lastCheckTime = java.util.Date(System.currentTimeMillis() - 61 * 60_000)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppTestSupport.idle()
        val listener = Recorder()
        AppConfig.adManager!!.loadInterstitial(main, listener)
        AppTestSupport.idle()
        // After that reload the interstitial is requested from AdMob alone, and no AppLovin
        // platform has the interstitial enabled.
        assertEquals(listOf("NETWORK No fill ADMOB"), listener.failures)
        assertTrue(AppConfig.adPlatforms.none { it.isEnabled("interstitial") && it.network == AdNetwork.APPLOVIN })
    }

    @Test
    fun premiumUserGetsNoAdCalls() {
        AppTestSupport.idle()
        // With the proPlan entitlement nothing fails at start, and both load and show are refused
        // by the manager with "Ads are disabled".
        AppPreferences.setEntitlement("proPlan", true)
        val main = startApp()
        assertEquals(emptySet<String>(), adFailures())
        val listener = Recorder()
        AppConfig.adManager!!.loadInterstitial(main, listener)
        AppConfig.adManager!!.showInterstitial(main, "test", listener, null)
        AppTestSupport.idle()
        assertEquals(listOf("MANAGER Ads are disabled ADMOB"), listener.failures)
    }

    @Test
    fun splashInterstitialHelpersGoOnToTheMainScreenWhenNothingFills() {
        // A first run: the settings fetch builds the manager; the splash itself goes to onboarding.
        AppPreferences.setBooleanPref("has_opened_onboarding_screen", false)
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppTestSupport.idle()
        // The sort order puts AppLovin first, so only AppLovin is asked.
        splash.loadInterstitialAds()
        AppTestSupport.idle()
        assertEquals(listOf("APPLOVIN interstitial"), adFailures().map { it.substringBefore(" failed") })
        splash.showInterstitialOnOpen()
        AppTestSupport.idle(1100)
        // Nothing fills, so the show on open fails and logs errorInterstitialOnStart; the checks
        // below show the splash still reaches MainActivity.
        assertTrue(events().any { it.startsWith("errorInterstitialOnStart") })
        assertTrue(AppConfig.adManager!!.isSplashAdShowing)
        assertFalse(splash.isInterstitialDisplayedOnStart)
        // Reads every activity the splash started; MainActivity must be among them.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), MainActivity::class.java.name in started)
    }

    @Test
    fun testLabelOpensTheTestScreenOnlyWhenTheConfigSaysSo() {
        // The first start keeps promoActive false from @Before, so the label is hidden; the second
        // start, with promoActive on, shows it.
        val plain = startApp()
        assertEquals(View.GONE, plain.findViewById<View>(R.id.textViewMainTest).visibility)
        AppConfig.promoActive = true
        val main = startApp()
        val label = main.findViewById<View>(R.id.textViewMainTest)
        assertEquals(View.VISIBLE, label.visibility)
        label.performClick()
        val test = AppTestSupport.next(main, TestActivity::class.java)
        AppTestSupport.idle()
        assertTrue(test.supportFragmentManager.findFragmentById(R.id.frameLayoutTest) is TestFragment)
        val json = test.findViewById<TextView>(R.id.textViewTest).text.toString()
        // The test screen's text must hold the model and prompt keys and "n": 1 written with
        // exactly that spacing.
        assertTrue(json, json.contains("\"model\"") && json.contains("\"prompt\"") && json.contains("\"n\": 1"))
    }
}
