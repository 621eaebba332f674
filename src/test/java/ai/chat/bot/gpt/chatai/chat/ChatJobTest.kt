/*
 * Drives the app under Robolectric from SplashActivity through MainActivity's chat tab into
 * ChatActivity, and checks how a local server's reply ends up in storage and on screen.
 * askOnChatTab walks that path and returns the ChatActivity. waitAnswered then polls the
 * repository and the ChatFragment until both have settled, and item lays out the list so a row's
 * buttons can be clicked. Each test runs inside a server opened with use, so the server is closed
 * even when an assertion throws. answer builds the exact reply text that the assertions compare
 * against.
 */
package ai.chat.bot.gpt.chatai.chat

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.MessageState
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.ChatMessage
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.ui.activities.ChatActivity
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.ui.activities.SplashActivity
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import ai.chat.bot.gpt.chatai.ui.fragments.ChatFragment
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A question typed on the chat tab is answered in ChatActivity; the answer's buttons. */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs the repository read on Dispatchers.IO and blocks the test thread until the list comes
     * back, so it can be called inside waitFor polls.
     */
    private fun messages(chatId: Long): List<ChatMessage> =
        runBlocking(Dispatchers.IO) { ChatRepository.getChatMessages(context, chatId) }

    /**
     * The word count comes from splitting on single spaces, so "What is two plus two?" gives 5
     * words. k is the reply's place in the chat: 1 for the first answer and 2 for the follow-up.
     */
    private fun answer(text: String, k: Int) =
        "You said: \"$text\" (${text.split(" ").size} words). This is message $k of the chat, with 0 images and 0 files so far."

    /** From the app's start (a later run), types the question on the chat tab, sends it and opens the ChatActivity it starts. */
    private fun askOnChatTab(question: String): ChatActivity {
        // Written before the splash is built, so its setup already sees the flag.
        AppPreferences.setBooleanPref("has_opened_onboarding_screen", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Lets the splash's timed work run before the started MainActivity is taken from its
        // queue.
        AppTestSupport.idle(1500)
        val main = AppTestSupport.next(splash, MainActivity::class.java)
        AppTestSupport.idle(500)
        // Clears the queue so that the peek below sees only an activity started by the send.
        shadowOf(main).clearNextStartedActivities() // the first-open paywall
        main.findViewById<EditText>(R.id.editTextMainChatSendToolbar).setText(question)
        main.findViewById<View>(R.id.buttonMainChatToolbarSend).performClick()
        assertTrue(AppTestSupport.waitFor { shadowOf(main).peekNextStartedActivity() != null })
        return AppTestSupport.next(main, ChatActivity::class.java)
    }

    /**
     * Returns -1 when the intent has no chat_id extra.
     */
    private fun chatId(chat: Activity) = chat.intent.getLongExtra("chat_id", -1)

    /**
     * Both halves must hold: the stored count is reached with the last message GENERATED, and the
     * fragment has stopped streaming. This relies on ChatFragment being the first fragment in the
     * activity.
     */
    private fun waitAnswered(chat: ChatActivity, count: Int) = assertTrue(AppTestSupport.waitFor {
        messages(chatId(chat)).let { m -> m.size == count && m.last().messageState == MessageState.GENERATED } &&
            !(chat.supportFragmentManager.fragments[0] as ChatFragment).isStreamContinue
    })

    /** The item view of the list's position, laid out. */
    private fun item(chat: Activity, position: Int): View {
        val list = chat.findViewById<RecyclerView>(R.id.recyclerViewChat)
        // Exact 720 by 4000 measure and layout passes make the RecyclerView bind its rows. Without
        // them the view holder lookup returns null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun questionOnChatTabIsAnsweredInChatActivity() {
        AppTestSupport.startServer(context).use { server ->
            val chat = askOnChatTab("What is two plus two?")
            waitAnswered(chat, 2)
            AppTestSupport.idle(500)
            val stored = messages(chatId(chat))
            // Row 0 is the typed question and row 1 is the answer, which is why item(chat, 1) is
            // the answer's view.
            assertEquals(listOf(RoleEnum.USER, RoleEnum.ASSISTANT), stored.map { it.roleEnum })
            assertEquals(answer("What is two plus two?", 1), stored[1].chatContents[0].text)
            assertTrue(AppTestSupport.texts(item(chat, 1)).contains(answer("What is two plus two?", 1)))
            // One question, so exactly one prompt reaches the server.
            assertEquals(1, server.prompts().size)

            // A follow-up question in the chat is answered in the same list.
            chat.findViewById<EditText>(R.id.editTextChatSendToolbar).setText("And three more?")
            chat.findViewById<View>(R.id.buttonChatToolbarSend).performClick()
            waitAnswered(chat, 4)
            // Index 3 is the second answer (question, answer, follow-up, answer), so k is 2.
            assertEquals(answer("And three more?", 2), messages(chatId(chat))[3].chatContents[0].text)
        }
    }

    @Test
    fun answerCanBeCopiedSharedRegeneratedAndGivenFeedback() {
        AppTestSupport.startServer(context).use { server ->
            val chat = askOnChatTab("Name a colour")
            waitAnswered(chat, 2)
            AppTestSupport.idle(500)
            val text = answer("Name a colour", 1)

            item(chat, 1).findViewById<View>(R.id.buttonChatCopy).performClick()
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copy puts the answer on the system clipboard as its first clip item.
            assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text.toString())

            item(chat, 1).findViewById<View>(R.id.buttonChatShare).performClick()
            val share = shadowOf(chat).nextStartedActivity
            // The share intent may be wrapped in a chooser; EXTRA_INTENT unwraps it, and the
            // started intent itself is used when there is no wrapper.
            val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share
            assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT))

            item(chat, 1).findViewById<View>(R.id.buttonChatFeedback).performClick()
            AppTestSupport.idle()
            // Feedback opens a dialog whose feedback field is shown.
            assertTrue(ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.editTextFeedback).isShown)

            item(chat, 1).findViewById<View>(R.id.buttonChatRegenerate).performClick()
            // Regenerate sends a second prompt.
            assertTrue(AppTestSupport.waitFor { server.prompts().size == 2 })
            waitAnswered(chat, 2)
            // The second prompt equals the first, and the count stays at 2 messages, so the answer
            // is replaced rather than appended.
            assertEquals(server.prompts()[0], server.prompts()[1])
            assertEquals(text, messages(chatId(chat))[1].chatContents[0].text)
        }
    }
}
