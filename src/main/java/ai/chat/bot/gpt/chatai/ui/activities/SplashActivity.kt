/*
 * Runs the launch screen: it applies the saved theme and locale, decides whether remote
 * configuration is due to be fetched, and after a fixed one-second delay opens either onboarding
 * or the main screen. When a fetch runs, AppConfigFetchListener copies each remote JSON section
 * into AppConfig and then into default SharedPreferences, and stamps the time that onCreate reads
 * on later launches to decide whether the next fetch is due. The ad helpers work through the
 * shared AppConfig.adManager, and StartInterstitialCallback opens the main screen when the start
 * interstitial closes or fails.
 */
package ai.chat.bot.gpt.chatai.ui.activities

import logging.AppLogger
import ads.AdFailureSource
import ads.AdListener
import ads.AdNetwork
import ads.AdPlatform
import ads.InterstitialListenerAdapter
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.helpers.CreationStyleRepository
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.helpers.ai_image.PromptSuggestions
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.TimeUtils
import app.config.AppConfig
import config.RemoteConfigDefaults
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit

class SplashActivity: AppCompatActivity() {
    /**
     * Assigned only by showInterstitialOnOpen, and stays null otherwise; onDestroy removes its
     * pending callbacks so the delayed interstitial cannot be shown once the activity is
     * destroyed.
     */
    private var splashHandler: Handler?=null

    /**
     * Set to true by StartInterstitialCallback.onAdShown; nothing in this class resets it.
     */
    var isInterstitialDisplayedOnStart =false
    /**
     * Set to true on both paths of onCreate: at once when no fetch runs, and in the fetch
     * listener's finally block when one does, whether or not the fetch succeeded.
     */
    var isAppConfigLoadedFromFirebase =false
    /**
     * Public so StartInterstitialCallback can call it; finish() takes the splash off the back
     * stack, so Back from the main screen does not return here.
     */
    fun openMainActivity(){
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun openOnboardingActivity() {
        startActivity(Intent(this, OnboardingActivity::class.java))
        finish()
    }
    /**
     * The locale wrapper is applied here, not in onCreate, because resources are resolved from the
     * base context. With no saved language the platform context is used unchanged; when a language
     * is saved, newBase is asserted non-null.
     */
    override fun attachBaseContext(newBase: Context?) {
        val savedLanguage = AppPreferences.getLanguage()
        if (savedLanguage != null) {
            super.attachBaseContext(ChatAppUtils.setAppLocale(newBase!!, savedLanguage))
        } else {
            super.attachBaseContext(newBase)
        }
    }


    /**
     * The != true check treats a null adManager the same as "not loaded"; the safe call on the
     * next line then does nothing. Any exception from the ad SDK is logged and does not stop the
     * splash.
     */
    fun loadRewardedAds() {
        try {
            if (AppConfig.adManager?.isRewardedLoaded != true) {
                AppConfig.adManager?.loadRewarded(this)
            }
        }catch (e:Exception){
            AppLogger.logException(e)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView, so the splash layout is
        // inflated with the saved theme rather than the manifest default.
        ThemeHelper.applyTheme(ThemeHelper.getSavedTheme(this), this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)



        AppConfig.disableAdsIfExpired()


        // Fetch decision, for example: with a refresh window of 12 hours and a last read 5 hours
        // ago, the 5 < 12 test keeps the cached values; at 13 hours it fetches. A stored timestamp
        // of 0 or less (never fetched) always asks for a fetch, before the testMode check below.
        var shouldReadConfigsFromFirebase = false
        val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // This key is written by AppConfigFetchListener at the end of a successful fetch, so each
        // good fetch restarts the refresh window.
        val lastReadTimestamp = prefs.getLong("last_date_configs_read_from_firebase", 0L)
        if (lastReadTimestamp > 0) {
            val lastDate = Date(lastReadTimestamp)
            val now = Date()
            val timeDiff = TimeUtils.getTimeDifference(now, lastDate, TimeUnit.HOURS)
            if (timeDiff < AppConfig.configRefreshHours) {
                shouldReadConfigsFromFirebase = false
            } else {
                shouldReadConfigsFromFirebase = true
            }
        } else {
            shouldReadConfigsFromFirebase = true
        }
        // This check overrides the time-based result: a remote fetch happens only when
        // AppConfig.testMode is true, and in every other case the else branch below runs.
        if (!AppConfig.testMode) {
            shouldReadConfigsFromFirebase = false
        }
        if (shouldReadConfigsFromFirebase) {
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            val remoteConfig = Firebase.remoteConfig
            // Settings are applied before fetchAndActivate is started. The listener gets the
            // activity so that its finally block can set the loaded flags on it.
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigDefaults))
            // The listener is not tied to this activity's lifetime, so it still runs after the
            // splash has navigated away and finished.
            remoteConfig.fetchAndActivate().addOnCompleteListener(
                AppConfigFetchListener(remoteConfig, sharedPrefs, this)
            )
        }else {
            // This branch marks config as loaded straight away, without waiting for anything,
            // using whatever values AppConfig already holds.
            AppLogger.log("AppConfig.initAppConfigFromFirebase")
            AppConfig.disableAdsIfExpired()
            isAppConfigLoadedFromFirebase = true
            AppConfig.configLoaded = true
        }
        // Recorded on both paths, after the fetch decision and before navigation is scheduled.
        AppConfig.lastCheckTime = Date()
        // Read once here, before the delay, so a change to the preference during the one-second
        // wait has no effect on which screen opens.
        val openedOnBoardingScreen=AppPreferences.getBooleanPref("has_opened_onboarding_screen",false);
        // Navigation is timed, not tied to the fetch: it fires after 1000 ms whether or not
        // fetchAndActivate has completed. This Handler is a separate instance from splashHandler.
        Handler(Looper.getMainLooper()).postDelayed({
            if (openedOnBoardingScreen) {
                openMainActivity()
            } else {
                openOnboardingActivity()
            }
        }, 1000)
    }
    override fun onDestroy() {
        super.onDestroy()
        // runCatching keeps a failure during cleanup from reaching the caller after
        // super.onDestroy has already run.
        runCatching {
            splashHandler?.removeCallbacksAndMessages(null)
        }.onFailure {
            AppLogger.logException(it)
        }
    }
    /**
     * Nothing is scheduled unless ads are enabled and show-on-start is set. The one-second delay
     * is posted on splashHandler so that onDestroy can cancel it.
     */
    fun showInterstitialOnOpen() {
        if (AppConfig.adsEnabled && AppConfig.showAdOnStart) {
            splashHandler = Handler(Looper.getMainLooper())
            splashHandler?.postDelayed({
                // Cleared before the show request; StartInterstitialCallback sets it back to true
                // once the ad fails or is closed.
                AppConfig.adManager?.isSplashAdShowing=false
                var adPlatform: AdPlatform? = null
                // contains is a substring test on the comma-separated "interstitial" order; for
                // example "applovin,admob" matches. Without a match, adPlatform stays null and the
                // choice is left to showInterstitial.
                val sortList = AppConfig.adPlatformsSortObject.getString("interstitial")
                if (sortList.contains("admob")) {
                    adPlatform = AppConfig.adManager?.getPlatform(AdNetwork.ADMOB)
                }
                AppConfig.adManager?.showInterstitial(
                    this,
            "splashInterstitial",
                    StartInterstitialCallback(
                        this
                    ),
                    adPlatform
                )
            }, 1000)
        }
    }

    /**
     * Nothing happens when ads are disabled. A null adManager counts as "not loaded" because of
     * the == true comparison.
     */
    fun loadInterstitialAds() {
        if (AppConfig.adsEnabled) {
            val showOnStart = AppConfig.showAdOnStart
            val isLoaded = AppConfig.adManager?.isInterstitialLoaded == true
            try {
                // When show-on-start is set or nothing is loaded, a load is made only if the first
                // entry in the order is AppLovin. For example, "applovin,admob" splits to
                // "applovin", which equals APPLOVIN.name lowercased. Any other first entry leaves
                // this branch without a load.
                if (showOnStart || !isLoaded) {
                    // getString throws if the "interstitial" key is missing; the catch below logs
                    // that, and no load is made.
                    val sortListAdPlatformsStr = AppConfig.adPlatformsSortObject.getString("interstitial")
                    val firstPlatformStr = sortListAdPlatformsStr.split(",").first()
                    if (firstPlatformStr.lowercase() == AdNetwork.APPLOVIN.name.lowercase()) {
                        AppConfig.adManager?.loadInterstitial(
                            this,
                            AppLovinInterstitialListener(),
                            AppConfig.adManager?.getPlatform(AdNetwork.APPLOVIN)
                        )
                        return
                    }
                } else {
                    // Reached only when show-on-start is off and an interstitial is already
                    // loaded; no platform is passed, so adManager picks its own.
                    AppConfig.adManager?.loadInterstitial(
                        this, DefaultInterstitialListener()
                    )
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
    }

    /**
     * Connects the start interstitial to the activity. Showing the ad only logs and sets the flag;
     * closing it or a failure both set isSplashAdShowing to true and open the main screen, so the
     * user moves on either way.
     */
    class StartInterstitialCallback(private val splashActivity: SplashActivity):
        AdListener() {
        override fun onAdShown(network: AdNetwork) {
            AnalyticsHelper.logEvent("showedInterstitialOnStart")
            splashActivity.isInterstitialDisplayedOnStart = true
        }

        override fun onAdFailed(
            errorType: AdFailureSource,
            errorMessage: String,
            network: AdNetwork
        ) {
            super.onAdFailed(errorType, errorMessage, network)
            // Set before navigation, matching onAdClosed, so the flag cleared in
            // showInterstitialOnOpen is restored on both exit paths.
            AppConfig.adManager?.isSplashAdShowing=true
            splashActivity.openMainActivity()
            // The error text goes into the analytics event as a parameter; the main screen is
            // opened before the event is logged.
            val bundle = Bundle()
            bundle.putString("errorMessage", errorMessage)
            AnalyticsHelper.logEventWithParams("errorInterstitialOnStart", bundle)
        }

        override fun onAdClosed(network: AdNetwork) {
            super.onAdClosed(network)
            AnalyticsHelper.logEvent("closedInterstitialOnStart")
            AppConfig.adManager?.isSplashAdShowing=true
            splashActivity.openMainActivity()
        }
    }


    /**
     * Adds no overrides of its own; the adapter's default behaviour applies.
     */
    class DefaultInterstitialListener : InterstitialListenerAdapter() {

    }
    /**
     * Adds no overrides of its own; it is a separate type from DefaultInterstitialListener, used
     * only for the AppLovin load path.
     */
    class AppLovinInterstitialListener : InterstitialListenerAdapter() {

    }


    /**
     * Receives the outcome of fetchAndActivate. On success, each remote key is parsed in its own
     * try block, so one bad section keeps its earlier values without blocking the sections after
     * it. Everything is then written to preferences, and the finally block runs even when the task
     * failed.
     */
    class AppConfigFetchListener(
        private val remoteConfig: FirebaseRemoteConfig,
        private val preferences: SharedPreferences?,
        private val activity: SplashActivity
    ) : OnCompleteListener<Boolean> {
        override fun onComplete(task: Task<Boolean>) {
            try {
                if (task.isSuccessful) {
                    try {
                        // If this value is not valid JSON, the constructor throws and every field
                        // in this block keeps its previous value. Each opt call also falls back to
                        // the current AppConfig value when its key is missing.
                        val appConfigJson = JSONObject(remoteConfig.getString("appConfig"))
                        AppConfig.visionModel = appConfigJson.optString("aiEngineImageVision", AppConfig.visionModel)
                        AppConfig.textModel = appConfigJson.optString("aiEngineTextMessage", AppConfig.textModel)
                        AppConfig.inputCharacterLimit = appConfigJson.optInt("aiChatInputCharacterLimit", AppConfig.inputCharacterLimit)
                        AppConfig.apiHost = appConfigJson.optString("helikanonApiBaseUrl", AppConfig.apiHost)
                        AppConfig.contactEmail = appConfigJson.optString("contactEMail", AppConfig.contactEmail)
                        AppConfig.appRateFrequency = appConfigJson.optInt("appRateDialogShowFrequency", AppConfig.appRateFrequency)
                        AppConfig.onboardingPaywallEnabled = appConfigJson.optBoolean("enableOnboardingPaywall", AppConfig.onboardingPaywallEnabled)
                        AppConfig.openingPremiumDialogEnabled = appConfigJson.optBoolean("enableOpeningPremiumDialog", AppConfig.openingPremiumDialogEnabled)
                        AppConfig.mathImageHeight = appConfigJson.optInt("heightImageForMathSolve", AppConfig.mathImageHeight)
                        AppConfig.generalImageHeight = appConfigJson.optInt("heightImageForGeneral", AppConfig.generalImageHeight)
                        AppConfig.dataTextCharacterLimit = appConfigJson.optInt("aiChatDataTextCharacterLimit", AppConfig.dataTextCharacterLimit)
                        AppConfig.imageQuality = appConfigJson.optInt("requestImageQuality", AppConfig.imageQuality)
                        AppConfig.aiApisJson = appConfigJson.optString("ai_apis", AppConfig.aiApisJson)
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    try {
                        // Stored as a raw string, with no parsing at this point.
                        AppConfig.usageLimitsJson = remoteConfig.getString("usageLimits")
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    // On failure only the exception message is logged, and the four key fields
                    // keep their previous values.
                    runCatching {
                        val keysObj = JSONObject(remoteConfig.getString("apiKeys"))
                        AppConfig.aesTokenKey = keysObj.optString("API_AES_KEY_FOR_TOKEN", AppConfig.aesTokenKey)
                        AppConfig.aesAppKey = keysObj.optString("API_AES_KEY_FOR_APP_KEY", AppConfig.aesAppKey)
                        AppConfig.apiToken = keysObj.optString("API_TOKEN", AppConfig.apiToken)
                        AppConfig.apiAppKey = keysObj.optString("API_APP_KEY", AppConfig.apiAppKey)
                    }.onFailure { e: Throwable ->
                        AppLogger.logError(e.message)
                    }

                    try {
                        val aiMaxTokensObj = JSONObject(remoteConfig.getString("aiMaxTokens"))
                        AppConfig.maxToken35 = aiMaxTokensObj.optInt("chatGpt35", AppConfig.maxToken35)
                        AppConfig.maxToken4o = aiMaxTokensObj.optInt("chatGpt4o", AppConfig.maxToken4o)
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    try {
                        val adsConfigStr = remoteConfig.getString("adsConfig")
                        // getJSONObject throws when "configs" is missing, and the catch below then
                        // leaves every ad setting unchanged.
                        val adsConfigObj = JSONObject(adsConfigStr).getJSONObject("configs")
                        AppConfig.showAdOnStart = adsConfigObj.optBoolean("show_ad_on_start", AppConfig.showAdOnStart)
                        AppConfig.showAdOnExit = adsConfigObj.optBoolean("show_ad_on_exit_activity", AppConfig.showAdOnExit)
                        AppConfig.autoloadInterstitial = adsConfigObj.optBoolean("autoload_interstitial", AppConfig.autoloadInterstitial)
                        AppConfig.autoloadInterstitialDelay = adsConfigObj.optLong("autoload_interstitial_delay", AppConfig.autoloadInterstitialDelay)
                        AppConfig.interstitialMinSeconds = adsConfigObj.optInt("interstitial_min_seconds", AppConfig.interstitialMinSeconds)
                        AppConfig.interstitialRandomSeconds = adsConfigObj.optInt("interstitial_random_seconds", AppConfig.interstitialRandomSeconds)
                        AppConfig.adPlatformsSortJson = adsConfigObj.optString("ad_platforms_sort", AppConfig.adPlatformsSortJson)
                        AppConfig.nativeAdFrequency = adsConfigObj.optInt("native_ad_frequency", AppConfig.nativeAdFrequency)
                        AppConfig.nativeAdLoadCount = adsConfigObj.optInt("native_ad_load_count", AppConfig.nativeAdLoadCount)
                        AppConfig.appOpenAdEnabled = adsConfigObj.optBoolean("app_open_ad_enabled", AppConfig.appOpenAdEnabled)
                        AppConfig.hideBannerAfterReward = adsConfigObj.optBoolean("hide_banner_after_rewarded_earn", AppConfig.hideBannerAfterReward)
                        AppConfig.showBanner = adsConfigObj.optBoolean("show_banner", AppConfig.showBanner)
                        AppConfig.showNativeAd = adsConfigObj.optBoolean("show_native_ad", AppConfig.showNativeAd)
                        AppConfig.inAppActive = adsConfigObj.optBoolean("is_inapp_active", AppConfig.inAppActive)
                        AppConfig.appOpenAdDelay = adsConfigObj.optInt("appopenad_delay", AppConfig.appOpenAdDelay)
                        AppConfig.firstNativeAdIndex = adsConfigObj.optInt("first_native_ad_index", AppConfig.firstNativeAdIndex)
                        AppConfig.showGiftAdInToolbar = adsConfigObj.optBoolean("show_gift_ad_in_toolbar", AppConfig.showGiftAdInToolbar)
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    // Creation styles
                    try {
                        // The isNotEmpty guards in this block and the ones after it keep an empty
                        // remote value from overwriting what is already held.
                        val creationStylesStr = remoteConfig.getString("imageGenerationStyles")
                        if (creationStylesStr.isNotEmpty()) {
                            CreationStyleRepository.setTemplatesJson(creationStylesStr)
                        }
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    // Prompt suggestions
                    try {
                        // Unlike the other sections, a failure here is caught but not logged.
                        val promptSuggestionsStr = remoteConfig.getString("aiImagePromptSuggestions")
                        if (promptSuggestionsStr.isNotEmpty()) {
                            PromptSuggestions.suggestionsJson = promptSuggestionsStr
                        }
                    } catch (e: Exception) {
                    }

                    // Image usage limits
                    try {
                        val imageUsageLimitsStr = remoteConfig.getString("aiImageUsageLimits")
                        if (imageUsageLimitsStr.isNotEmpty()) {
                            AppConfig.imageUsageLimitsJson = imageUsageLimitsStr
                        }
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    // Image generator APIs
                    try {
                        val imageGeneratorApisStr = remoteConfig.getString("aiImageGeneratorApis")
                        if (imageGeneratorApisStr.isNotEmpty()) {
                            AppConfig.imageGeneratorApisJson = imageGeneratorApisStr
                        }
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    // Image credits
                    try {
                        val imageCreditsStr = remoteConfig.getString("aiImageCredits")
                        if (imageCreditsStr.isNotEmpty()) {
                            AppConfig.imageCreditsJson = imageCreditsStr
                        }
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    // Write to SharedPreferences
                    preferences!!.edit().apply {
                        putString("ai_engine_image_vision", AppConfig.visionModel)
                        putString("ai_engine_text_message", AppConfig.textModel)
                        putInt("ai_chat_input_character_limit", AppConfig.inputCharacterLimit)
                        putString("api_host", AppConfig.apiHost)
                        putString("contact_email", AppConfig.contactEmail)
                        putInt("app_rate_dialog_show_frequency", AppConfig.appRateFrequency)
                        putBoolean("enable_onboarding_paywall", AppConfig.onboardingPaywallEnabled)
                        putBoolean("enable_opening_premium_dialog", AppConfig.openingPremiumDialogEnabled)
                        putInt("height_image_for_math_solve", AppConfig.mathImageHeight)
                        putInt("height_image_for_general", AppConfig.generalImageHeight)
                        putInt("ai_chat_data_text_character_limit", AppConfig.dataTextCharacterLimit)
                        putInt("image_quality", AppConfig.imageQuality)
                        putString("ai_apis", AppConfig.aiApisJson)
                        // The key and token values are saved under the same names used in the
                        // remote JSON.
                        putString("API_AES_KEY_FOR_TOKEN", AppConfig.aesTokenKey)
                        putString("API_AES_KEY_FOR_APP_KEY", AppConfig.aesAppKey)
                        putString("API_TOKEN", AppConfig.apiToken)
                        putString("API_APP_KEY", AppConfig.apiAppKey)
                        putString("usage_limits", AppConfig.usageLimitsJson)
                        putInt("max_token_3_5", AppConfig.maxToken35)
                        putInt("max_token_4_o", AppConfig.maxToken4o)
                        putBoolean("show_ad_on_start", AppConfig.showAdOnStart)
                        putBoolean("show_ad_on_exit_activity", AppConfig.showAdOnExit)
                        putBoolean("autoload_interstitial", AppConfig.autoloadInterstitial)
                        putLong("autoload_interstitial_delay", AppConfig.autoloadInterstitialDelay)
                        putInt("interstitial_min_seconds", AppConfig.interstitialMinSeconds)
                        putInt("interstitial_random_seconds", AppConfig.interstitialRandomSeconds)
                        putString("ad_platforms_sort_json_str", AppConfig.adPlatformsSortJson)
                        putInt("native_ad_frequency", AppConfig.nativeAdFrequency)
                        putInt("native_ad_load_count", AppConfig.nativeAdLoadCount)
                        putBoolean("app_open_ad_enabled", AppConfig.appOpenAdEnabled)
                        putBoolean("hide_banner_after_rewarded_earn", AppConfig.hideBannerAfterReward)
                        putBoolean("show_banner", AppConfig.showBanner)
                        putBoolean("show_native_ad", AppConfig.showNativeAd)
                        putBoolean("is_inapp_active", AppConfig.inAppActive)
                        putInt("appopenad_delay", AppConfig.appOpenAdDelay)
                        putInt("first_native_ad_index", AppConfig.firstNativeAdIndex)
                        putBoolean("show_gift_ad_in_toolbar", AppConfig.showGiftAdInToolbar)
                        // This is the timestamp onCreate reads to compute how many hours have
                        // passed since the last fetch.
                        putLong("last_date_configs_read_from_firebase", Date().time)

                        // Written only when non-empty, so an earlier saved value stays in place
                        // when the current one is empty.
                        if (CreationStyleRepository.getTemplatesJson().isNotEmpty()) {
                            putString("ai_image_generation_styles", CreationStyleRepository.getTemplatesJson())
                        }
                        if (PromptSuggestions.suggestionsJson.isNotEmpty()) {
                            putString("ai_image_prompt_suggestions", PromptSuggestions.suggestionsJson)
                        }
                        if (AppConfig.imageUsageLimitsJson.isNotEmpty()) {
                            putString("ai_image_usage_limits", AppConfig.imageUsageLimitsJson)
                        }
                        if (AppConfig.imageGeneratorApisJson.isNotEmpty()) {
                            putString("ai_image_generator_apis", AppConfig.imageGeneratorApisJson)
                        }
                        if (AppConfig.imageCreditsJson.isNotEmpty()) {
                            putString("ai_image_credits", AppConfig.imageCreditsJson)
                        }
                    }.apply()
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
            } finally {
                // Runs after success, failure or an exception. The ad and API key state is
                // refreshed before the loaded flags are set, so both flags come last.
                AppLogger.log("AppConfig.initAppConfigFromFirebase")
                AppConfig.disableAdsIfExpired()
                AppConfig.updateAdManager(activity.applicationContext)
                AppConfig.loadApiKeysFromPrefs(activity.applicationContext)
                activity.isAppConfigLoadedFromFirebase = true
                AppConfig.configLoaded = true
            }
        }
    }
}
