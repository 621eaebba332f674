/*
 * Holds the app's process-wide settings as plain vars on one object: ad behaviour, API endpoints
 * and credentials, model limits and several JSON catalogues. Built-in defaults are first overlaid
 * from default SharedPreferences. At intervals they are overlaid again from Firebase Remote Config
 * and written back to those preferences. setupAds drives the whole flow: it loads preferences,
 * applies the cutoff-date switch and builds the AdManager through initAdManager, then fetches
 * remote values and pushes them through updateAdManager. applyAdPlatformConfig turns adUnitsJson
 * and adPlatformsSortJson into the shared adPlatforms list that both ad-manager methods hand over.
 * Every value is global and mutable, so call order decides which source wins.
 */
package app.config

import config.RemoteConfigDefaults
import ads.AdFailureSource
import ads.AdFormatSet
import ads.AdListener
import ads.AdManager
import ads.AdNetwork
import ads.AdPlatform

import adnetworks.AdMobConfig
import adnetworks.AppLovinConfig

import ai.chat.bot.gpt.chatai.helpers.CreationStyleRepository
import ai.chat.bot.gpt.chatai.helpers.ai_image.PromptSuggestions
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.TimeUtils

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.preference.PreferenceManager

import app.purchase.ProManager

import com.google.firebase.Firebase

import logging.AppLogger

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

import org.json.JSONArray
import org.json.JSONObject

/**
 * Centralized application configuration state.
 * All global mutable vars for AdManager, API keys, ad settings, and remote config helpers live here.
 */
object AppConfig {

    // ── Ad Manager / Config ──────────────────────────────────────────────
    var adsEnabled = false
    /**
     * Read from preference key show_ad_on_start and from the remote adsConfig section;
     * disableAdsIfExpired forces it to false while the cutoff date lies ahead.
     */
    var showAdOnStart = false
    var showAdOnExit = false
    var autoloadInterstitial = false
    /**
     * Long because it is read with getLong and optLong, stored with putLong, and passed straight
     * to setAutoloadInterstitialDelay.
     */
    var autoloadInterstitialDelay = 12L
    /**
     * Passed to the manager twice, as the interstitial minimum and as the minimum gap between any
     * ads, so changing it moves both limits.
     */
    var interstitialMinSeconds = 40
    var interstitialRandomSeconds = 10
    /**
     * Only used when the AdManager has no AdMob platform yet, through admobPlatformOrDefault.
     */
    var admobAppId = "YOUR_ADMOB_APP_ID"
    /**
     * Sent to the AdManager only when it is built in initAdManager; updateAdManager does not
     * resend it.
     */
    var deviceToken = ""
    /**
     * Constant true; setupAds runs the Remote Config fetch only while this is true.
     */
    val testMode = true
    /**
     * Minimum number of hours between Remote Config fetches. With 12, a stored fetch 11 hours old
     * means no fetch, while one 12 or more hours old means fetch again.
     */
    var configRefreshHours = 12
    /**
     * In this object both proEnabled and promoActive are only ever set to false, by
     * disableAdsIfExpired.
     */
    var proEnabled = false
    var promoActive = false

    /**
     * One list instance for the object's lifetime: applyAdPlatformConfig clears and refills it,
     * and the same instance is handed to setAdPlatforms.
     */
    val adPlatforms: MutableList<AdPlatform> = ArrayList()

    /**
     * JSON array with one object per ad network. Each object's "platform" value must be a key of
     * the factory map in applyAdPlatformConfig, and "is_active": false makes the loop skip it.
     * format_* keys that are absent fall back to short placeholder ids. Neither preferences nor
     * remote config overwrite this value anywhere in this object.
     */
    var adUnitsJson: String = "[\n            {\n\t\t\t\t\"format_banner\" : \"YOUR_ADMOB_BANNER_ID\",\n\t\t\t\t\"format_interstitial\" : \"YOUR_ADMOB_INTERSTITIAL_ID\",\n\t\t\t\t\"format_mrec\" : \"YOUR_ADMOB_MREC_ID\",\n\t\t\t\t\"format_rewarded\" : \"YOUR_ADMOB_REWARDED_ID\",\t\t\t\t\n\t\t\t\t\"format_open_app_ad\" : \"YOUR_ADMOB_APP_OPEN_ID\",\n                \"format_native\" : \"YOUR_ADMOB_NATIVE_ID\",\n                \"format_native_medium\": \"YOUR_ADMOB_NATIVE_MEDIUM_ID\",\n\t\t\t\t\"is_active\" : true,\n\t\t\t\t\"platform\" : \"admob\"\n\t\t\t}, {\n\t\t\t\t\"format_banner\" : \"YOUR_APPLOVIN_BANNER_ID\",\n\t\t\t\t\"format_interstitial\" : \"YOUR_APPLOVIN_INTERSTITIAL_ID\",\n\t\t\t\t\"format_mrec\" : \"YOUR_APPLOVIN_MREC_ID\",\n\t\t\t\t\"format_rewarded\" : \"YOUR_APPLOVIN_REWARDED_ID\",\n\t\t\t\t\"format_native\" : \"YOUR_APPLOVIN_NATIVE_ID\",\n\t\t\t\t\"format_native_medium\" : \"YOUR_APPLOVIN_NATIVE_MEDIUM_ID\",\n\t\t\t\t\"format_open_app_ad\": \"YOUR_APPLOVIN_APP_OPEN_ID\",\n\t\t\t\t\"is_active\" : true,\n\t\t\t\t\"platform\" : \"applovin\"\n\t\t\t}\n        ]"
    var adUnitMap: MutableMap<Any?, Any?> = mutableMapOf()
    var secondaryAdUnitMap: MutableMap<Any?, Any?> = mutableMapOf()
    /**
     * Per ad format, a comma-separated list of platform names. applyAdPlatformConfig uses each
     * list twice: as the order handed to setPlatformOrder, and as a case-insensitive membership
     * test deciding whether that format is enabled on a platform. Replaced from preference key
     * ad_platforms_sort_json_str and from remote adsConfig.ad_platforms_sort.
     */
    var adPlatformsSortJson: String = """
{
            "banner": "admob,applovin",
            "interstitial": "applovin,admob",
            "mrec": "admob,applovin",
            "rewarded": "applovin,admob",
            "native": "admob,applovin",
            "native_medium": "admob,applovin",
            "app_open": "admob,applovin"
      }
""".trimIndent()
    /**
     * Parsed once from the default when the object initialises, and parsed again at the start of
     * every applyAdPlatformConfig call. A malformed stored string therefore throws there, not when
     * it is loaded.
     */
    var adPlatformsSortObject: JSONObject = JSONObject(adPlatformsSortJson)
    var nativeAdFrequency = 9
    var nativeAdLoadCount = 2
    var appOpenAdEnabled = false
    var hideBannerAfterReward = false
    var showBanner = false
    var showNativeAd = false
    var firstNativeAdIndex = 0
    var appOpenAdDelay = 30
    var showGiftAdInToolbar = false
    /**
     * Only used when the AdManager has no AppLovin platform yet, through
     * applovinPlatformOrDefault.
     */
    var applovinSdkKey = "gerekmiyor"
    var onboardingPaywallEnabled = false
    var openingPremiumDialogEnabled = true
    /**
     * Null until initAdManager assigns it. updateAdManager treats null as a signal to rebuild, and
     * applyAdPlatformConfig reaches it only through safe calls, because it first runs before the
     * assignment.
     */
    var adManager: AdManager? = null

    // ── API / Network Config ──────────────────────────────────────────────
    var imageGenerationUrl = "https://api.openai.com/v1/images/generations"
    var imageEditUrl = "https://api.openai.com/v1/images/edits"
    var placeholderValue = ""
    var appName = "sampleandroidmathsolver2"
    /**
     * aesTokenKey, aesAppKey, apiToken and apiAppKey start empty. They are filled from preferences
     * by loadApiKeysFromPrefs and loadPreferences, and from the remote apiKeys section, then
     * persisted under upper-case preference keys.
     */
    var aesTokenKey = ""
    var aesAppKey = ""
    var apiToken = ""
    var apiAppKey = ""
    /**
     * Overridden by preference key api_host and by a field of the remote appConfig section; after
     * a successful fetch the remote value is written back to api_host.
     */
    var apiHost = "https://downloaderapi.example"
    var aiStreamPath = "/mobileAppApi/index.php?action=aiStreamRequestWithEncryptedData"
    var reportContentPath = "/mobileAppApi/index.php?action=requestReportContent"
    var image2ImagePath = "/mobileAppApi/index.php?action=requestSyncronizedAiImage2ImageGeneratorCreateTask"
    var text2ImagePath = "/mobileAppApi/index.php?action=requestSyncronizedAiText2ImageGeneratorCreateTask"

    // ── AI Model Config ───────────────────────────────────────────────────
    var textModel = "gpt-4o-mini"
    var visionModel = "gpt-4o-mini"
    /**
     * Overridden by preference key ai_chat_input_character_limit or remote
     * appConfig.aiChatInputCharacterLimit, and persisted after each successful fetch.
     */
    var inputCharacterLimit = 600
    var dataTextCharacterLimit = 200
    var sessionTimeoutMinutes = 240
    var imageQuality = 75
    var thumbnailSize = 1024
    var mathImageHeight = 150
    var generalImageHeight = 600
    /**
     * maxToken35 and maxToken4o come from the remote aiMaxTokens section (keys chatGpt35 and
     * chatGpt4o). maxTokenLimit comes only from preference key ai_max_token, which nothing in this
     * object writes.
     */
    var maxToken35 = 4096
    var maxToken4o = 4096
    var maxTokenLimit = 4096
    var maxInputTokens = 4096
    var aiEngineCount = 3

    // ── App State / Counters ──────────────────────────────────────────────
    var launchCount = 0
    var chatHistoryLimit = 20
    var dailyLimit = 1000
    var maxMessages = 10
    var contactEmail = "contact@app.example"
    var retryCount = 10
    /**
     * Set when the object initialises and reset by setupAds. setupAds compares it with the current
     * time to decide whether 60 minutes have passed since the last check.
     */
    var lastCheckTime: Date = Date()
    /**
     * Set to true at the end of every setupAds call, including calls where an exception was
     * caught. Later calls therefore skip the first-run branch while adManager exists.
     */
    var configLoaded = false
    var appRateFrequency = 2
    var inAppActive = true

    // ── JSON Config Strings ───────────────────────────────────────────────
    var aiApisJson: String = """
{
      "chatGpt4oMini" : {
        "label" : "GPT-4o mini",
        "model" : "gpt-4o-mini",
        "max_token" : 4096,
        "is_visible_on_home_page" : true,
        "is_image_supported" : true,
        "is_pdf_supported" : true,
        "max_file_count_pdf" : 4,
        "max_file_count_image" : 4,
        "max_total_file_size_pdf_mb" : 20,
        "max_total_file_size_image_mb" : 20,
        "isPro" : false
      },
      "chatGpt4o" : {
        "label" : "GPT-4o",
        "model" : "gpt-4o",
        "max_token" : 4096,
        "is_visible_on_home_page" : true,
        "is_image_supported" : true,
        "is_pdf_supported" : true,
        "max_file_count_pdf" : 4,
        "max_file_count_image" : 4,
        "max_total_file_size_pdf_mb" : 20,
        "max_total_file_size_image_mb" : 20,
        "isPro" : true
      },
      "chatGpt5Nano" : {
        "label" : "GPT-5 nano",
        "model" : "gpt-5-nano",
        "max_token" : 4096,
        "is_visible_on_home_page" : true,
        "is_image_supported" : true,
        "is_pdf_supported" : true,
        "max_file_count_pdf" : 4,
        "max_file_count_image" : 4,
        "max_total_file_size_pdf_mb" : 20,
        "max_total_file_size_image_mb" : 20,
        "isPro" : false
      },
      "chatGpt5Mini" : {
        "label" : "GPT-5 mini",
        "model" : "gpt-5-mini",
        "max_token" : 4096,
        "is_visible_on_home_page" : true,
        "is_image_supported" : true,
        "is_pdf_supported" : true,
        "max_file_count_pdf" : 4,
        "max_file_count_image" : 4,
        "max_total_file_size_pdf_mb" : 20,
        "max_total_file_size_image_mb" : 20,
        "isPro" : true
      },
      "chatGpt5" : {
        "label" : "GPT-5",
        "model" : "gpt-5",
        "max_token" : 4096,
        "is_visible_on_home_page" : true,
        "is_image_supported" : true,
        "is_pdf_supported" : true,
        "max_file_count_pdf" : 4,
        "max_file_count_image" : 4,
        "max_total_file_size_pdf_mb" : 20,
        "max_total_file_size_image_mb" : 20,
        "isPro" : true
      },
      "chatGpt41" : {
        "label" : "GPT-4.1",
        "model" : "gpt-4.1",
        "max_token" : 4096,
        "is_visible_on_home_page" : true,
        "is_image_supported" : true,
        "is_pdf_supported" : true,
        "max_file_count_pdf" : 4,
        "max_file_count_image" : 4,
        "max_total_file_size_pdf_mb" : 20,
        "max_total_file_size_image_mb" : 20,
        "isPro" : true
      },
      "chatGptO3mini" : {
        "label" : "GPT-o3-mini",
        "model" : "o3-mini",
        "max_token" : 4096,
        "is_visible_on_home_page" : true,
        "is_image_supported" : true,
        "is_pdf_supported" : true,
        "max_file_count_pdf" : 4,
        "max_file_count_image" : 4,
        "max_total_file_size_pdf_mb" : 20,
        "max_total_file_size_image_mb" : 20,
        "isPro" : true
      },
      "deepSeekV3" : {
        "label" : "DeepSeek v3",
        "model" : "deepseek-ai/DeepSeek-V3",
        "max_token" : 4096,
        "is_visible_on_home_page" : true,
        "is_image_supported" : false,
        "is_pdf_supported" : false,
        "max_file_count_pdf" : 0,
        "max_file_count_image" : 0,
        "max_total_file_size_pdf_mb" : 0,
        "max_total_file_size_image_mb" : 0,
        "isPro" : true
      },
      "gemini20Flash" : {
        "label" : "Gemini 2.0",
        "model" : "gemini-2.0-flash",
        "max_token" : 4096,
        "is_visible_on_home_page" : true,
        "is_image_supported" : true,
        "is_pdf_supported" : false,
        "max_file_count_pdf" : 0,
        "max_file_count_image" : 4,
        "max_total_file_size_pdf_mb" : 0,
        "max_total_file_size_image_mb" : 20,
        "isPro" : true
      }
}
""".trimIndent()

    /**
     * Per-feature limits: type is daily or total, with limit, isPro and hardLimit, plus a
     * "default" entry. Unlike the image catalogues, the remote usageLimits value is assigned
     * without a non-empty check.
     */
    var usageLimitsJson: String = """
{
          "chatGpt35": {
            "type": "daily",
            "limit": 5,
            "isPro": false,
            "hardLimit": 100
          },
          "chatGpt4o": {
            "type": "total",
            "limit": 3,
            "isPro": false,
            "hardLimit": 40
          },
          "translateScan": {
            "type": "total",
            "limit": 0,
            "isPro": true,
            "hardLimit": 20
          },
          "mathScan": {
            "type": "total",
            "limit": 1,
            "isPro": false,
            "hardLimit": 20
          },
          "generalScan": {
            "type": "total",
            "limit": 0,
            "isPro": true,
            "hardLimit": 20
          },
          "default": {
            "type": "daily",
            "limit": 5,
            "isPro": false,
            "hardLimit": 100
          },
          "poem": {
            "type": "total",
            "limit": 0,
            "isPro": true,
            "hardLimit": 100
          }
        }
""".trimIndent()

    /**
     * Per image-model limits keyed by model path, with a separate hardType period for hardLimit
     * and a "default" entry. Replaced from preferences or remote config only when the new string
     * is non-empty.
     */
    var imageUsageLimitsJson: String = """
    {
      "openai/gpt-image-1" : {
        "type" : "total",
        "limit" : 1,
        "isPro" : false,
        "hardType" : "weekly",
        "hardLimit" : 100
      },
      "replicate/stability-ai/sdxl": {
        "type" : "total",
        "limit" : 1,
        "isPro" : false,
        "hardType" : "weekly",
        "hardLimit" : 100
      },
      "replicate/black-forest-labs/flux-1.1-pro": {
        "type" : "total",
        "limit" : 1,
        "isPro" : false,
        "hardType" : "weekly",
        "hardLimit" : 100
      },
      "replicate/black-forest-labs/flux-kontext-pro": {
        "type" : "total",
        "limit" : 1,
        "isPro" : false,
        "hardType" : "weekly",
        "hardLimit" : 100
      },
      "replicate/black-forest-labs/flux-kontext-dev": {
        "type" : "total",
        "limit" : 1,
        "isPro" : false,
        "hardType" : "weekly",
        "hardLimit" : 100
      },
      "replicate/black-forest-labs/flux-schnell": {
        "type" : "total",
        "limit" : 1,
        "isPro" : false,
        "hardType" : "weekly",
        "hardLimit" : 100
      },
      "replicate/google/imagen-4": {
        "type" : "total",
        "limit" : 1,
        "isPro" : false,
        "hardType" : "weekly",
        "hardLimit" : 100
      },
      "replicate/bytedance/sdxl-lightning-4step": {
        "type" : "total",
        "limit" : 1,
        "isPro" : false,
        "hardType" : "weekly",
        "hardLimit" : 100
      },
      "default": {
        "type" : "total",
        "limit" : 1,
        "isPro" : false,
        "hardType" : "weekly",
        "hardLimit" : 100
      }
}
""".trimIndent()

    /**
     * JSON array describing each image generator: code, model path, allowed aspect ratios and
     * output formats, input and output image counts, prompt length, whether text-to-image and
     * image-to-image are supported, and the credit cost of each. Replaced only by non-empty stored
     * or remote strings.
     */
    var imageGeneratorApisJson: String = """
[
  {
    "code": "replicate_bytedance_sdxl_lightning_4step",
    "model": "replicate/bytedance/sdxl-lightning-4step",
    "label": "SDXL Lightning 4 Step",
    "iconUrl": "",
    "isPro": false,
    "inputParameters": {
      "aspectRatios": [
        "1:1",
        "3:2",
        "2:3",
        "16:9",
        "9:16",
        "2:1",
        "1:2",
        "4:5",
        "5:4",
        "4:3",
        "3:4",
        "21:9",
        "9:21"
      ],
      "supportedOutputFormats": [
        "png"
      ]
    },
    "maxSupportedOutputImageCount": 1,
    "maxSupportedInputImageCount": 0,
    "maxTotalFileSizeImageMB": 25,
    "maxPromptCharacterInputLength": 32000,
    "supportImage2Image": false,
    "supportText2Image": true,
    "text2ImageCreditAmount": 5,
    "image2ImageCreditAmount": 5
  },
  {
    "code": "openAiGPTImage1",
    "model": "openai/gpt-image-1",
    "label": "GPT Image 1",
    "iconUrl": "",
    "isPro": false,
    "inputParameters": {
      "aspectRatios": [
        "1:1",
        "3:2",
        "2:3"
      ],
      "supportedOutputFormats": [
        "png",
        "jpeg",
        "webp"
      ]
    },
    "maxSupportedOutputImageCount": 1,
    "maxSupportedInputImageCount": 1,
    "maxTotalFileSizeImageMB": 25,
    "maxPromptCharacterInputLength": 32000,
    "supportImage2Image": true,
    "supportText2Image": true,
    "text2ImageCreditAmount": 160,
    "image2ImageCreditAmount": 160
  },
  {
    "code": "replicate_stability_ai_sdxl",
    "model": "replicate/stability-ai/sdxl",
    "label": "Stability Ai Sdxl",
    "iconUrl": "",
    "isPro": false,
    "inputParameters": {
      "aspectRatios": [
        "1:1",
        "3:2",
        "2:3",
        "16:9",
        "9:16",
        "4:5",
        "5:4",
        "4:3",
        "3:4"
      ],
      "supportedOutputFormats": [
        "png"
      ]
    },
    "maxSupportedOutputImageCount": 1,
    "maxSupportedInputImageCount": 0,
    "maxTotalFileSizeImageMB": 25,
    "maxPromptCharacterInputLength": 32000,
    "supportImage2Image": false,
    "supportText2Image": true,
    "text2ImageCreditAmount": 6,
    "image2ImageCreditAmount": 6
  },
  {
    "code": "replicate_black_forest_labs_flux_1_1_pro",
    "model": "replicate/black-forest-labs/flux-1.1-pro",
    "label": "Flux 1.1 Pro",
    "iconUrl": "",
    "isPro": false,
    "inputParameters": {
      "aspectRatios": [
        "1:1",
        "3:2",
        "2:3",
        "16:9",
        "9:16",
        "3:2",
        "2:3",
        "4:5",
        "5:4",
        "4:3",
        "3:4"
      ],
      "supportedOutputFormats": [
        "png",
        "jpg",
        "webp"
      ]
    },
    "maxSupportedOutputImageCount": 1,
    "maxSupportedInputImageCount": 0,
    "maxTotalFileSizeImageMB": 25,
    "maxPromptCharacterInputLength": 32000,
    "supportImage2Image": false,
    "supportText2Image": true,
    "text2ImageCreditAmount": 100,
    "image2ImageCreditAmount": 100
  },
  {
    "code": "replicate_black_forest_labs_flux_kontext_pro",
    "model": "replicate/black-forest-labs/flux-kontext-pro",
    "label": "Flux Kontext Pro",
    "iconUrl": "",
    "isPro": false,
    "inputParameters": {
      "aspectRatios": [
        "0:0",
        "1:1",
        "3:2",
        "2:3",
        "16:9",
        "9:16",
        "2:1",
        "1:2",
        "4:5",
        "5:4",
        "4:3",
        "3:4",
        "21:9",
        "9:21"
      ],
      "supportedOutputFormats": [
        "png",
        "jpg"
      ]
    },
    "maxSupportedOutputImageCount": 1,
    "maxSupportedInputImageCount": 1,
    "maxTotalFileSizeImageMB": 25,
    "maxPromptCharacterInputLength": 32000,
    "supportImage2Image": true,
    "supportText2Image": false,
    "text2ImageCreditAmount": 100,
    "image2ImageCreditAmount": 100
  },
  {
    "code": "replicate_black_forest_labs_flux_kontext_dev",
    "model": "replicate/black-forest-labs/flux-kontext-dev",
    "label": "Flux Kontext Dev",
    "iconUrl": "",
    "isPro": false,
    "inputParameters": {
      "aspectRatios": [
        "0:0",
        "1:1",
        "3:2",
        "2:3",
        "16:9",
        "9:16",
        "2:1",
        "1:2",
        "4:5",
        "5:4",
        "4:3",
        "3:4",
        "21:9",
        "9:21"
      ],
      "supportedOutputFormats": [
        "png",
        "jpg"
      ]
    },
    "maxSupportedOutputImageCount": 1,
    "maxSupportedInputImageCount": 1,
    "maxTotalFileSizeImageMB": 25,
    "maxPromptCharacterInputLength": 32000,
    "supportImage2Image": true,
    "supportText2Image": false,
    "text2ImageCreditAmount": 70,
    "image2ImageCreditAmount": 70
  },
  {
    "code": "replicate_black_forest_labs_flux_schnell",
    "model": "replicate/black-forest-labs/flux-schnell",
    "label": "Flux Schnell",
    "iconUrl": "",
    "isPro": false,
    "inputParameters": {
      "aspectRatios": [
        "1:1",
        "3:2",
        "2:3",
        "16:9",
        "9:16",
        "2:1",
        "1:2",
        "4:5",
        "5:4",
        "4:3",
        "3:4",
        "21:9",
        "9:21"
      ],
      "supportedOutputFormats": [
        "png",
        "jpeg",
        "webp"
      ]
    },
    "maxSupportedOutputImageCount": 1,
    "maxSupportedInputImageCount": 0,
    "maxTotalFileSizeImageMB": 25,
    "maxPromptCharacterInputLength": 32000,
    "supportImage2Image": false,
    "supportText2Image": true,
    "text2ImageCreditAmount": 10,
    "image2ImageCreditAmount": 10
  },
  {
    "code": "replicate_google_imagen_4",
    "model": "replicate/google/imagen-4",
    "label": "Google Imagen 4",
    "iconUrl": "",
    "isPro": false,
    "inputParameters": {
      "aspectRatios": [
        "1:1",
        "16:9",
        "9:16",
        "4:3",
        "3:4"
      ],
      "supportedOutputFormats": [
        "png",
        "jpg"
      ]
    },
    "maxSupportedOutputImageCount": 1,
    "maxSupportedInputImageCount": 0,
    "maxTotalFileSizeImageMB": 25,
    "maxPromptCharacterInputLength": 32000,
    "supportImage2Image": false,
    "supportText2Image": true,
    "text2ImageCreditAmount": 100,
    "image2ImageCreditAmount": 100
  }
]
""".trimIndent()

    /**
     * Maps product identifiers to a credit_amount, for example a pack id to 1000 credits. Replaced
     * only by a non-empty stored or remote string.
     */
    var imageCreditsJson: String = """
        {
          "iap_aichat_pack1": {
            "credit_amount": 1000
          },
          "iap_aichat_pack2": {
            "credit_amount": 3000
          },
          "iap_aichat_pack3": {
            "credit_amount": 6000
          },
          "iap_aichat_pack4": {
            "credit_amount": 12000
          },
          "iap_aichat_pack5": {
            "credit_amount": 24000
          },
          "aichatbot_free_first_open": {
            "credit_amount": 5
          },
          "aichatbot-pro-weekly": {
            "credit_amount": 1200
          },
          "aichatbot-pro-yearly": {
            "credit_amount": 30000
          }
        }
    """.trimIndent()

    // ────────────────────────────────────────────────────────────────────────
    // AD MANAGER SETUP
    // ────────────────────────────────────────────────────────────────────────

    /** Builds the ad manager from the current config and attaches the interstitial and rewarded listeners. */
    fun initAdManager(context: Context) {
        // Runs while adManager still holds the previous instance, or null on the first call. On
        // the first call the setPlatformOrder calls do nothing and both factories create fresh
        // platforms. On a rebuild, the old manager receives the order and its existing platforms
        // are reused.
        applyAdPlatformConfig(context, JSONArray(adUnitsJson), JSONObject(adPlatformsSortJson))

        // A new AdManager replaces any previous one each time. The listeners below are attached
        // only to this new instance.
        adManager = AdManager().apply {
            // The single group name "default" is also the name applyAdPlatformConfig places first
            // in every AdFormatSet.
            setAdUnitGroups(setOf("default"))
            setAdsEnabled(adsEnabled)
            setAutoloadInterstitial(autoloadInterstitial)
            // The general autoload switch reuses the interstitial autoload flag; updateAdManager
            // does not resend it.
            setAutoloadAds(autoloadInterstitial)
            setAutoloadInterstitialDelay(autoloadInterstitialDelay)
            setActive(true)
            setInterstitialRandomSeconds(interstitialRandomSeconds)
            setInterstitialMinSeconds(interstitialMinSeconds)
            setMinSecondsBetweenAds(interstitialMinSeconds)
            setAdPlatforms(adPlatforms)
            setDebugMode(false)
            setDeviceToken(deviceToken)
        }

        // The interstitial listener only reports analytics: onAdLoaded defers to the base class,
        // while shows and failures become events.
        adManager?.setInterstitialListener(object : AdListener() {
            override fun onAdLoaded(network: AdNetwork?) {
                super.onAdLoaded(network)
            }

            override fun onAdShown(network: AdNetwork?) {
                // Two events per show: a generic one and one suffixed with the network's name. A
                // null network gives the suffix "_null" through string templating.
                AnalyticsHelper.logEvent("adsSuccessShowInt")
                AnalyticsHelper.logEvent("adsSuccessShowInt_${network?.name}")
            }

            override fun onAdFailedToShow(source: AdFailureSource?, message: String?, network: AdNetwork?) {
                // Failures whose source is the manager get an event with no network suffix; other
                // failures are tagged with the network name. Both carry the message under
                // error_message.
                if (source == AdFailureSource.MANAGER) {
                    val bundle = Bundle().apply { putString("error_message", message) }
                    AnalyticsHelper.logEventWithParams("showintadsFailShowInt", bundle)
                } else {
                    val bundle = Bundle().apply { putString("error_message", message) }
                    AnalyticsHelper.logEventWithParams("adsFailShowInt_${network?.name}", bundle)
                }
            }
        })

        // Mirrors the interstitial listener with rewarded event names; the manager-sourced failure
        // event here is named adsFailShowRwrd.
        adManager?.setRewardedListener(object : AdListener() {
            override fun onAdLoaded(network: AdNetwork?) {
                super.onAdLoaded(network)
            }

            override fun onAdShown(network: AdNetwork?) {
                AnalyticsHelper.logEvent("adsSuccessShowRwrd")
                AnalyticsHelper.logEvent("adsSuccessShowRwrd_${network?.name}")
            }

            override fun onAdFailedToShow(source: AdFailureSource?, message: String?, network: AdNetwork?) {
                if (source == AdFailureSource.MANAGER) {
                    val bundle = Bundle().apply { putString("error_message", message) }
                    AnalyticsHelper.logEventWithParams("adsFailShowRwrd", bundle)
                } else {
                    val bundle = Bundle().apply { putString("error_message", message) }
                    AnalyticsHelper.logEventWithParams("adsFailShowRwrd_${network?.name}", bundle)
                }
            }
        })
    }

    /** Parse adPlatformsSortJson + adUnitsJson into a list of AdPlatform. */
    fun applyAdPlatformConfig(
        context: Context,
        configAdPlatformsJsonObj: JSONArray,
        configAdPlatformsSortJsonObj: JSONObject
    ) {
        // Reads the field again rather than the configAdPlatformsSortJsonObj parameter, then sends
        // six format orders to the manager at index 0. optString with a null fallback yields null
        // for a missing key, so that format's order is left unchanged.
        adPlatformsSortObject = JSONObject(adPlatformsSortJson)
        adPlatformsSortObject.optString("interstitial", null)?.let { adManager?.setPlatformOrder(0, "interstitial", it) }
        adPlatformsSortObject.optString("banner", null)?.let { adManager?.setPlatformOrder(0, "banner", it) }
        adPlatformsSortObject.optString("rewarded", null)?.let { adManager?.setPlatformOrder(0, "rewarded", it) }
        adPlatformsSortObject.optString("mrec", null)?.let { adManager?.setPlatformOrder(0, "mrec", it) }
        adPlatformsSortObject.optString("native", null)?.let { adManager?.setPlatformOrder(0, "native", it) }
        adPlatformsSortObject.optString("native_medium", null)?.let { adManager?.setPlatformOrder(0, "native_medium", it) }

        // getString throws JSONException when interstitial, banner, rewarded or mrec is missing,
        // which aborts the whole rebuild. Both native keys default to an empty string, which
        // enables native on no platform.
        val interstitialPlatformOrder = configAdPlatformsSortJsonObj.getString("interstitial")
        val bannerPlatformOrder = configAdPlatformsSortJsonObj.getString("banner")
        val rewardedPlatformOrder = configAdPlatformsSortJsonObj.getString("rewarded")
        val mrecPlatformOrder = configAdPlatformsSortJsonObj.getString("mrec")
        val nativePlatformOrder = configAdPlatformsSortJsonObj.optString("native", "")
        val nativeMediumPlatformOrder = configAdPlatformsSortJsonObj.optString("native_medium", "")

        // The platforms already held by the manager are looked up once. The factories return those
        // same objects when present, so a rebuild reconfigures existing platforms instead of
        // creating duplicates; with no manager, both lookups are null and new platforms are built.
        val PLATFORM_FACTORIES: Map<String, () -> AdPlatform> = run {
            val admobPlatform = adManager?.getPlatform(AdNetwork.ADMOB)
            val applovinPlatform = adManager?.getPlatform(AdNetwork.APPLOVIN)
            mapOf(
                "admob" to { admobPlatformOrDefault(admobPlatform) },
                "applovin" to { applovinPlatformOrDefault(applovinPlatform) }
            )
        }

        // Cleared and refilled in place, so any holder of this same list instance sees the new
        // contents.
        adPlatforms.clear()
        val configCount = configAdPlatformsJsonObj.length()
        for (idx in 0 until configCount) {
            val cfgItem = configAdPlatformsJsonObj.getJSONObject(idx)
            val networkType = cfgItem.getString("platform")
            // A missing is_active counts as true.
            val isActive = cfgItem.optBoolean("is_active", true)
            if (!isActive) continue

            // A platform name with no factory returns from the whole method. Later entries are
            // skipped, and so is the empty-list event below.
            val platform = PLATFORM_FACTORIES[networkType]?.invoke() ?: return
            // A format is enabled for a platform when its sort string names that platform
            platform.setInterstitialEnabled(interstitialPlatformOrder.contains(networkType, true))
            platform.setBannerEnabled(bannerPlatformOrder.contains(networkType, true))
            platform.setRewardedEnabled(rewardedPlatformOrder.contains(networkType, true))
            platform.setMrecEnabled(mrecPlatformOrder.contains(networkType, true))
            // contains with ignoreCase matches substrings. With a native order of
            // "admob,applovin", both "admob" and "applovin" are enabled; with an empty native
            // order, neither is. The native_medium order does not set any enable flag here.
            platform.setNativeEnabled(nativePlatformOrder.contains(networkType, true))

            // Element order must match the AdFormatSet constructor: group name, interstitial,
            // rewarded, banner, mrec, native, app open, native medium. For the AdMob entry in the
            // default JSON, ads[1] is its format_interstitial id.
            val ads = listOf(
                "default", cfgItem.optString("format_interstitial", "ints"),
                cfgItem.optString("format_rewarded", "rew"),
                cfgItem.optString("format_banner", "ban"),
                cfgItem.optString("format_mrec", "mrc"),
                cfgItem.optString("format_native", "nat"),
                cfgItem.optString("format_open_app_ad", "aoa"),
                cfgItem.optString("format_native_medium", "natmedium")
            )
            // A reused platform may already hold sets from an earlier call; clearing first leaves
            // exactly one set per platform.
            platform.config.adUnitSets.clear()
            platform.config.adUnitSets.add(
                AdFormatSet(
                    ads[0], ads[1] ?: "ints", ads[2] ?: "rew", ads[3] ?: "ban", ads[4] ?: "mrc",
                    ads[5] ?: "nat", ads[6] ?: "aoa", ads[7] ?: "natmedium"
                )
            )
            adPlatforms.add(platform)
        }
        // Logs an analytics event when no active, recognised platform was added.
        if (adPlatforms.isEmpty()) {
            AnalyticsHelper.logEvent("noAdPlatforms")
        }
    }

    /**
     * Returns the manager's existing platform, or builds a new AdMob platform from admobAppId.
     */
    fun admobPlatformOrDefault(platform: AdPlatform?): AdPlatform =
        platform ?: AdPlatform(AdMobConfig(admobAppId))

    /**
     * Returns the manager's existing platform, or builds a new AppLovin platform from
     * applovinSdkKey.
     */
    fun applovinPlatformOrDefault(platform: AdPlatform?): AdPlatform =
        platform ?: AdPlatform(AppLovinConfig(applovinSdkKey))

    /** Push current config values back to the adManager after a remote-config fetch. */
    fun updateAdManager(context: Context) {
        // Without a manager it builds one from the current values and logs an error. On this path
        // initialize, attachActivity and loadAds are not called, because only setupAds calls them.
        if (adManager == null) {
            initAdManager(context)
            AppLogger.logError("updateAdManagerFromConstants adManager null error")
            return
        }
        // With a manager present, the sort order reaches it and its own platforms are reused and
        // reconfigured.
        applyAdPlatformConfig(
            context,
            JSONArray(adUnitsJson),
            JSONObject(adPlatformsSortJson)
        )
        // Resends only the timing, enable and platform values. The unit group, deviceToken and the
        // general autoload switch keep what initAdManager set.
        adManager?.apply {
            setAdsEnabled(adsEnabled)
            setAutoloadInterstitial(autoloadInterstitial)
            setAutoloadInterstitialDelay(autoloadInterstitialDelay)
            setInterstitialRandomSeconds(interstitialRandomSeconds)
            setInterstitialMinSeconds(interstitialMinSeconds)
            setMinSecondsBetweenAds(interstitialMinSeconds)
            setAdPlatforms(adPlatforms)
        }
    }

    // ────────────────────────────────────────────────────────────────────────
    // API / REMOTE CONFIG
    // ────────────────────────────────────────────────────────────────────────

    fun loadApiKeysFromPrefs(context: Context) {
        // Each key falls back to the current in-memory value, so a missing key leaves that value
        // unchanged.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        aesTokenKey = prefs.getString("API_AES_KEY_FOR_TOKEN", aesTokenKey).toString()
        aesAppKey = prefs.getString("API_AES_KEY_FOR_APP_KEY", aesAppKey).toString()
        apiToken = prefs.getString("API_TOKEN", apiToken).toString()
        apiAppKey = prefs.getString("API_APP_KEY", apiAppKey).toString()
    }

    fun incrementLaunchCount() {
        // Only the in-memory counter changes.
        launchCount++
    }

    fun loadPreferences(context: Context) {
        // The preference keys match those setupAds writes after a successful fetch, so this
        // restores the last fetched values on the next launch. On a first launch nothing is stored
        // and the defaults remain. Each read falls back to the current value.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        inputCharacterLimit = prefs.getInt("ai_chat_input_character_limit", inputCharacterLimit)
        // ai_max_token is read here, but setupAds never writes it.
        maxTokenLimit = prefs.getInt("ai_max_token", maxTokenLimit)
        visionModel = prefs.getString("ai_engine_image_vision", visionModel).toString()
        textModel = prefs.getString("ai_engine_text_message", textModel).toString()
        apiHost = prefs.getString("api_host", apiHost).toString()
        contactEmail = prefs.getString("contact_email", contactEmail).toString()
        appRateFrequency = prefs.getInt("app_rate_dialog_show_frequency", appRateFrequency)
        onboardingPaywallEnabled = prefs.getBoolean("enable_onboarding_paywall", onboardingPaywallEnabled)
        openingPremiumDialogEnabled = prefs.getBoolean("enable_opening_premium_dialog", openingPremiumDialogEnabled)
        mathImageHeight = prefs.getInt("height_image_for_math_solve", mathImageHeight)
        generalImageHeight = prefs.getInt("height_image_for_general", generalImageHeight)
        dataTextCharacterLimit = prefs.getInt("ai_chat_data_text_character_limit", dataTextCharacterLimit)
        imageQuality = prefs.getInt("image_quality", imageQuality)
        aiApisJson = prefs.getString("ai_apis", aiApisJson).toString()
        aesTokenKey = prefs.getString("API_AES_KEY_FOR_TOKEN", aesTokenKey).toString()
        aesAppKey = prefs.getString("API_AES_KEY_FOR_APP_KEY", aesAppKey).toString()
        apiToken = prefs.getString("API_TOKEN", apiToken).toString()
        apiAppKey = prefs.getString("API_APP_KEY", apiAppKey).toString()
        usageLimitsJson = prefs.getString("usage_limits", usageLimitsJson).toString()
        maxToken35 = prefs.getInt("max_token_3_5", maxToken35)
        maxToken4o = prefs.getInt("max_token_4_o", maxToken4o)
        showAdOnStart = prefs.getBoolean("show_ad_on_start", showAdOnStart)
        showAdOnExit = prefs.getBoolean("show_ad_on_exit_activity", showAdOnExit)
        autoloadInterstitial = prefs.getBoolean("autoload_interstitial", autoloadInterstitial)
        // Must be read with getLong because setupAds stores this key with putLong;
        // SharedPreferences throws ClassCastException on a type mismatch.
        autoloadInterstitialDelay = prefs.getLong("autoload_interstitial_delay", autoloadInterstitialDelay)
        interstitialMinSeconds = prefs.getInt("interstitial_min_seconds", interstitialMinSeconds)
        interstitialRandomSeconds = prefs.getInt("interstitial_random_seconds", interstitialRandomSeconds)
        // Applied at the next applyAdPlatformConfig call, which parses it again.
        adPlatformsSortJson = prefs.getString("ad_platforms_sort_json_str", adPlatformsSortJson).toString()
        nativeAdFrequency = prefs.getInt("native_ad_frequency", nativeAdFrequency)
        nativeAdLoadCount = prefs.getInt("native_ad_load_count", nativeAdLoadCount)
        appOpenAdEnabled = prefs.getBoolean("app_open_ad_enabled", appOpenAdEnabled)
        hideBannerAfterReward = prefs.getBoolean("hide_banner_after_rewarded_earn", hideBannerAfterReward)
        showBanner = prefs.getBoolean("show_banner", showBanner)
        showNativeAd = prefs.getBoolean("show_native_ad", showNativeAd)
        inAppActive = prefs.getBoolean("is_inapp_active", inAppActive)
        appOpenAdDelay = prefs.getInt("appopenad_delay", appOpenAdDelay)
        firstNativeAdIndex = prefs.getInt("first_native_ad_index", firstNativeAdIndex)
        showGiftAdInToolbar = prefs.getBoolean("show_gift_ad_in_toolbar", showGiftAdInToolbar)

        // Each catalogue defaults to its current content; a stored empty string is ignored, so it
        // cannot blank the catalogue.
        prefs.getString("ai_image_generation_styles", CreationStyleRepository.getTemplatesJson())
            ?.takeIf { it.isNotEmpty() }?.let { CreationStyleRepository.setTemplatesJson(it) }
        prefs.getString("ai_image_prompt_suggestions", PromptSuggestions.suggestionsJson)
            ?.takeIf { it.isNotEmpty() }?.let { PromptSuggestions.suggestionsJson = it }
        prefs.getString("ai_image_usage_limits", imageUsageLimitsJson)
            ?.takeIf { it.isNotEmpty() }?.let { imageUsageLimitsJson = it }
        prefs.getString("ai_image_generator_apis", imageGeneratorApisJson)
            ?.takeIf { it.isNotEmpty() }?.let { imageGeneratorApisJson = it }
        prefs.getString("ai_image_credits", imageCreditsJson)
            ?.takeIf { it.isNotEmpty() }?.let { imageCreditsJson = it }
    }

    /** Turns the ad flags off while the current date is still before the fixed cutoff date. */
    fun disableAdsIfExpired() {
        try {
            // A parse failure is caught below, so the flags stay as they are. A null parse result
            // returns early.
            val freePromoDate = SimpleDateFormat("yyyy-MM-dd").parse("2025-04-31") ?: return
            val today = Date()
            // Only the six flags below are cleared; adsEnabled is not touched. setupAds calls this
            // after every load and fetch, so the cutoff overrides both stored and remote values.
            if (freePromoDate > today) {
                appOpenAdEnabled = false
                showAdOnStart = false
                showBanner = false
                showNativeAd = false
                proEnabled = false
                promoActive = false
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Full setup: local preferences → ad manager → remote config fetch (if needed) →
     * sync to ad manager → sync API keys.
     */
    fun setupAds(activity: Activity) {
        // Any exception from the setup steps is logged, and configLoaded is still set to true
        // after the try.
        try {
            // The first-run branch runs when config was never loaded or no manager exists.
            if (!configLoaded || adManager == null) {
                loadPreferences(activity.applicationContext)
                // Runs after loadPreferences so the cutoff overrides stored ad flags, and before
                // the manager is built so it sees the final values.
                disableAdsIfExpired()
                // Pro users get adsEnabled set to false before the manager is built, so
                // setAdsEnabled receives false.
                if (ProManager.isProUser()) {
                    adsEnabled = false
                }
                // Order matters: the manager is built, initialised with the application context,
                // bound to the activity, and only then asked to load ads.
                initAdManager(activity.applicationContext)
                adManager?.initialize(activity.applicationContext)
                adManager?.attachActivity(activity)
                adManager?.loadAds(activity)
                lastCheckTime = Date()
            }

            // On the first call configLoaded is false, so the refresh check runs anyway. Later
            // calls check again only once more than 60 minutes separate now from lastCheckTime.
            val elapsedMinutes = TimeUtils.getTimeDifference(Date(), lastCheckTime, TimeUnit.MINUTES)
            if (!configLoaded || elapsedMinutes > 60L) {
                val appContext = activity.applicationContext
                val prefs = PreferenceManager.getDefaultSharedPreferences(appContext)
                // Time of the last successful fetch, written below; 0 means none was recorded, so
                // shouldFetch stays true.
                val lastFetchMillis = prefs.getLong("last_date_configs_read_from_firebase", 0L)
                var shouldFetch = true
                if (lastFetchMillis > 0L) {
                    val lastFetchDate = Date(lastFetchMillis)
                    val hoursSinceLastFetch = TimeUtils.getTimeDifference(
                        Date(), lastFetchDate, TimeUnit.HOURS
                    )
                    // With configRefreshHours at 12, a 13-hour difference fetches and a 5-hour
                    // difference does not.
                    shouldFetch = hoursSinceLastFetch >= configRefreshHours
                }
                // No fetch when testMode is false or the refresh window has not elapsed; only the
                // cutoff is reapplied, and updateAdManager is not called on this path.
                if (!testMode || !shouldFetch) {
                    disableAdsIfExpired()
                } else {
                    val prefs = PreferenceManager.getDefaultSharedPreferences(appContext)
                    val remoteConfig = Firebase.remoteConfig
                    remoteConfig.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigDefaults))

                    // The callback runs after setupAds returns, so the fields change later.
                    // Binding the listener to the activity removes it when that activity stops,
                    // and then none of the merge or finally steps run.
                    remoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
                        try {
                            // An unsuccessful fetch skips all merging and goes straight to the
                            // finally block.
                            if (task.isSuccessful) {
                                try {
                                    // Each field falls back to its current value, so keys missing
                                    // from appConfig keep their old values. The sections below
                                    // each have their own try, so one malformed section does not
                                    // stop the others.
                                    val appConfigStr = remoteConfig.getString("appConfig")
                                    val appConfig = JSONObject(appConfigStr)
                                    visionModel = appConfig.optString("aiEngineImageVision", visionModel)
                                    textModel = appConfig.optString("aiEngineTextMessage", textModel)
                                    inputCharacterLimit = appConfig.optInt("aiChatInputCharacterLimit", inputCharacterLimit)
                                    apiHost = appConfig.optString("helikanonApiBaseUrl", apiHost)
                                    contactEmail = appConfig.optString("contactEMail", contactEmail)
                                    appRateFrequency = appConfig.optInt("appRateDialogShowFrequency", appRateFrequency)
                                    onboardingPaywallEnabled = appConfig.optBoolean("enableOnboardingPaywall", onboardingPaywallEnabled)
                                    openingPremiumDialogEnabled = appConfig.optBoolean("enableOpeningPremiumDialog", openingPremiumDialogEnabled)
                                    mathImageHeight = appConfig.optInt("heightImageForMathSolve", mathImageHeight)
                                    generalImageHeight = appConfig.optInt("heightImageForGeneral", generalImageHeight)
                                    dataTextCharacterLimit = appConfig.optInt("aiChatDataTextCharacterLimit", dataTextCharacterLimit)
                                    imageQuality = appConfig.optInt("requestImageQuality", imageQuality)
                                    aiApisJson = appConfig.optString("ai_apis", aiApisJson)
                                } catch (e: Exception) {
                                    AppLogger.logException(e)
                                }

                                try {
                                    usageLimitsJson = remoteConfig.getString("usageLimits")
                                } catch (e: Exception) {
                                    AppLogger.logException(e)
                                }

                                // A failure here logs only the exception message, and the four
                                // values keep what they held.
                                runCatching {
                                    val apiKeysConfig = JSONObject(remoteConfig.getString("apiKeys"))
                                    aesTokenKey = apiKeysConfig.optString("API_AES_KEY_FOR_TOKEN", aesTokenKey)
                                    aesAppKey = apiKeysConfig.optString("API_AES_KEY_FOR_APP_KEY", aesAppKey)
                                    apiToken = apiKeysConfig.optString("API_TOKEN", apiToken)
                                    apiAppKey = apiKeysConfig.optString("API_APP_KEY", apiAppKey)
                                }.onFailure { AppLogger.logError(it.message) }

                                try {
                                    val maxTokensConfig = JSONObject(remoteConfig.getString("aiMaxTokens"))
                                    maxToken35 = maxTokensConfig.optInt("chatGpt35", maxToken35)
                                    maxToken4o = maxTokensConfig.optInt("chatGpt4o", maxToken4o)
                                } catch (e: Exception) {
                                    AppLogger.logException(e)
                                }

                                try {
                                    // The ad values are nested under a "configs" object. If it is
                                    // missing, getJSONObject throws and none of the ad fields
                                    // below change.
                                    val adsConfig = JSONObject(remoteConfig.getString("adsConfig"))
                                        .getJSONObject("configs")
                                    showAdOnStart = adsConfig.optBoolean("show_ad_on_start", showAdOnStart)
                                    showAdOnExit = adsConfig.optBoolean("show_ad_on_exit_activity", showAdOnExit)
                                    autoloadInterstitial = adsConfig.optBoolean("autoload_interstitial", autoloadInterstitial)
                                    autoloadInterstitialDelay = adsConfig.optLong("autoload_interstitial_delay", autoloadInterstitialDelay)
                                    interstitialMinSeconds = adsConfig.optInt("interstitial_min_seconds", interstitialMinSeconds)
                                    interstitialRandomSeconds = adsConfig.optInt("interstitial_random_seconds", interstitialRandomSeconds)
                                    adPlatformsSortJson = adsConfig.optString("ad_platforms_sort", adPlatformsSortJson)
                                    nativeAdFrequency = adsConfig.optInt("native_ad_frequency", nativeAdFrequency)
                                    nativeAdLoadCount = adsConfig.optInt("native_ad_load_count", nativeAdLoadCount)
                                    appOpenAdEnabled = adsConfig.optBoolean("app_open_ad_enabled", appOpenAdEnabled)
                                    hideBannerAfterReward = adsConfig.optBoolean("hide_banner_after_rewarded_earn", hideBannerAfterReward)
                                    showBanner = adsConfig.optBoolean("show_banner", showBanner)
                                    showNativeAd = adsConfig.optBoolean("show_native_ad", showNativeAd)
                                    inAppActive = adsConfig.optBoolean("is_inapp_active", inAppActive)
                                    appOpenAdDelay = adsConfig.optInt("appopenad_delay", appOpenAdDelay)
                                    firstNativeAdIndex = adsConfig.optInt("first_native_ad_index", firstNativeAdIndex)
                                    showGiftAdInToolbar = adsConfig.optBoolean("show_gift_ad_in_toolbar", showGiftAdInToolbar)
                                } catch (e: Exception) {
                                    AppLogger.logException(e)
                                }

                                // Each image catalogue is replaced only by a non-empty remote
                                // string. A failure on the suggestions key is swallowed without
                                // logging.
                                try {
                                    val styles = remoteConfig.getString("imageGenerationStyles")
                                    if (styles.isNotEmpty()) CreationStyleRepository.setTemplatesJson(styles)
                                } catch (e: Exception) { AppLogger.logException(e) }
                                try {
                                    val suggestions = remoteConfig.getString("aiImagePromptSuggestions")
                                    if (suggestions.isNotEmpty()) PromptSuggestions.suggestionsJson = suggestions
                                } catch (_: Exception) { }
                                try {
                                    val limits = remoteConfig.getString("aiImageUsageLimits")
                                    if (limits.isNotEmpty()) imageUsageLimitsJson = limits
                                } catch (e: Exception) { AppLogger.logException(e) }
                                try {
                                    val imgApis = remoteConfig.getString("aiImageGeneratorApis")
                                    if (imgApis.isNotEmpty()) imageGeneratorApisJson = imgApis
                                } catch (e: Exception) { AppLogger.logException(e) }
                                try {
                                    val credits = remoteConfig.getString("aiImageCredits")
                                    if (credits.isNotEmpty()) imageCreditsJson = credits
                                } catch (e: Exception) { AppLogger.logException(e) }

                                // Persists the merged values under the keys loadPreferences reads,
                                // so the next launch starts from them. apply() updates the
                                // in-memory preferences at once and writes to disk in the
                                // background.
                                prefs.edit().apply {
                                    putString("ai_engine_image_vision", visionModel)
                                    putString("ai_engine_text_message", textModel)
                                    putInt("ai_chat_input_character_limit", inputCharacterLimit)
                                    putString("api_host", apiHost)
                                    putString("contact_email", contactEmail)
                                    putInt("app_rate_dialog_show_frequency", appRateFrequency)
                                    putBoolean("enable_onboarding_paywall", onboardingPaywallEnabled)
                                    putBoolean("enable_opening_premium_dialog", openingPremiumDialogEnabled)
                                    putInt("height_image_for_math_solve", mathImageHeight)
                                    putInt("height_image_for_general", generalImageHeight)
                                    putInt("ai_chat_data_text_character_limit", dataTextCharacterLimit)
                                    putInt("image_quality", imageQuality)
                                    putString("ai_apis", aiApisJson)
                                    putString("API_AES_KEY_FOR_TOKEN", aesTokenKey)
                                    putString("API_AES_KEY_FOR_APP_KEY", aesAppKey)
                                    putString("API_TOKEN", apiToken)
                                    putString("API_APP_KEY", apiAppKey)
                                    putString("usage_limits", usageLimitsJson)
                                    putInt("max_token_3_5", maxToken35)
                                    putInt("max_token_4_o", maxToken4o)
                                    putBoolean("show_ad_on_start", showAdOnStart)
                                    putBoolean("show_ad_on_exit_activity", showAdOnExit)
                                    putBoolean("autoload_interstitial", autoloadInterstitial)
                                    putLong("autoload_interstitial_delay", autoloadInterstitialDelay)
                                    putInt("interstitial_min_seconds", interstitialMinSeconds)
                                    putInt("interstitial_random_seconds", interstitialRandomSeconds)
                                    putString("ad_platforms_sort_json_str", adPlatformsSortJson)
                                    putInt("native_ad_frequency", nativeAdFrequency)
                                    putInt("native_ad_load_count", nativeAdLoadCount)
                                    putBoolean("app_open_ad_enabled", appOpenAdEnabled)
                                    putBoolean("hide_banner_after_rewarded_earn", hideBannerAfterReward)
                                    putBoolean("show_banner", showBanner)
                                    putBoolean("show_native_ad", showNativeAd)
                                    putBoolean("is_inapp_active", inAppActive)
                                    putInt("appopenad_delay", appOpenAdDelay)
                                    putInt("first_native_ad_index", firstNativeAdIndex)
                                    putBoolean("show_gift_ad_in_toolbar", showGiftAdInToolbar)
                                    // Written only inside the success branch, so a failed fetch
                                    // does not restart the refresh window.
                                    putLong("last_date_configs_read_from_firebase", Date().time)
                                    // Only non-empty catalogues are stored, matching the non-empty
                                    // checks on the read side.
                                    if (CreationStyleRepository.getTemplatesJson().isNotEmpty()) putString("ai_image_generation_styles", CreationStyleRepository.getTemplatesJson())
                                    if (PromptSuggestions.suggestionsJson.isNotEmpty()) putString("ai_image_prompt_suggestions", PromptSuggestions.suggestionsJson)
                                    if (imageUsageLimitsJson.isNotEmpty()) putString("ai_image_usage_limits", imageUsageLimitsJson)
                                    if (imageGeneratorApisJson.isNotEmpty()) putString("ai_image_generator_apis", imageGeneratorApisJson)
                                    if (imageCreditsJson.isNotEmpty()) putString("ai_image_credits", imageCreditsJson)
                                    apply()
                                }
                            }
                        } catch (e: Exception) {
                            AppLogger.logException(e)
                        } finally {
                            // Runs after both success and failure: the cutoff is reapplied, the
                            // manager is refreshed and the API keys are reread from preferences.
                            // Because apply() has already updated the in-memory preferences, the
                            // reread returns the values just fetched.
                            disableAdsIfExpired()
                            try {
                                // updateAdManager can throw, for example on a malformed sort
                                // string; it is caught here so loadApiKeysFromPrefs still runs.
                                updateAdManager(activity.applicationContext)
                            } catch (e: Exception) {
                                AppLogger.logException(e)
                            }
                            loadApiKeysFromPrefs(activity.applicationContext)
                        }
                    }
                }
                // Reset as soon as the fetch is scheduled, not when it completes, so the next
                // 60-minute window starts now.
                lastCheckTime = Date()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        // Set even when setup threw, so a later call enters the first-run branch again only if
        // adManager is still null.
        configLoaded = true
    }
}
