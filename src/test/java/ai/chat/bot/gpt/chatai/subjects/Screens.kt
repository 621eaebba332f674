package ai.chat.bot.gpt.chatai.subjects

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.AppTestSupport.idle
import ai.chat.bot.gpt.chatai.AppTestSupport.texts
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.ui.activities.ChatActivity
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.ui.activities.SplashActivity
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps shared by this area's tests: the app's start, rows of lists, the chat a screen opened. */
internal object Screens {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the app as a returning user (splash, then the main screen) and opens the given tab. */
    fun openMain(tab: Int = R.id.chat): MainActivity {
        AppPreferences.setBooleanPref("has_opened_onboarding_screen", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(1500)
        val main = AppTestSupport.next(splash, MainActivity::class.java)
        idle(500)
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = tab
        idle(300)
        return main
    }

    /** Scrolls the list to the row showing the text and clicks the given view of that row. */
    fun clickRow(list: RecyclerView, text: String, viewId: Int) {
        AppTestSupport.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        for (pos in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(pos)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val row = list.findViewHolderForAdapterPosition(pos)?.itemView ?: continue
            if (text in texts(row)) {
                row.findViewById<View>(viewId).performClick()
                idle(100)
                return
            }
        }
        fail("no row \"$text\" in ${texts(list)}")
    }

    /** The id of the chat the screen opened, once ChatActivity has been started and created. */
    fun openedChat(from: Activity): Long {
        AppTestSupport.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return AppTestSupport.next(from, ChatActivity::class.java).intent.getLongExtra("chat_id", -1)
    }

    fun messages(chatId: Long) = runBlocking(Dispatchers.IO) { ChatRepository.getChatMessages(app, chatId) }
}
