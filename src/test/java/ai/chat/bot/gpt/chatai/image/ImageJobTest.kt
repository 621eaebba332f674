/*
 * Runs one text-only image job through the sheet, WorkManager and the local server. It then checks
 * the stored result, the viewer dialog, the large-image sheet, the notification, the report sheet
 * and the library search. A second test checks the blank-prompt and no-credit refusals. Each
 * device comes from ImageDevice.prepare with its default id, and the credit deduction in the
 * second test names that same id.
 */
package ai.chat.bot.gpt.chatai.image

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.MyApplication
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageMessageStateEnum
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.helpers.ai_image.AiImageHelper
import android.Manifest
import android.app.Dialog
import android.app.NotificationManager
import android.graphics.BitmapFactory
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** An image made from the chat tab's image card, through WorkManager and the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ImageJobTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun device() = ImageDevice.prepare(context)

    private fun openGenerateSheet(): Dialog = ImageDevice.openGenerateSheet().second

    private fun generate(sheet: Dialog, prompt: String) = ImageDevice.generate(sheet, prompt)

    @Test
    fun textPromptGeneratesAnImageShownSavedAndNotified() {
        // Granted up front so the finished job's notification can be posted and then counted.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppTestSupport.startServer(context).use { server ->
            val sheet = openGenerateSheet()
            val ratios = sheet.findViewById<RecyclerView>(R.id.recyclerViewGenerateAspectRatio)
            // The ratio chosen here is checked twice later: in the request body and in the stored
            // image's size.
            ratios.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // 16:9
            AppTestSupport.idle()
            generate(sheet, "a red fox")
            val images = { runBlocking(Dispatchers.IO) { AiImageHelper.getAllImageGenerateModels(context) } }
            // singleOrNull makes a second creation in the database fail the wait, just as a
            // missing one does.
            assertTrue(AppTestSupport.waitFor(20_000) {
                images().singleOrNull()?.messages?.any { it.roleEnum == RoleEnum.ASSISTANT && it.messageState == ImageMessageStateEnum.GENERATED } == true
            })
            // Matches the request body as a literal substring, so the key order and the empty
            // negativePrompt are both part of the check.
            assertTrue(server.prompts().single().contains("\"prompt\":\"a red fox\",\"negativePrompt\":\"\",\"aspectRatio\":\"16:9\""))
            val result = images().single().messages.first { it.roleEnum == RoleEnum.ASSISTANT }
            val file = result.contents.first { it.contentTypeEnum == ContentTypeEnum.IMAGE }.path!!
            // inJustDecodeBounds reads only the header, filling outWidth and outHeight without
            // decoding pixels; 256×144 is 16×16 by 9×16, which is the chosen 16:9 ratio.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file, bounds)
            assertEquals(256 to 144, bounds.outWidth to bounds.outHeight)
            AppTestSupport.idle(1000)
            val viewer = ShadowDialog.getLatestDialog()
            val pager = viewer.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPagerGeneratedImage)
            assertTrue(AppTestSupport.waitFor { pager.adapter?.itemCount == 1 })
            assertEquals(android.view.View.VISIBLE, viewer.findViewById<android.view.View>(R.id.buttonGeneratedImageDownload).visibility)
            // The viewer shows the prompt and the generation details; the picture opens the large-image sheet.
            fun shown(id: Int) = viewer.findViewById<android.widget.TextView>(id).text.toString()
            assertTrue(AppTestSupport.waitFor { shown(R.id.textViewGeneratedImagePrompt) == "a red fox" })
            assertEquals(android.view.View.VISIBLE, viewer.findViewById<android.view.View>(R.id.buttonGeneratedImagePromptCopy).visibility)
            assertEquals(images().single().modelLabel, shown(R.id.textViewGeneratedImageModel))
            assertEquals("16:9", shown(R.id.textViewGeneratedImageAspectRatio))
            // Resolution is checked only as digits, x, digits, and the date only as non-empty,
            // because the test fixes neither value.
            assertTrue(shown(R.id.textViewGeneratedImageResolution).matches(Regex("\\d+x\\d+")))
            assertTrue(shown(R.id.textViewGeneratedImageDate).isNotEmpty())
            assertEquals(context.getString(R.string.no_style), shown(R.id.textViewGeneratedImageStyle))
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
                .findViewById<android.view.View>(R.id.imageViewListItemGeneratedImage).performClick()
            AppTestSupport.idle(500)
            // Tapping the picture on the pager's first page opens a second dialog whose own pager
            // must hold the one image.
            val large = ShadowDialog.getLatestDialog().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPagerLargeImages)
            assertTrue(AppTestSupport.waitFor { large.adapter?.itemCount == 1 })
            val notes = shadowOf(context.getSystemService(NotificationManager::class.java))
            // Exactly one notification is expected: the one for the finished image.
            assertTrue(AppTestSupport.waitFor { notes.allNotifications.size == 1 })
            // The viewer's report sheet sends the chosen reason to the report endpoint.
            viewer.findViewById<android.view.View>(R.id.buttonGeneratedImageReport).performClick()
            AppTestSupport.idle(500)
            val report = ShadowDialog.getLatestDialog()
            // The chosen reason must reach the server's report endpoint and appear in the recorded
            // body.
            report.findViewById<android.view.View>(R.id.radioButtonViolence).performClick()
            report.findViewById<android.view.View>(R.id.buttonReportSubmit).performClick()
            assertTrue(AppTestSupport.waitFor { server.reports().isNotEmpty() })
            assertTrue(server.reports().single().contains("Violence"))
            // The library lists the creation; a search that matches nothing empties it.
            sheet.findViewById<android.view.View>(R.id.buttonGenerateImageOpenLibrary).performClick()
            AppTestSupport.idle(500)
            val library = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerViewMyLibrary)
            assertTrue(AppTestSupport.waitFor { library.adapter?.itemCount == 1 })
            // A query that matches nothing must empty the library list, which shows the filter
            // acts on the typed text.
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editTextMyLibrarySearch).setText("zebra")
            assertTrue(AppTestSupport.waitFor { library.adapter?.itemCount == 0 })
        }
    }

    @Test
    fun blankPromptAndSpentCreditsAreRefused() {
        AppTestSupport.startServer(context).use { server ->
            val sheet = openGenerateSheet()
            // An empty prompt is refused with a toast.
            generate(sheet, "")
            assertEquals(context.getString(R.string.please_do_not_leave_the_prompt_field_blank), ShadowToast.getTextOfLatestToast())
            // The free user's first-open credits (5) are spent elsewhere; the model costs 5.
            runBlocking(Dispatchers.IO) { MyApplication.instance.creditManager.deductCredits("device-1", 5) }
            generate(sheet, "a red fox")
            assertTrue(AppTestSupport.waitFor {
                AppTestSupport.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(context.getString(R.string.buy_credit))
            })
            // Neither refusal may reach the server.
            assertTrue(server.prompts().isEmpty())
        }
    }
}
