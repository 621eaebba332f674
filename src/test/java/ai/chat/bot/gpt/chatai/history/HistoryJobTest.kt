/*
 * Checks the history screen against chats made through MainActivity's chat tab: newest-first rows,
 * a live refresh, bookmarks, open, and delete with confirmation. Chats open from the application
 * context, so started drains the app's queue of started activities and each ChatActivity is built
 * by hand from the intent it finds. rows lays out a RecyclerView and reads each attached row's
 * content text, and row uses that layout to click a row's button. noChats empties the database
 * before each test because the stored chats outlive a test.
 */
package ai.chat.bot.gpt.chatai.history

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.AppTestSupport.idle
import ai.chat.bot.gpt.chatai.AppTestSupport.texts
import ai.chat.bot.gpt.chatai.AppTestSupport.waitFor
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.ui.activities.ChatActivity
import ai.chat.bot.gpt.chatai.ui.activities.HistoryActivity
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

/** Chats made on the chat tab are listed in the history, bookmarked, opened and deleted. */
@RunWith(RobolectricTestRunner::class)
class HistoryJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Room's instance outlives a test here (one process, as on a device): start each test with no chats. */
    @Before
    fun noChats() = runBlocking(Dispatchers.IO) {
        ChatRepository.getAllChats(app).forEach { ChatRepository.deleteChat(app, it.id) }
    }

    /**
     * The opened_more_than_once extra is passed in the intent that starts MainActivity.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
        Intent(app, MainActivity::class.java).putExtra("opened_more_than_once", true)).setup().get()

    /** The next activity started from the app (ChatAppUtils.openChat starts it from the app context). */
    private fun started(type: Class<*>): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes each intent it returns, so intents for other classes are
        // dropped until one matches.
        assertTrue(waitFor { shadowOf(app).nextStartedActivity?.also { if (it.component?.className == type.name) intent = it }; intent != null })
        return intent!!
    }

    /** Types a question on the chat tab, sends it and waits for the answer in ChatActivity. */
    private fun chat(main: MainActivity, text: String): ChatActivity {
        main.findViewById<EditText>(R.id.editTextMainChatSendToolbar).setText(text)
        main.findViewById<View>(R.id.buttonMainChatToolbarSend).performClick()
        // The intent was started from the application context, so the test builds the ChatActivity
        // from it itself.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, started(ChatActivity::class.java)).setup().get()
        // Polls the window's texts until the reply to this exact question is shown.
        assertTrue(waitFor { texts(chat.window.decorView).any { it.startsWith("You said: \"$text\"") } })
        return chat
    }

    private fun openHistory(main: MainActivity): HistoryActivity {
        main.findViewById<View>(R.id.buttonMainToolbarHistory).performClick()
        val history = AppTestSupport.next(main, HistoryActivity::class.java)
        idle(200)
        return history
    }

    private fun list(history: HistoryActivity, id: Int): RecyclerView = history.findViewById(id)

    private fun rows(history: HistoryActivity, id: Int): List<String> {
        val list = list(history, id)
        // measure(0, 0) is an unspecified measure; the 1080 by 4000 layout then attaches the rows.
        // Only attached children are read, so rows off that height would not be counted.
        idle(100); list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { i ->
            list.getChildAt(i).findViewById<android.widget.TextView>(R.id.textViewHistoryChatItemContent).text.toString()
        }
    }

    private fun row(history: HistoryActivity, id: Int, index: Int, button: Int) {
        rows(history, id)
        // index counts attached children, which is the on-screen order that rows returned.
        list(history, id).getChildAt(index).findViewById<View>(button).performClick()
        idle(100)
    }

    @Test
    fun chatsAreListedNewestFirstRefreshedAndOneOpensWithItsMessages() {
        AppTestSupport.startServer(app).use {
            val main = main()
            chat(main, "First question here")
            val history = openHistory(main)
            val tabs = history.findViewById<TabLayout>(R.id.tabLayoutMainHistory)
            assertEquals(listOf(R.string.history, R.string.bookmarks, R.string.images).map { history.getString(it) },
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
            // Waits for the first chat to appear in the history list.
            assertTrue(waitFor { rows(history, R.id.recyclerViewHistoryChat).size == 1 })
            // the open history refreshes when the next chat's answer is stored (RequestCompletedEvent)
            chat(main, "Second question here")
            // No action is taken on the history screen, so the second row can only come from the
            // screen refreshing on its own.
            assertTrue(waitFor { rows(history, R.id.recyclerViewHistoryChat).size == 2 })
            val rows = rows(history, R.id.recyclerViewHistoryChat)
            // Newest first: row 0 is the second chat.
            assertTrue(rows[0], rows[0].startsWith("You said: \"Second question here\""))
            assertTrue(rows[1], rows[1].startsWith("You said: \"First question here\""))

            // the row's options sheet: open
            row(history, R.id.recyclerViewHistoryChat, 1, R.id.buttonHistoryChatOptions)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonChatHistoryOpen).performClick()
            // Opening from the options sheet starts a ChatActivity through the app context, the
            // same path started reads.
            val opened = Robolectric.buildActivity(ChatActivity::class.java, started(ChatActivity::class.java)).setup().get()
            assertTrue(waitFor { texts(opened.window.decorView).contains("First question here") })
            // The reopened chat shows both the stored question and its stored answer.
            assertTrue(texts(opened.window.decorView).any { it.startsWith("You said: \"First question here\"") })
        }
    }

    @Test
    fun bookmarkShowsOnTheBookmarksTabAndDeleteAsksFirst() {
        AppTestSupport.startServer(app).use {
            val main = main()
            chat(main, "Keep this one")
            chat(main, "Drop this one")
            val history = openHistory(main)
            assertTrue(waitFor { rows(history, R.id.recyclerViewHistoryChat).size == 2 })

            val noBookmarks = history.findViewById<View>(R.id.textViewHistoryChatBookmarksEmpty)
            // With nothing bookmarked, the bookmarks tab shows its empty text.
            assertEquals(View.VISIBLE, noBookmarks.visibility)
            // bookmark the older chat; the bookmarks tab lists it alone
            row(history, R.id.recyclerViewHistoryChat, 1, R.id.buttonHistoryChatBookmark)
            // Page 1 of the pager is the bookmarks tab.
            history.findViewById<ViewPager2>(R.id.viewPagerHistoryMain).currentItem = 1
            assertTrue(waitFor { rows(history, R.id.recyclerViewHistoryChatBookmarks).size == 1 })
            assertTrue(rows(history, R.id.recyclerViewHistoryChatBookmarks)[0].startsWith("You said: \"Keep this one\""))
            assertEquals(View.GONE, noBookmarks.visibility)
            history.findViewById<ViewPager2>(R.id.viewPagerHistoryMain).currentItem = 0

            // delete the newer one: cancel keeps it, confirming removes it from the list and the database
            val newest = runBlocking(Dispatchers.IO) { ChatRepository.getAllChats(app) }.first().id
            // Each call opens row 0's options sheet again and returns the confirmation that delete
            // shows.
            fun askDelete(): AlertDialog {
                row(history, R.id.recyclerViewHistoryChat, 0, R.id.buttonHistoryChatOptions)
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonChatHistoryDelete).performClick()
                return ShadowDialog.getLatestDialog() as AlertDialog
            }
            askDelete().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            idle(300)
            // Cancelling leaves both rows.
            assertEquals(2, rows(history, R.id.recyclerViewHistoryChat).size)
            askDelete().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(waitFor { rows(history, R.id.recyclerViewHistoryChat).size == 1 })
            assertTrue(rows(history, R.id.recyclerViewHistoryChat)[0].startsWith("You said: \"Keep this one\""))
            val chats = runBlocking(Dispatchers.IO) { ChatRepository.getAllChats(app) }
            assertEquals(1, chats.size)
            // Confirming removes the newer chat from both the list and the database.
            assertNull(chats.firstOrNull { it.id == newest })
        }
    }
}
