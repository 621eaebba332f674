/*
 * Checks the image-credit flow under Robolectric: the credit-pack sheet nested inside the
 * generate-image sheet, the paywall redirect for free users, and the credit ledger read straight
 * from the Firestore document keyed by the Android id. Each test installs a fresh id, so its
 * ledger starts empty and the first app open grants the 5 free credits. The helpers at the end
 * open MainActivity, reach the image sheet and then the credit sheet through nested child fragment
 * managers, and read the ledger document back.
 */
package ai.chat.bot.gpt.chatai.paywall

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.MyApplication
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.CreditPaymentUIStateEnum
import ai.chat.bot.gpt.chatai.data.models.UserCreditData
import ai.chat.bot.gpt.chatai.data.viewmodel.PaywallCreditModelView
import ai.chat.bot.gpt.chatai.helpers.credits.CreditOperationResult
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.ui.activities.PaywallActivity
import ai.chat.bot.gpt.chatai.ui.fragments.MainPageChatFragment
import ai.chat.bot.gpt.chatai.ui.fragments.PaywallCreditFragment
import ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets.GenerateImageBottomSheetFragment
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Buying image credits: the credit sheet over PaywallCreditFragment, and the Firestore credit ledger. */
@RunWith(RobolectricTestRunner::class)
class CreditJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * System.nanoTime gives each test instance its own document id, so each test starts from an
     * empty ledger.
     */
    private val deviceId = "credits-" + System.nanoTime()

    @Before
    fun device() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
    }

    @Test
    fun proCreditChipOpensSheetListingPacksAndBuyingIsRefused() = AppTestSupport.startServer(app).use {
        AppTestSupport.idle() // the start-up entitlement sync runs first
        // Marks the user as pro after that sync, so the credit chip opens the credit sheet instead
        // of the paywall.
        AppPreferences.setEntitlement("proPlan", true)
        val main = openMain()
        val sheet = openCreditSheet(main)
        val root = sheet.requireView()
        // Waits until both the first pack and the balance are bound; the asserts below then show
        // which value is wrong.
        AppTestSupport.waitFor { text(root, R.id.textViewCreditAmount1) == "1000" && text(root, R.id.textViewCreditsTotalCreditAmount) == "5" }
        assertEquals("1000", text(root, R.id.textViewCreditAmount1))
        assertEquals("$0.99", text(root, R.id.textViewCreditPayment1))
        assertEquals("24000", text(root, R.id.textViewCreditAmount5))
        assertEquals("5", text(root, R.id.textViewCreditsTotalCreditAmount))

        // Tapping pack 1 must end with the view model in USER_CANCELED and the balance still at 5,
        // so an unfinished purchase adds no credits.
        root.findViewById<View>(R.id.cardViewCredit1).performClick()
        val model = ViewModelProvider(main)[PaywallCreditModelView::class.java]
        assertTrue(AppTestSupport.waitFor {
            model.creditPaymentUIState.value?.creditPaymentUIStateEnum == CreditPaymentUIStateEnum.USER_CANCELED
        })
        assertEquals(5L, credits()?.totalAvailableCredits)
    }

    @Test
    fun firstOpenGrantsFreeCreditsAndGeneratingAnImageSpendsThem() = AppTestSupport.startServer(app).use {
        val imageSheet = openImageSheet(openMain())
        // Opening the main screen is the first open for this id, so by now the ledger holds the 5
        // free manual credits.
        assertEquals(5L, credits()?.manuelBalanceCredits)
        val root = imageSheet.requireView()
        root.findViewById<EditText>(R.id.editTextGenerateImagePrompt).setText("a red apple")
        // The cost is read from the sheet's label instead of being fixed, so the check holds for
        // whatever the default model costs.
        val cost = text(root, R.id.textViewGenerateImageCreditAmount).toLong()
        root.findViewById<View>(R.id.buttonGenerateImage).performClick()
        // the image's credits are held until its generation settles them (the image job's worker)
        assertTrue(AppTestSupport.waitFor { credits()?.pendingCredits == cost })
        // Total available is 5 minus the held cost, so held credits can no longer be spent.
        assertEquals(5L - cost, credits()?.totalAvailableCredits)
    }

    @Test
    fun creditChipSendsFreeUserToPaywallAndOfflineCardOnlyToasts() = AppTestSupport.startServer(app).use {
        val main = openMain()
        val imageSheet = openImageSheet(main)
        // Drops activities started while the main screen opened, so the next started activity is
        // the one the chip launched.
        shadowOf(main).clearNextStartedActivities()
        imageSheet.requireView().findViewById<View>(R.id.linearLayoutGenerateImageCredit).performClick()
        AppTestSupport.idle(100)
        assertEquals(PaywallActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        AppPreferences.setEntitlement("proPlan", true)
        val root = openCreditSheet(main).requireView()
        (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let {
            shadowOf(it).setActiveNetworkInfo(null)
        }
        root.findViewById<View>(R.id.cardViewCredit3).performClick()
        AppTestSupport.idle(100)
        assertEquals(main.getString(R.string.network_connection_error), ShadowToast.getTextOfLatestToast())
        // The payment state must stay null: the offline tap only shows a toast and starts no
        // purchase.
        assertEquals(null, ViewModelProvider(main)[PaywallCreditModelView::class.java].creditPaymentUIState.value)
    }

    @Test
    fun ledgerGrantsFreeCreditsOnceDeductsPerImageAndRecordsEachPurchaseOnce() {
        val repo = (app as MyApplication).creditManager
        // Calls the ledger directly on the IO dispatcher and blocks until each suspend call
        // returns, so each assert sees the result of the call before it.
        runBlocking(Dispatchers.IO) {
            repo.refreshCredits(deviceId)
            // A second refresh must not add another 5, so free credits are granted only once per
            // document.
            repo.refreshCredits(deviceId)
            assertEquals(5L, credits()?.manuelBalanceCredits)

            // 5 − 3 leaves 2, so a second deduction of 3 must fail with an ErrorResult instead of
            // going negative.
            assertEquals(CreditOperationResult.Success, repo.deductCredits(deviceId, 3))
            assertTrue(repo.deductCredits(deviceId, 3) is CreditOperationResult.ErrorResult)
            assertEquals(CreditOperationResult.Success, repo.grantCredits(deviceId, 3, false))
            // a failed image gives its credits back, and those are spent first
            assertEquals(CreditOperationResult.Success, repo.deductCredits(deviceId, 4))
            assertEquals(CreditOperationResult.Success, repo.grantCredits(deviceId, 4, true))
            // After these calls the expected split is refunded 0, manual 1, pending 0 and usage 4,
            // in that list order.
            credits()!!.let {
                assertEquals(listOf(0L, 1L, 0L, 4L), listOf(it.refundedCredits, it.manuelBalanceCredits, it.pendingCredits, it.usageCredits))
            }

            // The same purchase token recorded twice must count only once: 1 manual credit plus
            // 1000 from the pack gives 1001.
            repeat(2) { repo.recordTransaction(deviceId, 1000, "token-1", "iap_aichat_pack1", 1L) }
            assertEquals(1001L, credits()?.totalAvailableCredits)
        }
    }

    private fun openMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppTestSupport.idle(500)
        return main
    }

    /**
     * The image sheet is found by its tag in the chat fragment's child fragment manager, so the
     * card tap must have shown it there.
     */
    private fun openImageSheet(main: MainActivity): GenerateImageBottomSheetFragment {
        main.findViewById<View>(R.id.cardViewMainChatGenerateImage).performClick()
        AppTestSupport.idle(300)
        val chat = main.supportFragmentManager.fragments.first { it is MainPageChatFragment }
        return chat.childFragmentManager.findFragmentByTag("generateImageBottomSheetFragment") as GenerateImageBottomSheetFragment
    }

    /**
     * The credit sheet is a child of the image sheet, and the pack list is a PaywallCreditFragment
     * inside the credit sheet's own child manager.
     */
    private fun openCreditSheet(main: MainActivity): Fragment {
        val imageSheet = openImageSheet(main)
        imageSheet.requireView().findViewById<View>(R.id.linearLayoutGenerateImageCredit).performClick()
        AppTestSupport.idle(300)
        val sheet = imageSheet.childFragmentManager.findFragmentByTag("paywallCreditBottomSheetFragment")!!
        return sheet.childFragmentManager.fragments.first { it is PaywallCreditFragment }
    }

    /**
     * toObject gives null while the document does not exist yet, which is why callers use safe
     * calls on the result.
     */
    private fun credits(): UserCreditData? = FirebaseFirestore.getInstance().collection("users_credits_firestore")
        .document(deviceId).get().result.toObject(UserCreditData::class.java)

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()
}
