package app.purchase

import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.content.Context
import app.config.AppConfig

object ProManager {
    val instance: ProManager get() = this

    /**
     *  Kullanıcıyı pro abonelik durumunu kontrol et
     */
    fun syncProPlan(context: Context) {
        // When offline, the stored entitlement keeps the value from the last successful sync.
        if (ChatAppUtils.isNetworkAvailable(context)) {
            PurchaseManager.fetchEntitlement("proPlan")
        }
    }

    /**
     *  Config'den pro açıksa yada proplan entitlementı aktifse true döner
     */
    fun isProUser(): Boolean {
        // The config switch grants pro even when no proPlan entitlement is stored.
        return AppConfig.proEnabled ||
                hasProEntitlement()
    }

    fun hasProEntitlement(): Boolean {
        return AppPreferences.hasEntitlement("proPlan")
    }

}
