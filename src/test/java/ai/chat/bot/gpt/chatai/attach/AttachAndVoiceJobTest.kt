package ai.chat.bot.gpt.chatai.attach

import ai.chat.bot.gpt.chatai.AppTestSupport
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
import android.content.IntentFilter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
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
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/** Home chat: attach images and PDFs through the add-options sheet, send them; voice input. */
@RunWith(RobolectricTestRunner::class)
class AttachAndVoiceJobTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(): Pair<MainActivity, MainPageChatFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppTestSupport.idle(500)
        return activity to find(activity.supportFragmentManager)!!
    }

    private fun find(fm: FragmentManager): MainPageChatFragment? =
        fm.fragments.firstNotNullOfOrNull { f: Fragment -> f as? MainPageChatFragment ?: find(f.childFragmentManager) }

    private fun image(name: String, color: Int): Uri {
        val file = File(app.cacheDir, name)
        val bitmap = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun pdf(name: String, text: String): Uri {
        val file = File(app.cacheDir, name)
        val document = Document()
        PdfWriter.getInstance(document, FileOutputStream(file))
        document.open(); document.add(Paragraph(text)); document.close()
        return Uri.fromFile(file)
    }

    /** Opens the add-options sheet, taps the given option and answers the picker with the files. */
    private fun pick(activity: Activity, option: Int, vararg uris: Uri) {
        activity.findViewById<View>(R.id.buttonMainChatMessageAddOptions).performClick()
        AppTestSupport.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        AppTestSupport.idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        val data = Intent().apply {
            clipData = ClipData.newRawUri("", uris[0]).also { c -> uris.drop(1).forEach { c.addItem(ClipData.Item(it)) } }
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    @Test
    fun attachedImagesAndPdfAreListedRemovedAndSent() {
        AppTestSupport.startServer(app).use {
            val (activity, fragment) = open()
            pick(activity, R.id.buttonAddOptionsFromGallery, image("red.png", Color.RED), image("blue.png", Color.BLUE))
            assertTrue(AppTestSupport.waitFor { fragment.imageFileList.size == 2 })
            pick(activity, R.id.buttonAddOptionsAddFile, pdf("q.pdf", "Photosynthesis turns light into sugar."))
            assertTrue(AppTestSupport.waitFor { fragment.pdfFileList.size == 1 })
            val images = activity.findViewById<RecyclerView>(R.id.recyclerViewMainChatMessageAreaImages)
            val files = activity.findViewById<RecyclerView>(R.id.recyclerViewMainChatMessageAreaFiles)
            AppTestSupport.idle()
            assertEquals(2, images.adapter!!.itemCount)
            assertEquals(View.VISIBLE, files.visibility)
            assertTrue(File(fragment.imageFileList[0].compressedPath!!).exists())

            val removed = File(fragment.imageFileList[0].compressedPath!!)
            images.getChildAt(0).findViewById<View>(R.id.button_attached_file_remove).performClick()
            AppTestSupport.idle()
            assertEquals(1, fragment.imageFileList.size)
            assertTrue(AppTestSupport.waitFor { !removed.exists() })
            val kept = fragment.imageFileList[0].compressedPath

            activity.findViewById<EditText>(R.id.editTextMainChatSendToolbar).setText("Explain these")
            activity.findViewById<View>(R.id.buttonMainChatToolbarSend).performClick()
            var chat: Intent? = null
            assertTrue(AppTestSupport.waitFor {
                shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name }?.also { chat = it } != null
            })
            val chatId = chat!!.getLongExtra("chat_id", -1)
            val contents = runBlocking(Dispatchers.IO) { ChatRepository.getChatMessages(app, chatId) }[0].chatContents
            assertEquals(listOf(ContentTypeEnum.TEXT, ContentTypeEnum.PDF_FILE, ContentTypeEnum.IMAGE), contents.map { it.contentTypeEnum })
            assertEquals(kept, contents[2].path)
            assertTrue(File(contents[1].path!!).readBytes().size > 100)

            Robolectric.buildActivity(ChatActivity::class.java, chat).setup()
            assertTrue(AppTestSupport.waitFor(15_000) {
                runBlocking(Dispatchers.IO) { ChatRepository.getChatMessages(app, chatId) }.last().messageState == MessageState.GENERATED
            })
            val answer = runBlocking(Dispatchers.IO) { ChatRepository.getChatMessages(app, chatId) }.last().chatContents[0].text
            assertTrue(answer, answer!!.contains("with 1 images and 1 files"))
        }
    }

    /** The camera option: the camera screen (photo imported there, no camera device here) returns the cropped image. */
    @Test
    fun cameraOptionAttachesTheCroppedPhoto() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val (activity, fragment) = open()
        activity.findViewById<View>(R.id.buttonMainChatMessageAddOptions).performClick()
        AppTestSupport.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonAddOptionsTakePhoto).performClick()
        AppTestSupport.idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(AppCameraActivity::class.java, request.intent).setup().get()
        AppTestSupport.idle()
        camera.findViewById<View>(R.id.buttonOpenGallery).performClick()
        AppTestSupport.idle()
        val pick = shadowOf(camera).nextStartedActivityForResult
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image("photo.png", Color.YELLOW)))
        AppTestSupport.idle()
        camera.findViewById<View>(R.id.buttonCameraCropScan).performClick()
        assertTrue(AppTestSupport.waitFor { camera.isFinishing })

        shadowOf(activity).receiveResult(request.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        assertTrue(AppTestSupport.waitFor { fragment.imageFileList.size == 1 })
        assertTrue(File(fragment.imageFileList[0].compressedPath!!).exists())
        AppTestSupport.idle()
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.recyclerViewMainChatMessageAreaImages).adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.recyclerViewMainChatMessageAreaImages).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.buttonMainChatToolbarSend).visibility)
    }

    @Test
    fun oneImageTooManyOrAPdfTooLargeShowsTheLimitError() {
        val (activity, fragment) = open()
        val uris = (0..4).map { image("i$it.png", Color.GREEN) }.toTypedArray()
        pick(activity, R.id.buttonAddOptionsFromGallery, *uris)
        assertTrue(AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(app.getString(R.string.error_max_file_selection_limit_exceeded, 4), ShadowToast.getTextOfLatestToast())
        assertEquals(0, fragment.imageFileList.size)

        val big = File(app.cacheDir, "big.pdf").apply { writeBytes(ByteArray(21 * 1048576)) }
        pick(activity, R.id.buttonAddOptionsAddFile, Uri.fromFile(big))
        assertTrue(AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast()!!.contains("20") && ShadowToast.shownToastCount() == 2 })
        assertEquals(app.getString(R.string.error_total_file_size_limit_exceeded, 20), ShadowToast.getTextOfLatestToast())
        assertEquals(0, fragment.pdfFileList.size)
    }

    @Test
    fun speechResultFillsTheFieldAndAnErrorIsTold() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = ComponentName("speech.host", "speech.host.Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        val (activity, _) = open()
        val field = activity.findViewById<EditText>(R.id.editTextMainChatSendToolbar)
        field.setText("Tell me")
        activity.findViewById<View>(R.id.buttonMainChatMic).performClick()
        AppTestSupport.idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.constraintLayoutVisualizationArea).visibility)
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        shadowOf(recognizer).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("about the moon"))
        })
        AppTestSupport.idle()
        assertEquals("Tell me about the moon", field.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.constraintLayoutVisualizationArea).visibility)

        activity.findViewById<View>(R.id.buttonMainChatMic).performClick()
        AppTestSupport.idle()
        assertTrue(!field.isEnabled)
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        AppTestSupport.idle()
        assertEquals(app.getString(R.string.error_speech_no_match), ShadowToast.getTextOfLatestToast())
        assertTrue(field.isEnabled)
        assertEquals("Tell me about the moon", field.text.toString())
    }

    @Test
    fun micWithoutPermissionOrRecognizerSaysSo() {
        val (activity, _) = open()
        activity.findViewById<View>(R.id.buttonMainChatMic).performClick()
        AppTestSupport.idle()
        assertEquals(app.getString(R.string.please_grant_microphone_access), ShadowToast.getTextOfLatestToast())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO) // no recognizer service is installed
        activity.findViewById<View>(R.id.buttonMainChatMic).performClick()
        AppTestSupport.idle()
        assertEquals(app.getString(R.string.your_device_does_not_support_speech_recognition), ShadowToast.getTextOfLatestToast())
    }
}
