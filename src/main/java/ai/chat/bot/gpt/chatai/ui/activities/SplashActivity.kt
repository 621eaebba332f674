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
import d2.c_2
import m3.i_2
import m3.s
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit

class SplashActivity: AppCompatActivity() {
    private var splashHandler: Handler?=null

    var isInterstitialDisplayedOnStart =false
    /**
     * Set to true on both paths, including when no remote read happened.
     */
    var isAppConfigLoadedFromFirebase =false
    fun openMainActivity(){
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun openOnboardingActivity() {
        startActivity(Intent(this, OnboardingActivity::class.java))
        finish()
    }
    /**
     * The locale wrapper has to be attached here, before onCreate, so resources resolve in the
     * saved language. newBase must not be null when a language is saved.
     */
    override fun attachBaseContext(newBase: Context?) {
        val savedLanguage = AppPreferences.getLanguage()
        if (savedLanguage != null) {
            super.attachBaseContext(ChatAppUtils.setAppLocale(newBase!!, savedLanguage))
        } else {
            super.attachBaseContext(newBase)
        }
    }


    fun loadRewardedAds() {
        try {
            if (AppConfig.getAdManager()?.isRewardedLoaded == true) {
                AppConfig.getAdManager()?.loadRewarded(this)
            }
        }catch (e:Exception){
            AppLogger.logException(e)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in effect when the layout is
        // inflated.
        ThemeHelper.applyTheme(ThemeHelper.getSavedTheme(this), this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)



        AppConfig.disableAdsIfExpired()


        var shouldReadConfigsFromFirebase = false
        val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Zero means no successful read has been stored yet, which forces a fetch.
        val lastReadTimestamp = prefs.getLong("last_date_configs_read_from_firebase", 0L)
        if (lastReadTimestamp > 0) {
            val lastDate = Date(lastReadTimestamp)
            val now = Date()
            // Hours between now and the last read; e.g. with a refresh window of 12 hours, a read
            // 5 hours ago skips the fetch and one 13 hours ago triggers it.
            val timeDiff = TimeUtils.getTimeDifference(now, lastDate, TimeUnit.HOURS)
            if (timeDiff < AppConfig.getConfigRefreshHours()) {
                shouldReadConfigsFromFirebase = false
            } else {
                shouldReadConfigsFromFirebase = true
            }
        } else {
            shouldReadConfigsFromFirebase = true
        }
        if (!AppConfig.isTestMode()) {
            shouldReadConfigsFromFirebase = false
        }
        if (shouldReadConfigsFromFirebase) {
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            val remoteConfig = s.a(c_2.a)
            remoteConfig.o(s.b(RemoteConfigDefaults))
            // Registering with this activity ties the listener's lifetime to it; Play Services
            // drops activity-scoped listeners once the activity stops.
            remoteConfig.h().addOnCompleteListener(
                this,
                AppConfigFetchListener(remoteConfig, sharedPrefs, this)
            )
        }else {
            // Without a fetch, AppConfig keeps the values it already holds, but the same
            // completion steps as the fetch listener's finally block still run so later screens
            // see the config as loaded.
            AppLogger.log("AppConfig.initAppConfigFromFirebase")
            AppConfig.disableAdsIfExpired()
            isAppConfigLoadedFromFirebase = true
            AppConfig.setConfigLoaded(true)
        }
        // Recorded on both the fetch and no-fetch paths.
        AppConfig.setLastCheckTime(Date())
        val openedOnBoardingScreen=AppPreferences.getBooleanPref("has_opened_onboarding_screen",false);
        // Navigation fires after about one second whether or not the remote fetch has completed;
        // the onboarding flag was read before the delay, so a change to it during that second is
        // not seen.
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
        runCatching {
            // A null token clears every pending post on this handler, which cancels a start-up
            // interstitial not yet shown.
            splashHandler?.removeCallbacksAndMessages(null)
        }.onFailure {
            AppLogger.logException(it)
        }
    }
    fun showInterstitialOnOpen() {
        if (AppConfig.isAdsEnabled() && AppConfig.getShowAdOnStart()) {
            splashHandler = Handler(Looper.getMainLooper())
            splashHandler?.postDelayed({
                // The flag is cleared just before showing and set again when the ad closes or
                // fails.
                AppConfig.getAdManager()?.isSplashAdShowing=false
                var adPlatform: AdPlatform? = null
                val sortList = AppConfig.getAdPlatformsSortObject().getString("interstitial")
                // Substring match; any list containing "admob" picks that platform, otherwise null
                // is passed on.
                if (sortList.contains("admob")) {
                    adPlatform = AppConfig.getAdManager()?.getPlatform(AdNetwork.ADMOB)
                }
                AppConfig.getAdManager()?.showInterstitial(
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

    fun loadInterstitialAds() {
        if (AppConfig.isAdsEnabled()) {
            val showOnStart = AppConfig.getShowAdOnStart()
            val isLoaded = AppConfig.getAdManager()?.isInterstitialLoaded == true
            try {
                // When the first entry is not AppLovin this branch loads nothing.
                if (showOnStart || !isLoaded) {
                    val sortListAdPlatformsStr = AppConfig.getAdPlatformsSortObject().getString("interstitial")
                    // Only the first entry of the comma-separated list counts, compared
                    // case-insensitively; "AppLovin,admob" selects AppLovin.
                    val firstPlatformStr = sortListAdPlatformsStr.split(",").first()
                    if (firstPlatformStr.lowercase() == AdNetwork.APPLOVIN.name.lowercase()) {
                        AppConfig.getAdManager()?.loadInterstitial(
                            this,
                            AppLovinInterstitialListener(),
                            AppConfig.getAdManager()?.getPlatform(AdNetwork.APPLOVIN)
                        )
                        return
                    }
                } else {
                    AppConfig.getAdManager()?.loadInterstitial(
                        this, DefaultInterstitialListener()
                    )
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
    }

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
            // Failing to show still moves on to the main screen, so a missing ad never blocks the
            // splash.
            AppConfig.getAdManager()?.isSplashAdShowing=true
            splashActivity.openMainActivity()
            // finish() in openMainActivity does not end this method, so the analytics event is
            // still logged.
            val bundle = Bundle()
            bundle.putString("errorMessage", errorMessage)
            AnalyticsHelper.logEventWithParams("errorInterstitialOnStart", bundle)
        }

        override fun onAdClosed(network: AdNetwork) {
            super.onAdClosed(network)
            AnalyticsHelper.logEvent("closedInterstitialOnStart")
            AppConfig.getAdManager()?.isSplashAdShowing=true
            splashActivity.openMainActivity()
        }
    }


    class DefaultInterstitialListener : InterstitialListenerAdapter() {

    }
    class AppLovinInterstitialListener : InterstitialListenerAdapter() {

    }


    class AppConfigFetchListener(
        private val remoteConfig: i_2,
        private val preferences: SharedPreferences?,
        private val activity: SplashActivity
    ) : OnCompleteListener<Boolean> {
        override fun onComplete(task: Task<Boolean>) {
            try {
                // An unsuccessful task skips every update and the preference write, including the
                // timestamp, so AppConfig keeps its current values and the next launch treats the
                // config as stale again.
                if (task.isSuccessful) {
                    // Each group sits in its own try so a missing or malformed key only skips that
                    // group; the other groups still apply.
                    try {
                        val appConfigJson = JSONObject(remoteConfig.l("appConfig"))
                        // Every opt call passes the current value as fallback, so an absent key or
                        // a value of the wrong type leaves the setting unchanged.
                        AppConfig.setVisionModel(appConfigJson.optString("aiEngineImageVision", AppConfig.getVisionModel()))
                        AppConfig.setTextModel(appConfigJson.optString("aiEngineTextMessage", AppConfig.getTextModel()))
                        AppConfig.setInputCharacterLimit(appConfigJson.optInt("aiChatInputCharacterLimit", AppConfig.getInputCharacterLimit()))
                        AppConfig.setApiHost(appConfigJson.optString("helikanonApiBaseUrl", AppConfig.getApiHost()))
                        AppConfig.setContactEmail(appConfigJson.optString("contactEMail", AppConfig.getContactEmail()))
                        AppConfig.setAppRateFrequency(appConfigJson.optInt("appRateDialogShowFrequency", AppConfig.getAppRateFrequency()))
                        AppConfig.setOnboardingPaywallEnabled(appConfigJson.optBoolean("enableOnboardingPaywall", AppConfig.isOnboardingPaywallEnabled()))
                        AppConfig.setOpeningPremiumDialogEnabled(appConfigJson.optBoolean("enableOpeningPremiumDialog", AppConfig.isOpeningPremiumDialogEnabled()))
                        AppConfig.setMathImageHeight(appConfigJson.optInt("heightImageForMathSolve", AppConfig.getMathImageHeight()))
                        AppConfig.setGeneralImageHeight(appConfigJson.optInt("heightImageForGeneral", AppConfig.getGeneralImageHeight()))
                        AppConfig.setDataTextCharacterLimit(appConfigJson.optInt("aiChatDataTextCharacterLimit", AppConfig.getDataTextCharacterLimit()))
                        AppConfig.setImageQuality(appConfigJson.optInt("requestImageQuality", AppConfig.getImageQuality()))
                        AppConfig.setAiApisJson(appConfigJson.optString("ai_apis", AppConfig.getAiApisJson()))
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    try {
                        AppConfig.setUsageLimitsJson(remoteConfig.l("usageLimits"))
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    runCatching {
                        // Only the error message is logged for this group, not the stack trace.
                        val keysObj = JSONObject(remoteConfig.l("apiKeys"))
                        AppConfig.setAesTokenKey(keysObj.optString("API_AES_KEY_FOR_TOKEN", AppConfig.getAesTokenKey()))
                        AppConfig.setAesAppKey(keysObj.optString("API_AES_KEY_FOR_APP_KEY", AppConfig.getAesAppKey()))
                        AppConfig.setApiToken(keysObj.optString("API_TOKEN", AppConfig.getApiToken()))
                        AppConfig.setApiAppKey(keysObj.optString("API_APP_KEY", AppConfig.getApiAppKey()))
                    }.onFailure { e: Throwable ->
                        AppLogger.logError(e.message)
                    }

                    try {
                        // Absent token keys keep the current limits.
                        val aiMaxTokensObj = JSONObject(remoteConfig.l("aiMaxTokens"))
                        AppConfig.setMaxToken35(aiMaxTokensObj.optInt("chatGpt35", AppConfig.getMaxToken35()))
                        AppConfig.setMaxToken4o(aiMaxTokensObj.optInt("chatGpt4o", AppConfig.getMaxToken4o()))
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    try {
                        val adsConfigStr = remoteConfig.l("adsConfig")
                        // getJSONObject throws when "configs" is absent, which skips the whole ads
                        // group and keeps every ad setting as it was.
                        val adsConfigObj = JSONObject(adsConfigStr).getJSONObject("configs")
                        AppConfig.setShowAdOnStart(adsConfigObj.optBoolean("show_ad_on_start", AppConfig.getShowAdOnStart()))
                        AppConfig.setShowAdOnExit(adsConfigObj.optBoolean("show_ad_on_exit_activity", AppConfig.getShowAdOnExit()))
                        AppConfig.setAutoloadInterstitial(adsConfigObj.optBoolean("autoload_interstitial", AppConfig.getAutoloadInterstitial()))
                        AppConfig.setAutoloadInterstitialDelay(adsConfigObj.optLong("autoload_interstitial_delay", AppConfig.getAutoloadInterstitialDelay()))
                        AppConfig.setInterstitialMinSeconds(adsConfigObj.optInt("interstitial_min_seconds", AppConfig.getInterstitialMinSeconds()))
                        AppConfig.setInterstitialRandomSeconds(adsConfigObj.optInt("interstitial_random_seconds", AppConfig.getInterstitialRandomSeconds()))
                        AppConfig.setAdPlatformsSortJson(adsConfigObj.optString("ad_platforms_sort", AppConfig.getAdPlatformsSortJson()))
                        AppConfig.setNativeAdFrequency(adsConfigObj.optInt("native_ad_frequency", AppConfig.getNativeAdFrequency()))
                        AppConfig.setNativeAdLoadCount(adsConfigObj.optInt("native_ad_load_count", AppConfig.getNativeAdLoadCount()))
                        AppConfig.setAppOpenAdEnabled(adsConfigObj.optBoolean("app_open_ad_enabled", AppConfig.isAppOpenAdEnabled()))
                        AppConfig.setHideBannerAfterReward(adsConfigObj.optBoolean("hide_banner_after_rewarded_earn", AppConfig.getHideBannerAfterReward()))
                        AppConfig.setShowBanner(adsConfigObj.optBoolean("show_banner", AppConfig.isShowBanner()))
                        AppConfig.setShowNativeAd(adsConfigObj.optBoolean("show_native_ad", AppConfig.isShowNativeAd()))
                        AppConfig.setInAppActive(adsConfigObj.optBoolean("is_inapp_active", AppConfig.getInAppActive()))
                        AppConfig.setAppOpenAdDelay(adsConfigObj.optInt("appopenad_delay", AppConfig.getAppOpenAdDelay()))
                        AppConfig.setFirstNativeAdIndex(adsConfigObj.optInt("first_native_ad_index", AppConfig.getFirstNativeAdIndex()))
                        AppConfig.setShowGiftAdInToolbar(adsConfigObj.optBoolean("show_gift_ad_in_toolbar", AppConfig.getShowGiftAdInToolbar()))
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    // Creation styles
                    try {
                        val creationStylesStr = remoteConfig.l("imageGenerationStyles")
                        // An empty remote value leaves the previously set templates in place.
                        if (creationStylesStr.isNotEmpty()) {
                            CreationStyleRepository.setTemplatesJson(creationStylesStr)
                        }
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    // Prompt suggestions
                    try {
                        val promptSuggestionsStr = remoteConfig.l("aiImagePromptSuggestions")
                        if (promptSuggestionsStr.isNotEmpty()) {
                            PromptSuggestions.suggestionsJson = promptSuggestionsStr
                        }
                    } catch (e: Exception) {
                    }

                    // Image usage limits
                    try {
                        val imageUsageLimitsStr = remoteConfig.l("aiImageUsageLimits")
                        if (imageUsageLimitsStr.isNotEmpty()) {
                            AppConfig.setImageUsageLimitsJson(imageUsageLimitsStr)
                        }
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    // Image generator APIs
                    try {
                        val imageGeneratorApisStr = remoteConfig.l("aiImageGeneratorApis")
                        if (imageGeneratorApisStr.isNotEmpty()) {
                            AppConfig.setImageGeneratorApisJson(imageGeneratorApisStr)
                        }
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    // Image credits
                    try {
                        val imageCreditsStr = remoteConfig.l("aiImageCredits")
                        if (imageCreditsStr.isNotEmpty()) {
                            AppConfig.setImageCreditsJson(imageCreditsStr)
                        }
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }

                    // Write to SharedPreferences
                    preferences!!.edit().apply {
                        putString("ai_engine_image_vision", AppConfig.getVisionModel())
                        putString("ai_engine_text_message", AppConfig.getTextModel())
                        putInt("ai_chat_input_character_limit", AppConfig.getInputCharacterLimit())
                        putString("api_host", AppConfig.getApiHost())
                        putString("contact_email", AppConfig.getContactEmail())
                        putInt("app_rate_dialog_show_frequency", AppConfig.getAppRateFrequency())
                        putBoolean("enable_onboarding_paywall", AppConfig.isOnboardingPaywallEnabled())
                        putBoolean("enable_opening_premium_dialog", AppConfig.isOpeningPremiumDialogEnabled())
                        putInt("height_image_for_math_solve", AppConfig.getMathImageHeight())
                        putInt("height_image_for_general", AppConfig.getGeneralImageHeight())
                        putInt("ai_chat_data_text_character_limit", AppConfig.getDataTextCharacterLimit())
                        putInt("image_quality", AppConfig.getImageQuality())
                        putString("ai_apis", AppConfig.getAiApisJson())
                        putString("API_AES_KEY_FOR_TOKEN", AppConfig.getAesTokenKey())
                        putString("API_AES_KEY_FOR_APP_KEY", AppConfig.getAesAppKey())
                        putString("API_TOKEN", AppConfig.getApiToken())
                        putString("API_APP_KEY", AppConfig.getApiAppKey())
                        putString("usage_limits", AppConfig.getUsageLimitsJson())
                        putInt("max_token_3_5", AppConfig.getMaxToken35())
                        putInt("max_token_4_o", AppConfig.getMaxToken4o())
                        putBoolean("show_ad_on_start", AppConfig.getShowAdOnStart())
                        putBoolean("show_ad_on_exit_activity", AppConfig.getShowAdOnExit())
                        putBoolean("autoload_interstitial", AppConfig.getAutoloadInterstitial())
                        putLong("autoload_interstitial_delay", AppConfig.getAutoloadInterstitialDelay())
                        putInt("interstitial_min_seconds", AppConfig.getInterstitialMinSeconds())
                        putInt("interstitial_random_seconds", AppConfig.getInterstitialRandomSeconds())
                        putString("ad_platforms_sort_json_str", AppConfig.getAdPlatformsSortJson())
                        putInt("native_ad_frequency", AppConfig.getNativeAdFrequency())
                        putInt("native_ad_load_count", AppConfig.getNativeAdLoadCount())
                        putBoolean("app_open_ad_enabled", AppConfig.isAppOpenAdEnabled())
                        putBoolean("hide_banner_after_rewarded_earn", AppConfig.getHideBannerAfterReward())
                        putBoolean("show_banner", AppConfig.isShowBanner())
                        putBoolean("show_native_ad", AppConfig.isShowNativeAd())
                        putBoolean("is_inapp_active", AppConfig.getInAppActive())
                        putInt("appopenad_delay", AppConfig.getAppOpenAdDelay())
                        putInt("first_native_ad_index", AppConfig.getFirstNativeAdIndex())
                        putBoolean("show_gift_ad_in_toolbar", AppConfig.getShowGiftAdInToolbar())
                        // Stamping the read time here is what lets onCreate skip the fetch on
                        // launches inside the refresh window.
                        putLong("last_date_configs_read_from_firebase", Date().time)

                        // Only non-empty JSON strings are stored, so an empty value never
                        // overwrites one saved earlier.
                        if (CreationStyleRepository.getTemplatesJson().isNotEmpty()) {
                            putString("ai_image_generation_styles", CreationStyleRepository.getTemplatesJson())
                        }
                        if (PromptSuggestions.suggestionsJson.isNotEmpty()) {
                            putString("ai_image_prompt_suggestions", PromptSuggestions.suggestionsJson)
                        }
                        if (AppConfig.getImageUsageLimitsJson().isNotEmpty()) {
                            putString("ai_image_usage_limits", AppConfig.getImageUsageLimitsJson())
                        }
                        if (AppConfig.getImageGeneratorApisJson().isNotEmpty()) {
                            putString("ai_image_generator_apis", AppConfig.getImageGeneratorApisJson())
                        }
                        if (AppConfig.getImageCreditsJson().isNotEmpty()) {
                            putString("ai_image_credits", AppConfig.getImageCreditsJson())
                        }
                    }.apply()
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
            } finally {
                AppLogger.log("AppConfig.initAppConfigFromFirebase")
                AppConfig.disableAdsIfExpired()
                AppConfig.updateAdManager(activity.applicationContext)
                // apply() updates the in-memory preference map immediately, so the keys written
                // above are visible here even before the disk write finishes.
                AppConfig.loadApiKeysFromPrefs(activity.applicationContext)
                activity.isAppConfigLoadedFromFirebase = true
                AppConfig.setConfigLoaded(true)
            }
        }
    }
}
