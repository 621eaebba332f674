/*
 * Drives the scan flow end to end in Robolectric. A PNG of a printed question is written to the
 * cache and handed back as a gallery result, then the crop screen's scan button is pressed and the
 * test follows whatever that starts. scanTab grants the camera permission and selects the scan tab
 * before any view is looked up. importPhoto needs an activity whose gallery button exists, because
 * it reads that activity's next started-for-result intent and answers it. The answered-chat test
 * keeps the local server from AppTestSupport open for its whole body, while the offline test
 * removes the network only after the import.
 */
package ai.chat.bot.gpt.chatai.scan

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.AppTestSupport.idle
import ai.chat.bot.gpt.chatai.AppTestSupport.waitFor
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.MessageState
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.ui.activities.AppCameraActivity
import ai.chat.bot.gpt.chatai.ui.activities.ChatActivity
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.ui.activities.PreparationToChatActivity
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * Scan and solve on the scan tab, through the gallery import (there is no camera device here),
 * and text from a photo in guided writing.
 */
@RunWith(RobolectricTestRunner::class)
class ScanJobTest {
    /**
     * Shared by every test: its cache directory holds the imported photo, and its shadow records
     * granted permissions and started activities.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Clicks the view with the given id, lets queued main-thread work run, and returns the click
     * result; a missing id makes findViewById return null and the call throw.
     */
    private fun tap(on: Activity, id: Int) = on.findViewById<View>(id).performClick().also { idle() }

    /** Opens the scan tab, camera permission held. */
    private fun scanTab(): MainActivity {
        // Granted before the activity is built, so any permission check made while it is created
        // already sees the camera permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(500)
        // Setting selectedItemId runs the navigation listener as a tap on the scan item would; the
        // second wait lets the swapped fragment settle.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.scan
        idle(500)
        return activity
    }

    /** Imports a rendered question from the gallery into the crop view. */
    private fun importPhoto(activity: Activity) {
        // A white 600 by 300 bitmap with the question drawn at text size 120, starting 40 from the
        // left on baseline 180, so the text fills most of the height and can be read back.
        val bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        Canvas(bitmap).drawText("2+3=?", 40f, 180f, Paint().apply { textSize = 120f })
        val file = File(app.cacheDir, "question.png")
        // The file name is fixed, so each import overwrites the previous one; PNG is lossless, so
        // the quality value of 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        tap(activity, R.id.buttonOpenGallery)
        // The gallery button starts an activity for result; answering with that same intent lets
        // the shadow deliver the result under the matching request code.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // RESULT_OK with a file Uri to the written PNG is what the activity reads as the chosen
        // image.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        // The crop layout must be visible, because the scan button pressed afterwards belongs to
        // it.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.constraintLayoutCrop).visibility)
    }

    @Test
    fun translatedPhotoOpensAnsweredChat() {
        // use closes the server when the block ends, even if an assertion fails.
        AppTestSupport.startServer(app).use {
            val activity = scanTab()
            val subjects = activity.findViewById<RecyclerView>(R.id.recyclerViewCameraBaseSubject)
            // The first subject row is clicked; its view holder exists only if the list has been
            // laid out, otherwise the !! throws.
            subjects.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            idle(500)
            tap(activity, R.id.cardViewScanAndSolveLanguages)
            val languages = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerViewBottomSheetLanguages)
            // Position 2 is the third language; its first text is kept so it can be compared with
            // the label and with the stored instruction.
            val item = languages.findViewHolderForAdapterPosition(2)!!.itemView
            val chosen = AppTestSupport.texts(item).first()
            item.performClick()
            idle()
            assertEquals(chosen, activity.findViewById<TextView>(R.id.textViewScanAndSolveLanguage).text.toString())

            importPhoto(activity)
            activity.findViewById<View>(R.id.buttonCameraCropScan).performClick()
            var chat: Intent? = null
            // waitFor polls until a started ChatActivity shows up; any other started activity is
            // consumed by nextStartedActivity and skipped.
            assertTrue(waitFor {
                shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name }?.also { chat = it } != null
            })
            val chatId = chat!!.getLongExtra("chat_id", -1)
            // Blocks on the IO dispatcher and returns a fresh list from the repository on each
            // call, so later checks see updated states.
            fun messages() = runBlocking(Dispatchers.IO) { ChatRepository.getChatMessages(app, chatId) }
            assertEquals(SubSubjectEnum.TRANSLATE.id, chat!!.getIntExtra("sub_subject_id", -1))
            val first = messages()[0].chatContents
            // The first message holds two contents, in this order: the translate instruction as
            // text, then the cropped image as a file.
            assertEquals(listOf(ContentTypeEnum.TEXT, ContentTypeEnum.IMAGE), first.map { it.contentTypeEnum })
            // The instruction is the translate_language string with the chosen language appended,
            // and the next check also requires that it ends with a colon and a space before the
            // language.
            assertEquals(app.getString(R.string.translate_language) + chosen, first[0].text)
            assertTrue(first[0].text, first[0].text!!.endsWith(": $chosen"))
            assertTrue(File(first[1].path!!).exists())

            // Building the chat screen from the captured intent sends the stored question; the
            // wait then allows up to 15 000 for the last message to reach GENERATED.
            Robolectric.buildActivity(ChatActivity::class.java, chat).setup()
            assertTrue(waitFor(15_000) { messages().last().messageState == MessageState.GENERATED })
            val answer = messages().last().chatContents[0].text!!
            // The server's reply reports how many images came with the prompt, so this shows
            // exactly one image was sent.
            assertTrue(answer, answer.contains("with 1 images"))
        }
    }

    @Test
    fun offlineScanIsRefused() {
        val activity = scanTab()
        importPhoto(activity)
        // The network is removed after the import, so the gallery step still works and only the
        // scan meets the missing connection.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        activity.findViewById<View>(R.id.buttonCameraCropScan).performClick()
        // The sleep gives work running off the main thread time to finish, then idle runs what it
        // posted, so the toast and the progress bar are in their final state.
        Thread.sleep(1000)
        idle()
        assertEquals(app.getString(R.string.network_connection_error), ShadowToast.getTextOfLatestToast())
        // A refused scan must not leave the progress bar showing.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBarCamera).visibility)
        // Drains every recorded start until the shadow returns null, then checks that no
        // ChatActivity is among them.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), ChatActivity::class.java.name !in started)
    }

    @Test
    fun withoutCameraPermissionTheCameraScreenAsksAndADenialPointsToSettings() {
        // No camera permission is granted in this test, so creating the camera screen makes it
        // request one.
        val activity = Robolectric.buildActivity(AppCameraActivity::class.java).setup().get()
        idle()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(2, asked.requestCode)
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.CAMERA))
        // A denial delivered under the same request code and permissions makes the screen show the
        // dialog whose title points to settings.
        activity.onRequestPermissionsResult(2, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(app.getString(R.string.permission_denied_camera_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    /** The recognizer stand-in reads the photo with tesseract; the text lands in the field. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun textFromPhotoInGuidedWritingFillsTheField() {
        // Guided writing is opened for the ESSAY sub-subject; its camera button and then the
        // sheet's take-photo button lead to a camera request.
        val intent = Intent(app, PreparationToChatActivity::class.java).putExtra("sub_subject_id", SubSubjectEnum.ESSAY.id)
        val activity = Robolectric.buildActivity(PreparationToChatActivity::class.java, intent).setup().get()
        idle()
        tap(activity, R.id.buttonPreparationToChatCameraScan)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonScanPhotoTakePhoto).performClick()
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // This extra tells the camera screen to return recognized text rather than start a chat.
        assertTrue(request.getBooleanExtra("is_for_camera_to_text", false))

        // The permission is granted only now, so the camera screen built from the request does not
        // ask again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = Robolectric.buildActivity(AppCameraActivity::class.java, request).setup().get()
        idle()
        importPhoto(camera)
        tap(camera, R.id.buttonCameraCropScan)
        // The camera screen finishes itself once the text is ready; its result code and intent are
        // then delivered back to guided writing under the original request.
        assertTrue(AppTestSupport.waitFor { camera.isFinishing })
        val result = shadowOf(camera).resultIntent
        assertEquals("2+3=?", result.getStringExtra("text_from_image"))

        shadowOf(activity).receiveResult(request, shadowOf(camera).resultCode, result)
        idle()
        assertEquals("2+3=?", activity.findViewById<TextView>(R.id.editTextPreparationToChatMain).text.toString())
    }
}
