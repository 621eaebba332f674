/*
 * Robolectric tests that drive the app from its subjects tab. Each test starts the app through the
 * private openMain, which waits until the subjects list has rows. It clicks rows by their visible
 * text with Screens.clickRow and takes the activity a click started with AppTestSupport.next. It
 * then checks the result: the chat's stored messages, toasts, dialogs, the started-activity queue
 * of the shadow application, or AppPreferences flags. Tests that send a chat request wrap their
 * body in AppTestSupport.startServer(app).use, which closes the server at the end, and read what
 * it received through server.prompts().
 */
package ai.chat.bot.gpt.chatai.subjects

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.AppTestSupport.idle
import ai.chat.bot.gpt.chatai.AppTestSupport.texts
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.subjects.Screens.clickRow
import ai.chat.bot.gpt.chatai.subjects.Screens.messages
import ai.chat.bot.gpt.chatai.subjects.Screens.openedChat
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.ui.activities.PreparationToChatActivity
import ai.chat.bot.gpt.chatai.utils.AppPreferences
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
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

/** The subjects tab, its favourites, and the guided-writing screen that opens a chat. */
@RunWith(RobolectricTestRunner::class)
class SubjectsJobTest {
    /**
     * The Robolectric application, used for string resources, cacheDir, SharedPreferences and the
     * shadow queue of started activities.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The test picks only the language and the topic, so "Argumentative" in the expected prompt is
     * the essay type the screen chooses on its own.
     */
    @Test
    fun essayWithTopicAndLanguageOpensAnsweredChat() = AppTestSupport.startServer(app).use { server ->
        val main = openMain()
        clickRow(subjectsList(main), "Essay", R.id.constraintLayoutSubSubjectItem)
        val prep = AppTestSupport.next(main, PreparationToChatActivity::class.java)
        idle(300)
        prep.findViewById<View>(R.id.constraintLayoutPreparationToChatLanguage).performClick()
        idle()
        // The language list lives in the latest shown dialog, so it is looked up there rather than
        // in the preparation activity.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewBottomSheetLanguages), "German", R.id.textViewListItemLanguage)
        prep.findViewById<EditText>(R.id.editTextPreparationToChatMain).setText("The history of tea")
        prep.findViewById<View>(R.id.buttonPreparationToChatGenerateButton).performClick()
        // openedChat waits until some activity has been started, then reads its "chat_id" extra,
        // which is -1 when absent.
        val chatId = openedChat(prep)
        val prompt = "Topic: The history of tea\n\nEssay type: Argumentative\n\nLanguage: German"
        // waitFor returns whether the condition came true. The messages are polled until the last
        // one is the reply, so the stored user prompt and the reply can be compared after it.
        assertTrue(AppTestSupport.waitFor { messages(chatId).last().chatContents.firstOrNull()?.text?.startsWith("You said") == true })
        val messages = messages(chatId)
        assertEquals(prompt, messages[0].chatContents[0].text)
        // "10 words" matches the prompt split on whitespace: Topic:, The, history, of, tea, Essay,
        // type:, Argumentative, Language:, German.
        assertEquals("You said: \"$prompt\" (10 words). This is message 1 of the chat, with 0 images and 0 files so far.",
            messages[1].chatContents[0].text)
        // single() also fails unless exactly one prompt reached the server, so generating must
        // send one request, and that request names the model.
        assertTrue(server.prompts().single().contains("gpt-4o-mini"))
    }

    /**
     * With no text typed, Essay is refused with the plain blank-field toast. Write code with text
     * but no programming language gets the same message with that field's name put in front.
     */
    @Test
    fun blankFieldsAreRefused() = AppTestSupport.startServer(app).use {
        val main = openMain()
        clickRow(subjectsList(main), "Essay", R.id.constraintLayoutSubSubjectItem)
        val essay = AppTestSupport.next(main, PreparationToChatActivity::class.java)
        essay.findViewById<View>(R.id.buttonPreparationToChatGenerateButton).performClick()
        idle(300)
        assertEquals("The text field cannot be left blank", ShadowToast.getTextOfLatestToast())
        // Write code also needs its programming language.
        clickRow(subjectsList(main), "Write code", R.id.constraintLayoutSubSubjectItem)
        val code = AppTestSupport.next(main, PreparationToChatActivity::class.java)
        code.findViewById<EditText>(R.id.editTextPreparationToChatMain).setText("sort a list")
        code.findViewById<View>(R.id.buttonPreparationToChatGenerateButton).performClick()
        idle(300)
        // The expected text keeps its spaces around the colon and its trailing space; assertEquals
        // needs an exact match.
        assertEquals("Programming language : The text field cannot be left blank ", ShadowToast.getTextOfLatestToast())
        // The queue of started activities is empty at the end, so neither refused click opened a
        // chat.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    /**
     * Builds a one-paragraph PDF with iText in the cache directory, then hands it to the
     * "Summarize text" screen as the result of its file picker.
     */
    @Test
    fun pdfTextBecomesTheSummaryPrompt() = AppTestSupport.startServer(app).use {
        val pdf = File(app.cacheDir, "notes.pdf")
        Document().also { PdfWriter.getInstance(it, FileOutputStream(pdf)); it.open(); it.add(Paragraph("Tea came from China.")); it.close() }
        val main = openMain()
        clickRow(subjectsList(main), "Summarize text", R.id.constraintLayoutSubSubjectItem)
        val prep = AppTestSupport.next(main, PreparationToChatActivity::class.java)
        prep.findViewById<View>(R.id.buttonPreparationToChatAddFile).performClick()
        val pick = shadowOf(prep).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(prep).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        // Any activity still queued would make openedChat below return at once. Clearing the queue
        // makes it wait for the chat that generating starts.
        shadowOf(app).clearNextStartedActivities()
        // The warning panel turning visible is taken as the sign that the picked file has been
        // handled, so Generate is pressed only after it.
        AppTestSupport.waitFor { prep.findViewById<View>(R.id.constraintLayoutPreparationToChatWarning).visibility == View.VISIBLE }
        prep.findViewById<View>(R.id.buttonPreparationToChatGenerateButton).performClick()
        val text = messages(openedChat(prep)).first().chatContents[0].text!!
        // "notes" is the file name without ".pdf". The PDF's paragraph must follow it in the
        // first, user-side message.
        assertTrue(text, text.startsWith("Text: notes") && text.contains("Tea came from China."))
    }

    /**
     * Selects the second trivia tab (index 1). The request is checked for the multiple-choice
     * instruction, and the stored prompt for the topic.
     */
    @Test
    fun triviaTabChoosesQuizWithoutAnswers() = AppTestSupport.startServer(app).use { server ->
        val main = openMain()
        clickRow(subjectsList(main), "Trivia", R.id.constraintLayoutSubSubjectItem)
        val prep = AppTestSupport.next(main, PreparationToChatActivity::class.java)
        val tabs = prep.findViewById<TabLayout>(R.id.tabLayoutPreparationToChatTrivia)
        tabs.getTabAt(1)!!.select()
        prep.findViewById<EditText>(R.id.editTextPreparationToChatMain).setText("Planets")
        prep.findViewById<View>(R.id.buttonPreparationToChatGenerateButton).performClick()
        val chatId = openedChat(prep)
        // The request is sent after the chat opens, so the test waits for the server to record it
        // before reading prompts()[0].
        assertTrue(AppTestSupport.waitFor { server.prompts().isNotEmpty() })
        assertTrue(server.prompts()[0].contains("When the user answers from multiple choice questions"))
        assertTrue(messages(chatId).first().chatContents[0].text!!.startsWith("Topic: Planets"))
    }

    /**
     * Runs as a pro user, so adding a favourite is not met by the premium sheet the next test
     * expects.
     */
    @Test
    fun pinnedFavouriteShowsAfterRestartAndUnpins() {
        AppTestSupport.idle()
        AppPreferences.setEntitlement("proPlan", true)
        val main = openMain()
        // The first favourites row, whose text is the R.string.add label, opens the add-favourite
        // dialog.
        clickRow(favourites(main), app.getString(R.string.add), R.id.relativeLayoutFavoriteSubject)
        val dialog = ShadowDialog.getLatestDialog()
        clickRow(dialog.findViewById(R.id.recyclerViewAddFavoriteDialog), "Essay", R.id.constraintLayoutSubSubjectItem)
        dialog.findViewById<View>(R.id.buttonAddFavoriteDialogUpdate).performClick()
        AppTestSupport.waitFor { "Essay" in texts(favourites(main)) }
        // Pinning Essay stores the flag under the key "ESSAY".
        assertTrue(AppPreferences.getBooleanPref("ESSAY", false))

        // A second openMain builds a new splash and main screen in the same process, so the pin
        // must come back from stored preferences.
        val again = openMain()
        assertTrue(AppTestSupport.waitFor { "Essay" in texts(favourites(again)) })
        clickRow(favourites(again), "Essay", R.id.buttonFavoriteSubjectRemove)
        assertTrue(AppTestSupport.waitFor { "Essay" !in texts(favourites(again)) })
        // The default true means this passes only if "ESSAY" is stored as false, not merely
        // missing.
        assertEquals(false, AppPreferences.getBooleanPref("ESSAY", true))
    }

    /**
     * Writes the usageLimits parameter into the "remote_config" file with commit(), so it is on
     * disk before the app starts and fetches it. Here "poem" is marked isPro and no entitlement is
     * set, so the user is free.
     */
    @Test
    fun freeUserGetsPremiumSheetForFavouritesAndProOnlySubjects() {
        app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putString("usageLimits",
            """{"default":{"type":"daily","limit":50,"hardLimit":500},"poem":{"type":"daily","limit":5,"hardLimit":50,"isPro":true}}""").commit()
        val main = openMain()
        // Clicks the select icon of the Essay row rather than the row itself. Some dialog with
        // text must appear, and it is dismissed before going on.
        clickRow(subjectsList(main), "Essay", R.id.imageViewSubSubjectSelect)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).isNotEmpty())
        ShadowDialog.getLatestDialog().dismiss()
        clickRow(favourites(main), app.getString(R.string.add), R.id.relativeLayoutFavoriteSubject)
        val dialog = ShadowDialog.getLatestDialog()
        clickRow(dialog.findViewById(R.id.recyclerViewAddFavoriteDialog), "Essay", R.id.constraintLayoutSubSubjectItem)
        dialog.findViewById<View>(R.id.buttonAddFavoriteDialogUpdate).performClick()
        idle(300)
        // Pressing Update opened a newer dialog while the favourites dialog stays open, and the
        // flag below shows Essay was not pinned.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && dialog.isShowing)
        assertEquals(false, AppPreferences.getBooleanPref("ESSAY", false))
        dialog.dismiss()
        ShadowDialog.getLatestDialog().dismiss()
        clickRow(subjectsList(main), "Poem", R.id.constraintLayoutSubSubjectItem)
        // Tapping the pro-only Poem opens a dialog instead of starting the preparation screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun translateOpensScanTabInTranslateMode() {
        val main = openMain()
        clickRow(subjectsList(main), "Translate", R.id.constraintLayoutSubSubjectItem)
        // The Translate subject switches the main screen to the scan tab, and the languages card
        // of that tab must show.
        idle(600)
        assertEquals(R.id.scan, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cardViewScanAndSolveLanguages).visibility)
    }

    /**
     * Opens on the subjects tab and waits for its list, so that each test's first step has rows to
     * look at.
     */
    private fun openMain(): MainActivity = Screens.openMain(R.id.subjects).also { main ->
        AppTestSupport.waitFor { (subjectsList(main).adapter?.itemCount ?: 0) > 0 }
    }

    /**
     * Looked up again on each call, so after a second openMain the lists of the new activity are
     * read.
     */
    private fun subjectsList(main: Activity): RecyclerView = main.findViewById(R.id.recyclerViewSubjects)
    private fun favourites(main: Activity): RecyclerView = main.findViewById(R.id.recyclerViewSubjectsFavorites)
}
