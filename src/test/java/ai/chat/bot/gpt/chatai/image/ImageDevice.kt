package ai.chat.bot.gpt.chatai.image

import ai.chat.bot.gpt.chatai.AppTestSupport
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** What the image tests share: the device as the system gives it, and the chat tab's image card. */
internal object ImageDevice {
    /** An Android id, a validated network, and the startup provider that starts WorkManager. */
    fun prepare(context: Context, androidId: String = "device-1") {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /** Starts the app's main screen and opens the generate sheet from its image card. */
    fun openGenerateSheet(): Pair<MainActivity, Dialog> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened = it }.get()
        AppTestSupport.idle(500)
        main.findViewById<View>(R.id.cardViewMainChatGenerateImage).performClick()
        AppTestSupport.idle(500)
        return main to ShadowDialog.getLatestDialog()
    }

    private var opened: ActivityController<MainActivity>? = null

    /** The user leaves the app: its screens close (and stop listening for the app's events). */
    fun close() {
        opened?.pause()?.stop()?.destroy()
        opened = null
    }

    fun generate(sheet: Dialog, prompt: String) {
        sheet.findViewById<EditText>(R.id.editTextGenerateImagePrompt).setText(prompt)
        sheet.findViewById<View>(R.id.buttonGenerateImage).performClick()
        AppTestSupport.idle(1000)
    }
}
