/*
 * Checks the premium paywall and purchase restore under Robolectric, with RevenueCat's shared
 * Purchases instance answering from customer info that the test injects. Each test sets a fresh
 * Android id, so its Firestore credit document starts empty. setPaid writes an active or an empty
 * entitlement map into Purchases by reflection. Restore, the start-up sync and a posted
 * SyncCreditsEvent then read that map, and the tests check ProManager, the dialogs and toasts
 * shown, and the credit document.
 */
package ai.chat.bot.gpt.chatai.paywall

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.models.UserCreditData
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.ui.activities.PaywallActivity
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.widget.Switch
import android.widget.TextView
import app.purchase.ProManager
import com.google.firebase.firestore.FirebaseFirestore
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import events.SyncCreditsEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** Restore purchases and the premium paywall: PaywallActivity over the RevenueCat stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaywallJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * nanoTime gives each test its own credit document.
     */
    private val deviceId = "paywall-" + System.nanoTime()

    @Before
    fun device() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
    }

    @Test
    fun premiumChipOpensDarkPaywallWithPlansAndBuyingStaysFree() = AppTestSupport.startServer(app).use {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppTestSupport.idle(500)
        shadowOf(main).clearNextStartedActivities()
        // The premium chip on the main screen must start PaywallActivity.
        main.findViewById<View>(R.id.linearLayoutPremiumAccount).performClick()
        val paywall = AppTestSupport.next(main, PaywallActivity::class.java)
        AppTestSupport.idle(600)
        // The paywall must run with the night theme, read from the theme id the shadow recorded.
        assertEquals(R.style.Theme_ChatAi_Night, shadowOf(paywall).callGetThemeResId())

        val root = paywall.window.decorView
        assertTrue(text(root, R.id.textViewAnnualPrice).contains("$39.99"))
        assertTrue(text(root, R.id.textViewWeeklyPrice).contains("$4.99"))
        assertEquals(paywall.getString(R.string.continue_string), text(root, R.id.textViewPaywallButton))
        // The annual plan shows 30000 renewed credits; the switch below swaps in the weekly plan
        // with 1200.
        assertEquals(paywall.getString(R.string.credits_renewed_annually, 30000), text(root, R.id.textViewPaywallImageGenerationCredit))
        // the free-trial switch picks the weekly plan
        root.findViewById<Switch>(R.id.switchFreeTrial).performClick()
        assertEquals(paywall.getString(R.string.try_for_free), text(root, R.id.textViewPaywallButton))
        assertEquals(paywall.getString(R.string.free_trial_enabled), text(root, R.id.textViewFreeTrial))
        assertEquals(paywall.getString(R.string.credits_renewed_weekly, 1200), text(root, R.id.textViewPaywallImageGenerationCredit))

        // Continuing with the weekly plan must end in a failure toast and leave the user without
        // pro.
        root.findViewById<View>(R.id.buttonPaywallContinue).performClick()
        AppTestSupport.idle(100)
        assertEquals(paywall.getString(R.string.failed_please_try_again), ShadowToast.getTextOfLatestToast())
        assertFalse(ProManager.isProUser())
    }

    @Test
    fun restoreSaysNothingActiveThenRestoresPaidEntitlement() = AppTestSupport.startServer(app).use {
        val paywall = Robolectric.buildActivity(PaywallActivity::class.java).setup().get()
        AppTestSupport.idle(600)
        val restore = paywall.findViewById<View>(R.id.buttonPaywallRestore)
        restore.performClick()
        AppTestSupport.idle(100)
        assertEquals(paywall.getString(R.string.you_do_not_have_any_active_payments), dialogMessage())
        // Exactly one dialog is still showing, the one with the result message, so the processing
        // dialog had been dismissed.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing }) // the processing dialog is gone
        assertFalse(ProManager.isProUser())

        // Once an active paid entitlement is installed, the same restore button reports updated
        // payments and the user becomes pro.
        setPaid(PeriodType.NORMAL)
        restore.performClick()
        AppTestSupport.idle(100)
        assertEquals(paywall.getString(R.string.your_payments_have_been_updated), dialogMessage())
        assertTrue(ProManager.isProUser())
    }

    @Test
    fun startUpSyncDropsLapsedPremium() {
        // The stored pro flag is set before the start-up sync runs; idling lets the sync run, and
        // afterwards the flag must be false.
        AppPreferences.setEntitlement("proPlan", true) // stored by an earlier purchase
        AppTestSupport.idle()
        assertFalse(ProManager.isProUser())
    }

    @Test
    fun offlinePaywallToastsAndIgnoresBuyWithoutPlan() = AppTestSupport.startServer(app).use {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // There is no active network before the paywall opens, so opening it shows the network
        // error toast.
        shadowOf(cm).setActiveNetworkInfo(null)
        val paywall = Robolectric.buildActivity(PaywallActivity::class.java).setup().get()
        AppTestSupport.idle(600)
        assertEquals(paywall.getString(R.string.network_connection_error), ShadowToast.getTextOfLatestToast())
        // The toast count is kept so that each later tap can be checked for whether it adds a
        // toast.
        val shown = ShadowToast.shownToastCount()

        paywall.findViewById<View>(R.id.buttonPaywallContinue).performClick()
        AppTestSupport.idle(100)
        // Continue with no plan loaded must show nothing, so the count does not change.
        assertEquals(shown, ShadowToast.shownToastCount())

        paywall.findViewById<View>(R.id.buttonPaywallRestore).performClick()
        AppTestSupport.idle(100)
        // Restore while offline adds exactly one toast, the network error, and opens no processing
        // dialog.
        assertEquals(shown + 1, ShadowToast.shownToastCount())
        assertEquals(paywall.getString(R.string.network_connection_error), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun syncEventGrantsSubscriptionCreditsAfterTrialAndClearsThemWhenExpired() = AppTestSupport.startServer(app).use {
        Robolectric.buildActivity(PaywallActivity::class.java).setup()
        AppTestSupport.idle(600)
        // Opening the paywall first grants this new id its 5 free manual credits.
        assertEquals(5L, credits()?.manuelBalanceCredits)

        setPaid(PeriodType.TRIAL) // a free trial grants no subscription credits
        EventBus.getDefault().post(SyncCreditsEvent())
        // The trial flag is polled for after the event, and subscription credits must stay 0 while
        // the trial lasts.
        assertTrue(AppTestSupport.waitFor { credits()?.isInTrialPeriod == true })
        assertEquals(0L, credits()?.subscriptionBalanceCredits)

        setPaid(PeriodType.NORMAL)
        EventBus.getDefault().post(SyncCreditsEvent())
        // Once the period is NORMAL, the annual plan's 30000 credits are granted, so the total is
        // 30000 + 5 free = 30005.
        assertTrue(AppTestSupport.waitFor { credits()?.subscriptionBalanceCredits == 30000L })
        assertEquals(30005L, credits()?.totalAvailableCredits)

        // An empty entitlement map means nothing is active: subscription credits return to 0 and
        // no product id is kept.
        setPaid(null)
        EventBus.getDefault().post(SyncCreditsEvent())
        assertTrue(AppTestSupport.waitFor { credits()?.subscriptionBalanceCredits == 0L })
        assertNull(credits()?.activeProductIdentifier)
    }

    private fun credits(): UserCreditData? = FirebaseFirestore.getInstance().collection("users_credits_firestore")
        .document(deviceId).get().result.toObject(UserCreditData::class.java)

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * Reads the message of the newest dialog through the platform's android.R.id.message view,
     * where an AlertDialog shows its text.
     */
    private fun dialogMessage() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    /** Test-only: what the store would answer after a paid annual purchase (null: nothing active). */
    private fun setPaid(period: PeriodType?) {
        // Builds one active "proPlan" entitlement with the given period type, or an empty map when
        // the period is null.
        val entitlements = if (period == null) emptyMap() else mapOf(
            "proPlan" to EntitlementInfo(
                "proPlan", true, period, "aichatbot_pro", "aichatbot-pro-yearly", Date(1_000), null
            )
        )
        val info = CustomerInfo(EntitlementInfos(entitlements), entitlements.keys)
        // Purchases holds the customer info in a private field, so reflection makes that field
        // accessible and replaces its value on the shared instance.
        Purchases::class.java.getDeclaredField("customerInfo").apply { isAccessible = true }
            .set(Purchases.sharedInstance, info)
    }
}
