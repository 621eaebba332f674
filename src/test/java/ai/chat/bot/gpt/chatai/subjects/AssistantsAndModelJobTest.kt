/*
 * Tests the chat tab's special assistants and its AI model picker, using the Screens helpers to
 * open MainActivity, click a row by its label, find the chat that was opened and read its stored
 * messages. A preset opened from the row or from the see-all sheet must open a chat whose first
 * message is that preset's opening message from the assistant; without a network the click shows a
 * toast and starts nothing. pickModel opens the model sheet and clicks a row by label, and the
 * model tests then check what was stored, what is shown and what the local server received.
 */
package ai.chat.bot.gpt.chatai.subjects

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.AppTestSupport.idle
import ai.chat.bot.gpt.chatai.AppTestSupport.texts
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.helpers.SpecialAssistantProvider
import ai.chat.bot.gpt.chatai.subjects.Screens.clickRow
import ai.chat.bot.gpt.chatai.subjects.Screens.messages
import ai.chat.bot.gpt.chatai.subjects.Screens.openMain
import ai.chat.bot.gpt.chatai.subjects.Screens.openedChat
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** On the chat tab: special assistants (row and "see all" sheet) and the AI model picker. */
@RunWith(RobolectricTestRunner::class)
class AssistantsAndModelJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun assistantFromRowOpensItsChatWithOpeningMessage() {
        val main = openMain()
        val row = main.findViewById<RecyclerView>(R.id.recyclerViewMainChatAssistants)
        // buildPresets gives the presets in order; the first one's title is the label clicked in
        // the row.
        val preset = SpecialAssistantProvider.buildPresets().first()
        clickRow(row, app.getString(preset.title), R.id.cardViewListItemSpecialAssistant)
        assertOpeningMessage(openedChat(main), preset.openingMessage!!)
    }

    @Test
    fun assistantFromSeeAllSheetOpensItsChat() {
        val main = openMain()
        main.findViewById<View>(R.id.buttonMainPageAssistantsSeeAll).performClick()
        idle(300)
        // The last preset is used here, the opposite end of the list from the row test.
        val preset = SpecialAssistantProvider.buildPresets().last()
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewSpecialAssistants),
            app.getString(preset.title), R.id.cardViewListItemSpecialAssistant)
        assertOpeningMessage(openedChat(main), preset.openingMessage!!)
    }

    @Test
    fun assistantWithoutNetworkIsRefused() {
        val main = openMain()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        clickRow(main.findViewById(R.id.recyclerViewMainChatAssistants),
            app.getString(SpecialAssistantProvider.buildPresets().first().title), R.id.cardViewListItemSpecialAssistant)
        assertEquals(app.getString(R.string.network_connection_error), ShadowToast.getTextOfLatestToast())
        // peek leaves the recorded start in place; null means no activity was started at all.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun chosenModelIsKeptAndUsedForTheNextChat() = AppTestSupport.startServer(app).use { server ->
        pickModel(openMain(), "GPT-5 nano")
        val main = openMain()
        assertEquals("GPT-5 nano", main.findViewById<TextView>(R.id.textViewMainPageSelectedAiModelName).text.toString())
        main.findViewById<EditText>(R.id.editTextMainChatSendToolbar).setText("Hello there")
        main.findViewById<View>(R.id.buttonMainChatToolbarSend).performClick()
        val chatId = openedChat(main)
        assertTrue(AppTestSupport.waitFor { messages(chatId).last().chatContents.firstOrNull()?.text?.startsWith("You said") == true })
        // The server received exactly one prompt, and its body names the model id in quotes.
        assertTrue(server.prompts().single().contains("\"gpt-5-nano\""))
    }

    @Test
    fun proModelIsMarkedAndRefusedForFreeUser() {
        val main = openMain()
        val sheet = pickModel(main, "GPT-4o")
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerViewBottomSheetAiModel)
        // Rows are keyed by their label's text; single fails if a label view holds more or fewer
        // than one text.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.associateBy { texts(it.findViewById(R.id.textViewAiItemLabel)).single() }
        fun shown(label: String, id: Int) = rows.getValue(label).findViewById<View>(id).visibility == View.VISIBLE
        // Only the pro model carries the pro badge, while the mini model stays selected.
        assertEquals(listOf(false, true), listOf(shown("GPT-4o mini", R.id.linearLayoutListItemAiPro), shown("GPT-4o", R.id.linearLayoutListItemAiPro)))
        assertTrue(shown("GPT-4o mini", R.id.imageViewAiItemSelected))
        // Choosing a pro model as a free user opens a further dialog over the sheet, and the
        // stored model and the shown name stay on GPT-4o mini.
        assertTrue(ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing)
        assertEquals("gpt-4o-mini", AppPreferences.getModelName())
        assertEquals("GPT-4o mini", main.findViewById<TextView>(R.id.textViewMainPageSelectedAiModelName).text.toString())
    }

    /**
     * Opens the model sheet from the selected-model card, clicks the row with the given label and
     * returns the sheet so callers can inspect its rows.
     */
    private fun pickModel(main: MainActivity, label: String): android.app.Dialog {
        main.findViewById<View>(R.id.cardViewMainPageSelectedAiModel).performClick()
        idle(300)
        val sheet = ShadowDialog.getLatestDialog()
        clickRow(sheet.findViewById(R.id.recyclerViewBottomSheetAiModel), label, R.id.constraintLayoutAiItem)
        return sheet
    }

    /**
     * The chat's first stored message must come from the assistant and equal the preset's opening
     * message string.
     */
    private fun assertOpeningMessage(chatId: Long, openingMessage: Int) {
        val first = messages(chatId).first()
        assertEquals(RoleEnum.ASSISTANT, first.roleEnum)
        assertEquals(app.getString(openingMessage), first.chatContents[0].text)
    }
}
