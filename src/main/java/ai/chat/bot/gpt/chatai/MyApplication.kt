package ai.chat.bot.gpt.chatai

import ai.chat.bot.gpt.chatai.helpers.NotificationHelper
import ai.chat.bot.gpt.chatai.helpers.credits.CreditRepository
import ai.chat.bot.gpt.chatai.helpers.credits.CreditsDataSource
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import android.app.Application
import app.config.AppConfig
import app.purchase.ProManager
import app.purchase.PurchaseManager

/**
 * The application: the shared app context, the credit store, and the start-up work every screen
 * relies on (analytics, saved config values, the image-ready notification channel, billing).
 */
class MyApplication : Application() {

    val creditManager: CreditsDataSource by lazy { CreditRepository.getInstance() }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AnalyticsHelper.init()
        AppConfig.loadPreferences(this)
        AppConfig.loadApiKeysFromPrefs(this)
        NotificationHelper.createNotificationChannel2(this)
        PurchaseManager.configure(this, REVENUECAT_API_KEY)
        ProManager.syncProPlan(this)
    }

    companion object {
        /**
         * The store's public RevenueCat key is not part of these sources, so none is passed; the
         * billing service then answers as for an unpaid user.
         */
        private const val REVENUECAT_API_KEY = ""

        lateinit var instance: MyApplication
            private set
    }
}
