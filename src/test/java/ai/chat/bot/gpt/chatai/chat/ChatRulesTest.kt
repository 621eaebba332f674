/*
 * Checks the rules that guard sending a chat: blank text and a lost network raise toasts, and
 * message limits raise bottom sheets. It also checks that stopping a stream keeps partial text,
 * that a failed answer can be regenerated, and when the app-rate dialog appears. Activities are
 * built straight from MainActivity, and questions go through send, which types, clicks and idles.
 * settled polls storage and the ChatFragment's stream flag before each assertion. fresh resets the
 * launch count and AppRateHelper's cached prefs, because both live in objects that persist between
 * tests in the same process.
 */
package ai.chat.bot.gpt.chatai.chat

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.MessageState
import ai.chat.bot.gpt.chatai.data.models.ChatMessage
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.ui.activities.ChatActivity
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.ui.activities.PaywallActivity
import ai.chat.bot.gpt.chatai.ui.fragments.ChatFragment
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.utils.AppRateHelper
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import app.config.AppConfig
import app.limits.MessageUsageTracker
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Chat rules: blank text, no network, message limits and their sheets, stop, failure, app-rate prompt. */
@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        // Puts the launch count back to zero so the rate prompt stays away until a test raises it.
        AppConfig.launchCount = 0
        // prefs is private on the AppRateHelper object, so reflection sets it back to null and an
        // instance cached by an earlier test is not reused.
        AppRateHelper::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(AppRateHelper, null)
    }

    private fun messages(chatId: Long): List<ChatMessage> =
        runBlocking(Dispatchers.IO) { ChatRepository.getChatMessages(context, chatId) }

    /**
     * Starts at MainActivity directly, skipping the splash.
     */
    private fun mainActivity(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppTestSupport.idle(500)
        shadowOf(main).clearNextStartedActivities() // the first-open paywall
        return main
    }

    private fun send(activity: Activity, edit: Int, button: Int, text: String) {
        activity.findViewById<EditText>(edit).setText(text)
        activity.findViewById<View>(button).performClick()
        // The short idle lets toasts and sheets appear before the caller asserts on them.
        AppTestSupport.idle(300)
    }

    private fun ask(main: Activity, text: String) = send(main, R.id.editTextMainChatSendToolbar, R.id.buttonMainChatToolbarSend, text)

    private fun openChat(main: Activity, text: String): ChatActivity {
        ask(main, text)
        assertTrue(AppTestSupport.waitFor { shadowOf(main).peekNextStartedActivity() != null })
        return AppTestSupport.next(main, ChatActivity::class.java)
    }

    private fun chatId(chat: Activity) = chat.intent.getLongExtra("chat_id", -1)

    /**
     * last() throws if the chat has no stored messages.
     */
    private fun lastState(chat: Activity) = messages(chatId(chat)).last().messageState

    /** The answer is stored and the screen has finished its stream. */
    private fun settled(chat: ChatActivity, count: Int, state: MessageState = MessageState.GENERATED) = assertTrue(AppTestSupport.waitFor {
        // state defaults to GENERATED; tests pass NOT_SUCCEED when the answer is expected to fail.
        messages(chatId(chat)).let { it.size == count && it.last().messageState == state } &&
            !(chat.supportFragmentManager.fragments[0] as ChatFragment).isStreamContinue
    })

    /**
     * Collects the texts of the latest dialog's window; the !! fails if no dialog was shown.
     */
    private fun sheetText() = AppTestSupport.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView)

    @Test
    fun blankQuestionAndNoNetworkAreRefused() {
        AppTestSupport.startServer(context).use {
            val main = mainActivity()
            // Three spaces count as blank, so a toast shows instead of a chat opening.
            ask(main, "   ")
            assertEquals(context.getString(R.string.the_text_field_cannot_be_left_blank), ShadowToast.getTextOfLatestToast())
            val chat = openChat(main, "Hello there")
            settled(chat, 2)
            send(chat, R.id.editTextChatSendToolbar, R.id.buttonChatToolbarSend, " ")
            assertEquals(context.getString(R.string.the_text_field_cannot_be_left_blank), ShadowToast.getTextOfLatestToast())
            // The blank follow-up adds nothing, so the count stays at the first question and its
            // answer.
            assertEquals(2, messages(chatId(chat)).size)

            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Empty capabilities on the active network make the device look offline to the app.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
            // Resetting means the next assertion reads the toast from this send, not an earlier
            // one.
            ShadowToast.reset()
            send(chat, R.id.editTextChatSendToolbar, R.id.buttonChatToolbarSend, "Are you there?")
            assertEquals(context.getString(R.string.network_connection_error), ShadowToast.getTextOfLatestToast())
            ShadowToast.reset()
            ask(main, "Are you there?")
            assertEquals(context.getString(R.string.network_connection_error), ShadowToast.getTextOfLatestToast())
            AppTestSupport.idle(500)
            // Offline, the chat tab starts no ChatActivity.
            assertNull(shadowOf(main).nextStartedActivity)
            assertEquals(2, messages(chatId(chat)).size)
        }
    }

    @Test
    fun answersAreCountedAndAFreeUserPastTheLimitMeetsTheSheets() {
        AppTestSupport.startServer(context).use { server ->
            val main = mainActivity()
            val chat = openChat(main, "First question")
            settled(chat, 2)
            // One answered question stores 1 under the "default" key suffix, the same name passed
            // to the tracker below.
            assertEquals(1, AppPreferences.getIntPref("messages_sent_today_default", 0))

            // 1 counted plus 4 recorded makes 5, so the next question is refused.
            repeat(4) { MessageUsageTracker.recordMessageSent("default") } // the daily limit of 5
            ask(main, "Sixth question")
            // The sheet line containing "5" must equal the daily-limit text formatted with "5".
            assertEquals(context.getString(R.string.daily_limit_exceed_desc, "5"), sheetText().first { it.contains("5") })
            assertNull(shadowOf(main).nextStartedActivity)
            ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.buttonBottomSheetWarningPositive).performClick()
            // The sheet's positive button leads to PaywallActivity.
            assertEquals(PaywallActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

            // In the chat too, the question is not stored nor sent.
            send(chat, R.id.editTextChatSendToolbar, R.id.buttonChatToolbarSend, "Sixth question")
            assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
            assertEquals(2, messages(chatId(chat)).size)
            // The refused question never reached the server; the prompt count is still the first
            // one.
            assertEquals(1, server.prompts().size)

            // A subscriber is past the daily limit but under the hard limit.
            AppPreferences.setEntitlement("proPlan", true)
            send(chat, R.id.editTextChatSendToolbar, R.id.buttonChatToolbarSend, "Pro question")
            settled(chat, 4)

            AppPreferences.setIntPref("messages_hard_limit_default", 100)
            ask(main, "Too many")
            assertTrue(sheetText().contains(context.getString(R.string.hard_limit_exceed_desc)))
            // The hard-limit sheet hides its positive button, so it offers no paywall route.
            assertEquals(View.GONE, ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.buttonBottomSheetWarningPositive).visibility)
            assertNull(shadowOf(main).nextStartedActivity)
        }
    }

    @Test
    fun stopKeepsWhatArrivedAndAFailedAnswerIsRegenerated() {
        val release = CountDownLatch(1)
        // Port 0 lets the system pick a free port.
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        slow.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.write("data: {\"choices\":[{\"delta\":{\"content\":\"Half an answer\"}}]}\n\n".toByteArray())
            exchange.responseBody.flush()
            release.await(20, TimeUnit.SECONDS)
            exchange.close()
        }
        slow.start()
        AppTestSupport.startServer(context).use { server ->
            AppConfig.apiHost = "http://127.0.0.1:${slow.address.port}"
            val chat = openChat(mainActivity(), "Tell me a long story")
            val list = chat.findViewById<View>(R.id.recyclerViewChat)
            assertTrue(AppTestSupport.waitFor { AppTestSupport.texts(list).contains("Half an answer") })
            chat.findViewById<View>(R.id.buttonChatToolbarSend).performClick() // the stop button
            settled(chat, 2)
            // The latch is released only after the stop has settled, so the handler thread returns
            // before stop is called.
            release.countDown()
            slow.stop(0)
            // The partial text that had arrived is kept as the stored answer.
            assertEquals("Half an answer", messages(chatId(chat)).last().chatContents[0].text)

            // The server can't be reached: the answer fails; back online, its regenerate answers it.
            send(chat, R.id.editTextChatSendToolbar, R.id.buttonChatToolbarSend, "Still there?")
            // apiHost still names the stopped slow server, so this answer is stored as
            // NOT_SUCCEED, making 4 rows.
            settled(chat, 4, MessageState.NOT_SUCCEED)
            AppConfig.apiHost = server.url()
            AppTestSupport.idle(300)
            // Position 3 is the failed answer's row.
            val regenerate = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewChat)
                .findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.buttonChatRegenerate)
            regenerate.performClick()
            assertTrue(AppTestSupport.waitFor { lastState(chat) == MessageState.GENERATED })
            // Only the start of the answer is checked.
            assertTrue(messages(chatId(chat)).last().chatContents[0].text!!.startsWith("You said: \"Still there?\""))
        }
    }

    @Test
    fun appRatePromptComesAfterAnAnswerOnceLaunchesPassTheFrequency() {
        AppTestSupport.startServer(context).use {
            val main = mainActivity()
            val chat = openChat(main, "One")
            settled(chat, 2)
            AppTestSupport.idle(500)
            // The launch count is 0, so no dialog with a rating bar has shown after the first
            // answer.
            assertFalse(ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.appCompatRatingBar) != null })

            // Raising the launch count to the frequency makes the prompt due after the next
            // answer.
            AppConfig.launchCount = AppConfig.appRateFrequency
            send(chat, R.id.editTextChatSendToolbar, R.id.buttonChatToolbarSend, "Two")
            assertTrue(AppTestSupport.waitFor { messages(chatId(chat)).size == 4 && lastState(chat) == MessageState.GENERATED })
            assertTrue(AppTestSupport.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.appCompatRatingBar) != null })
        }
    }
}
