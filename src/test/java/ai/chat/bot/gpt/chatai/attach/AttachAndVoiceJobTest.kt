/*
 * Robolectric tests of the home chat input on MainActivity. Files are attached by tapping an
 * option of the add-options sheet and answering the picker request it started. The tests then
 * check the fragment's imageFileList and pdfFileList, the attachment rows on screen and the
 * toasts. The send test runs against ApiServer, follows the chat into ChatActivity and reads the
 * stored messages through ChatRepository. Voice input is driven through ShadowSpeechRecognizer,
 * with a recognition service registered in the package manager.
 */
package ai.chat.bot.gpt.chatai.attach

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.AppTestSupport.idle
import ai.chat.bot.gpt.chatai.AppTestSupport.waitFor
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.MessageState
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.ui.activities.AppCameraActivity
import ai.chat.bot.gpt.chatai.ui.activities.ChatActivity
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.ui.fragments.MainPageChatFragment
import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/** Home chat: images and PDFs attached through the add-options sheet and sent; voice input. */
@RunWith(RobolectricTestRunner::class)
class AttachAndVoiceJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private lateinit var fragment: MainPageChatFragment

    private fun open() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(500)
        fragment = find(activity.supportFragmentManager)!!
    }

    /**
     * The chat fragment may sit inside another fragment, so child fragment managers are searched
     * depth-first and the first match wins.
     */
    private fun find(fm: FragmentManager): MainPageChatFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? MainPageChatFragment ?: find(it.childFragmentManager) }

    /**
     * Each tap runs the main looper afterwards, so work posted by the click handler is done before
     * the next check.
     */
    private fun tap(on: Activity, id: Int) = on.findViewById<View>(id).performClick().also { idle() }
    private fun view(id: Int): View = activity.findViewById(id)

    private fun image(name: String, color: Int): Uri {
        val file = File(app.cacheDir, name)
        // Solid 900x600 PNGs in the cache dir; each name is its own file, and reusing a name
        // overwrites it.
        val bitmap = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun pdf(text: String): Uri {
        // Always the same file name, so a second call replaces the first PDF.
        val file = File(app.cacheDir, "q.pdf")
        val document = Document()
        PdfWriter.getInstance(document, FileOutputStream(file))
        document.open(); document.add(Paragraph(text)); document.close()
        return Uri.fromFile(file)
    }

    /** Taps an option of the add-options sheet; gives the request it started. */
    private fun option(id: Int): Intent {
        tap(activity, R.id.buttonMainChatMessageAddOptions)
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
        // The sheet option starts a picker for a result; that request is the one receiveResult
        // must answer.
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    /** Answers the picker the option started with the given files. */
    private fun pick(id: Int, vararg uris: Uri) {
        // The first uri creates the ClipData and the rest are added as items, so one answer
        // carries all files; uris must not be empty.
        val clip = ClipData.newRawUri("", uris[0]).also { c -> uris.drop(1).forEach { c.addItem(ClipData.Item(it)) } }
        shadowOf(activity).receiveResult(option(id), Activity.RESULT_OK, Intent().apply { clipData = clip })
    }

    @Test
    fun attachedImagesAndPdfAreListedRemovedAndSent() {
        AppTestSupport.startServer(app).use {
            open()
            pick(R.id.buttonAddOptionsFromGallery, image("red.png", Color.RED), image("blue.png", Color.BLUE))
            // Attachments are added asynchronously, so the test polls until both images are
            // listed.
            assertTrue(waitFor { fragment.imageFileList.size == 2 })
            pick(R.id.buttonAddOptionsAddFile, pdf("Photosynthesis turns light into sugar."))
            assertTrue(waitFor { fragment.pdfFileList.size == 1 })
            idle()
            val images = view(R.id.recyclerViewMainChatMessageAreaImages) as RecyclerView
            assertEquals(2, images.adapter!!.itemCount)
            assertEquals(View.VISIBLE, view(R.id.recyclerViewMainChatMessageAreaFiles).visibility)

            // The compressed copy is noted before the remove tap, which must delete that file as
            // well as the list entry.
            val removed = File(fragment.imageFileList[0].compressedPath!!)
            assertTrue(removed.exists())
            images.getChildAt(0).findViewById<View>(R.id.button_attached_file_remove).performClick()
            idle()
            assertEquals(1, fragment.imageFileList.size)
            assertTrue(waitFor { !removed.exists() })
            // The remaining image's compressed path, which the sent message must point at.
            val kept = fragment.imageFileList[0].compressedPath

            (view(R.id.editTextMainChatSendToolbar) as EditText).setText("Explain these")
            tap(activity, R.id.buttonMainChatToolbarSend)
            var chat: Intent? = null
            // Sending starts ChatActivity from the application context; started intents are read
            // until that one appears, and its chat_id is kept.
            assertTrue(waitFor {
                shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name }?.also { chat = it } != null
            })
            val chatId = chat!!.getLongExtra("chat_id", -1)
            fun messages() = runBlocking(Dispatchers.IO) { ChatRepository.getChatMessages(app, chatId) }
            val contents = messages()[0].chatContents
            // The first stored message holds the text, then the PDF, then the image; index 2 must
            // use the kept compressed file.
            assertEquals(listOf(ContentTypeEnum.TEXT, ContentTypeEnum.PDF_FILE, ContentTypeEnum.IMAGE), contents.map { it.contentTypeEnum })
            assertEquals(kept, contents[2].path)
            // The PDF content's path points at a stored copy larger than 100 bytes.
            assertTrue(File(contents[1].path!!).readBytes().size > 100)

            // The sent photo's own file is gone: its row shows the compressed copy, not the placeholder.
            assertTrue(File(contents[2].text!!).delete())
            val screen = Robolectric.buildActivity(ChatActivity::class.java, chat).setup().get()
            // The answer comes back from ApiServer, so the wait is up to 15 s; its text must
            // report 1 image and 1 file, which reflects the earlier removal.
            assertTrue(waitFor(15_000) { messages().last().messageState == MessageState.GENERATED })
            val answer = messages().last().chatContents[0].text!!
            assertTrue(answer, answer.contains("with 1 images and 1 files"))
            val photo = (screen.findViewById<View>(R.id.recyclerViewChat) as RecyclerView).getChildAt(0)
                .findViewById<ImageView>(R.id.imageViewChatContent)
            assertTrue(waitFor { (photo.drawable?.intrinsicWidth ?: 0) > 48 })
        }
    }

    /** The camera option: the camera screen (photo imported there; no camera device here) gives back the crop. */
    @Test
    fun cameraOptionAttachesTheCroppedPhoto() {
        // Granting CAMERA lets the camera screen open; its own gallery button then supplies the
        // photo.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        open()
        val request = option(R.id.buttonAddOptionsTakePhoto)
        val camera = Robolectric.buildActivity(AppCameraActivity::class.java, request).setup().get()
        idle()
        tap(camera, R.id.buttonOpenGallery)
        val pick = shadowOf(camera).nextStartedActivityForResult.intent
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, Intent().setData(image("photo.png", Color.YELLOW)))
        idle()
        camera.findViewById<View>(R.id.buttonCameraCropScan).performClick()
        assertTrue(waitFor { camera.isFinishing })

        // The camera screen's result code and intent are handed back to the original request by
        // hand.
        shadowOf(activity).receiveResult(request, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        assertTrue(waitFor { fragment.imageFileList.size == 1 })
        assertTrue(File(fragment.imageFileList[0].compressedPath!!).exists())
        idle()
        assertEquals(1, (view(R.id.recyclerViewMainChatMessageAreaImages) as RecyclerView).adapter!!.itemCount)
        assertEquals(View.VISIBLE, view(R.id.recyclerViewMainChatMessageAreaImages).visibility)
        assertEquals(View.VISIBLE, view(R.id.buttonMainChatToolbarSend).visibility)
    }

    @Test
    fun oneImageTooManyOrAPdfTooLargeShowsTheLimitError() {
        open()
        // Five images against a limit of 4: one toast, and none of them is attached.
        pick(R.id.buttonAddOptionsFromGallery, *(0..4).map { image("i$it.png", Color.GREEN) }.toTypedArray())
        assertTrue(waitFor { ShadowToast.shownToastCount() == 1 })
        assertEquals(app.getString(R.string.error_max_file_selection_limit_exceeded, 4), ShadowToast.getTextOfLatestToast())
        assertEquals(0, fragment.imageFileList.size)

        // 21 x 1048576 bytes of zeros is over the limit the message states as 20, so the PDF list
        // stays empty.
        val big = File(app.cacheDir, "big.pdf").apply { writeBytes(ByteArray(21 * 1048576)) }
        pick(R.id.buttonAddOptionsAddFile, Uri.fromFile(big))
        assertTrue(waitFor { ShadowToast.shownToastCount() == 2 })
        assertEquals(app.getString(R.string.error_total_file_size_limit_exceeded, 20), ShadowToast.getTextOfLatestToast())
        assertEquals(0, fragment.pdfFileList.size)
    }

    @Test
    fun speechResultFillsTheFieldAndAnErrorIsTold() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A service answering RecognitionService.SERVICE_INTERFACE makes recognition available;
        // without it the mic reports no support, as the last test shows.
        val service = ComponentName("speech.host", "speech.host.Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        open()
        val field = view(R.id.editTextMainChatSendToolbar) as EditText
        field.setText("Tell me")
        tap(activity, R.id.buttonMainChatMic)
        assertEquals(View.VISIBLE, view(R.id.constraintLayoutVisualizationArea).visibility)
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("about the moon"))
        })
        idle()
        // The recognized text is appended to what was typed, with a space between: "Tell me" plus
        // "about the moon".
        assertEquals("Tell me about the moon", field.text.toString())
        assertEquals(View.GONE, view(R.id.constraintLayoutVisualizationArea).visibility)

        tap(activity, R.id.buttonMainChatMic)
        // The field is disabled while listening; the no-match error shows its toast and enables
        // the field again.
        assertFalse(field.isEnabled)
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        idle()
        assertEquals(app.getString(R.string.error_speech_no_match), ShadowToast.getTextOfLatestToast())
        assertTrue(field.isEnabled)
    }

    @Test
    fun micWithoutPermissionOrRecognizerSaysSo() {
        open()
        // Without RECORD_AUDIO the mic asks for microphone access before it checks for a
        // recognizer.
        tap(activity, R.id.buttonMainChatMic)
        assertEquals(app.getString(R.string.please_grant_microphone_access), ShadowToast.getTextOfLatestToast())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO) // no recognizer service is installed
        tap(activity, R.id.buttonMainChatMic)
        assertEquals(app.getString(R.string.your_device_does_not_support_speech_recognition), ShadowToast.getTextOfLatestToast())
    }
}
