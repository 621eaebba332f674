/*
 * Drives the image-generation sheet end to end under Robolectric against the local server that
 * AppTestSupport starts, as device "device-2", whose Firestore credit document is seeded before
 * each test and whose saved creations are deleted after it. Each test opens the sheet through
 * ImageDevice. It may pick a model from the model sheet and attach gallery pictures by answering
 * the activity's ACTION_GET_CONTENT request. It then generates and polls the app's database
 * through AiImageHelper until the newest creation holds the expected generated replies. The
 * assertions read the server's recorded prompts, the stored files and the viewer dialog that shows
 * up after generation.
 */
package ai.chat.bot.gpt.chatai.image

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageMessageStateEnum
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.UserCreditData
import ai.chat.bot.gpt.chatai.helpers.ai_image.AiImageHelper
import ai.chat.bot.gpt.chatai.helpers.ai_image.AiImageModelRepository
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.RandomAccessFile

/** Image-to-image (gallery path; no camera device here), the viewer's jobs, and the input-image checks. */
@RunWith(RobolectricTestRunner::class)
class ImageEditJobTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each call reads the database afresh on the IO dispatcher and blocks until it returns, so
     * polling code sees rows written by background work since the last call.
     */
    private val images = { runBlocking(Dispatchers.IO) { AiImageHelper.getAllImageGenerateModels(context) } }
    /** The newest creation (the app's database outlives a single test). */
    private val latest = { images().maxByOrNull { it.id } }

    @Before
    fun device() {
        ImageDevice.prepare(context, "device-2")
        // Seeds the ledger document under the same id set on the line above, with 1000 manual
        // credits, so the credit check does not block the generate button; the two ids must match.
        FirebaseFirestore.getInstance().collection("users_credits_firestore").document("device-2")
            .set(UserCreditData(deviceId = "device-2", manuelBalanceCredits = 1000))
    }

    /** The app's database outlives a test: the creations made here are deleted as the user would. */
    @After
    fun forget() {
        // The activity is torn down first, so its screens stop reacting before the creations they
        // display are deleted.
        ImageDevice.close()
        runBlocking(Dispatchers.IO) { images().forEach { AiImageHelper.deleteImageGenerateById(context, it.id) } }
    }

    /**
     * The adapter position comes from AiImageModelRepository.loadModels(), so this relies on the
     * model sheet listing models in that order; an unknown label gives -1, which never gets a view
     * holder, so the assert fails.
     */
    private fun pickModel(sheet: Dialog, label: String) {
        sheet.findViewById<View>(R.id.constraintLayoutGenerateImageSelectAiImageModel).performClick()
        AppTestSupport.idle(500)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerViewBottomSheetAiModel)
        val position = AiImageModelRepository.loadModels().indexOfFirst { it.label == label }
        // The RecyclerView binds its rows only after layout, so the holder is polled for rather
        // than read at once.
        assertTrue(AppTestSupport.waitFor { list.findViewHolderForAdapterPosition(position) != null })
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        item.findViewById<View>(R.id.constraintLayoutAiImageItem).performClick()
        AppTestSupport.idle(500)
    }

    /** The user picks these files in the gallery the add-image sheet opens. */
    private fun addFromGallery(main: MainActivity, sheet: Dialog, vararg files: File) {
        sheet.findViewById<View>(R.id.buttonGenerateImageAddImage).performClick()
        AppTestSupport.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonAddImageOptionsFromGallery).performClick()
        AppTestSupport.idle()
        // The gallery option must have launched a GET_CONTENT request for a result; reading it
        // here also takes it off the queue, so the next call sees only its own request.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Every picked file travels as a ClipData item: the first creates the ClipData and the
        // rest are appended, as a multi-select gallery returns several URIs.
        val data = Intent().apply {
            clipData = ClipData.newRawUri("", Uri.fromFile(files[0]))
            files.drop(1).forEach { clipData!!.addItem(ClipData.Item(Uri.fromFile(it))) }
        }
        // Delivers RESULT_OK with those URIs for the intent the activity started, as if the user
        // came back from the gallery.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, data)
        AppTestSupport.idle(500)
    }

    /**
     * Writes a 64×64 PNG filled with one colour to the cache directory, so a pixel read back later
     * can be compared with that colour.
     */
    private fun picture(name: String, colour: Int) = File(context.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Waits up to 20 seconds for the newest creation to hold exactly count assistant messages in
     * the GENERATED state; an extra reply fails the wait just as a missing one does.
     */
    private fun waitGenerated(count: Int) = assertTrue(AppTestSupport.waitFor(20_000) {
        latest()?.messages?.count { it.roleEnum == RoleEnum.ASSISTANT && it.messageState == ImageMessageStateEnum.GENERATED } == count
    })

    @Test
    fun imageFromTheGalleryGivesAResultDerivedFromIt() {
        AppTestSupport.startServer(context).use { server ->
            val (main, sheet) = ImageDevice.openGenerateSheet()
            pickModel(sheet, "GPT Image 1")
            addFromGallery(main, sheet, picture("cat.png", Color.BLUE))
            // The attached list must show the picture before generating, because the request is
            // built from what the sheet holds at the time of the click.
            assertTrue(AppTestSupport.waitFor { sheet.findViewById<RecyclerView>(R.id.recyclerViewGenerateAttachedImageFile).adapter?.itemCount == 1 })
            ImageDevice.generate(sheet, "a red fox")
            waitGenerated(1)
            // The request names the uploaded copy of the picture (the stand-in's storage is a local file).
            val request = org.json.JSONObject(server.prompts().single())
            assertEquals("a red fox", request.getString("prompt"))
            val upload = File(Uri.parse(request.getString("image")).path!!)
            val input = latest()!!.messages.first { it.roleEnum == RoleEnum.USER }.contents.first { it.contentTypeEnum == ContentTypeEnum.IMAGE }
            // The upload's name ends with a hyphen followed by the name of the compressed input
            // stored on the user message, which ties the request to that stored copy.
            assertTrue(upload.name.endsWith("-" + File(input.compressPath!!).name))
            // A blue pixel read back from the compressed copy shows that the stored input is the
            // gallery picture.
            assertEquals(Color.BLUE, BitmapFactory.decodeFile(input.compressPath).getPixel(10, 10))
            assertTrue(AppTestSupport.waitFor { !upload.exists() }) // the uploaded copy is removed once the image is made
            // The stand-in colours a prompt alone with its hash; the uploaded picture changes that colour.
            val made = latest()!!.messages.first { it.roleEnum == RoleEnum.ASSISTANT }.contents.first { it.contentTypeEnum == ContentTypeEnum.IMAGE }.path!!
            // OR with Color.BLACK sets every alpha bit, which gives the opaque colour a
            // prompt-only request would produce; a different pixel shows that the input picture
            // reached the server.
            org.junit.Assert.assertNotEquals("a red fox".hashCode() or Color.BLACK, BitmapFactory.decodeFile(made).getPixel(0, 0))
            // The viewer shows the input picture.
            AppTestSupport.idle(1000)
            // The viewer that opens after generation lists the user's input pictures; the list's
            // parent container must also be visible, not just filled.
            val inputs = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerViewGeneratedImageUserImages)
            assertTrue(AppTestSupport.waitFor { inputs.adapter?.itemCount == 1 })
            assertEquals(View.VISIBLE, (inputs.parent as View).visibility)
        }
    }

    /**
     * Generates one image from a prompt alone, then presses each viewer button in turn; the
     * creation id is kept so deletion can be checked once the row is gone.
     */
    @Test
    fun viewerSavesSharesCopiesRegeneratesAndDeletes() {
        AppTestSupport.startServer(context).use { server ->
            val (main, sheet) = ImageDevice.openGenerateSheet()
            ImageDevice.generate(sheet, "a red fox")
            waitGenerated(1)
            AppTestSupport.idle(1000)
            val viewer = ShadowDialog.getLatestDialog()
            val pager = viewer.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPagerGeneratedImage)
            assertTrue(AppTestSupport.waitFor { pager.adapter?.itemCount == 1 })
            AppTestSupport.idle(500)
            val id = latest()!!.id
            viewer.findViewById<View>(R.id.buttonGeneratedImageDownload).performClick()
            // A download inserts one row into MediaStore Downloads; the count is polled until it
            // reaches one.
            assertTrue(AppTestSupport.waitFor {
                context.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count } == 1
            })
            viewer.findViewById<View>(R.id.buttonGeneratedImageShare).performClick()
            // Share starts a chooser whose EXTRA_INTENT holds the send intent; that intent's
            // stream list must be a single URI ending in the generated file's name.
            val shared = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            val stream = shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.single()
            val made = latest()!!.messages.first { it.roleEnum == RoleEnum.ASSISTANT }.contents.first { it.contentTypeEnum == ContentTypeEnum.IMAGE }.path!!
            assertEquals(File(made).name, stream.lastPathSegment)
            viewer.findViewById<View>(R.id.buttonGeneratedImagePromptCopy).performClick()
            assertEquals("a red fox", context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

            // Regenerate asks for confirmation; the positive button sends a second request, and
            // afterwards the newest creation must still hold exactly one generated reply.
            viewer.findViewById<View>(R.id.buttonGeneratedImageRegenerate).performClick()
            AppTestSupport.idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(AppTestSupport.waitFor { server.prompts().size == 2 })
            waitGenerated(1)

            // The model leaves the remote list: the viewer refuses to regenerate.
            val models = AppConfig.imageGeneratorApisJson
            // An empty JSON array removes every model from the configured list; the finally block
            // puts the original back, so later tests see the normal models even when the assertion
            // fails.
            AppConfig.imageGeneratorApisJson = "[]"
            try {
                viewer.findViewById<View>(R.id.buttonGeneratedImageRegenerate).performClick()
                AppTestSupport.idle()
                assertEquals(context.getString(R.string.sorry_the_image_cannot_be_regenerate_please_try_creating_a_new_image), ShadowToast.getTextOfLatestToast())
            } finally {
                AppConfig.imageGeneratorApisJson = models
            }

            // Delete also asks first; once it is confirmed, the creation's id must disappear from
            // the database.
            viewer.findViewById<View>(R.id.buttonGeneratedImageDelete).performClick()
            AppTestSupport.idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(AppTestSupport.waitFor { images().none { it.id == id } })
        }
    }

    /**
     * Each refusal happens on the sheet before any request is made, so the server must have
     * recorded no prompt by the end.
     */
    @Test
    fun inputImageChecks() {
        AppTestSupport.startServer(context).use { server ->
            val (main, sheet) = ImageDevice.openGenerateSheet()
            // This model needs at least one input image, so generating with none only shows a
            // toast.
            pickModel(sheet, "Flux Kontext Pro")
            ImageDevice.generate(sheet, "a red fox")
            assertEquals(context.getString(R.string.you_must_add_at_least_one_product_image), ShadowToast.getTextOfLatestToast())

            pickModel(sheet, "GPT Image 1") // takes one image of up to 25 MB
            // Two pictures exceed this model's one-image limit, so the toast names 1 and nothing
            // is attached.
            addFromGallery(main, sheet, picture("a.png", Color.RED), picture("b.png", Color.GREEN))
            assertTrue(AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.error_max_file_selection_limit_exceeded, 1) })
            // setLength makes a file of 26 × 1048576 = 27,262,976 bytes without writing any
            // content, which is over the 25 MB limit the toast reports.
            val big = File(context.cacheDir, "big.png").apply { RandomAccessFile(this, "rw").use { it.setLength(26L * 1048576) } }
            addFromGallery(main, sheet, big)
            assertTrue(AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.error_max_file_size_limit_exceeded, 25) })
            // Neither refused selection may leave an attachment; a missing adapter counts as zero.
            assertEquals(0, sheet.findViewById<RecyclerView>(R.id.recyclerViewGenerateAttachedImageFile).adapter?.itemCount ?: 0)
            assertTrue(server.prompts().isEmpty())
        }
    }
}
