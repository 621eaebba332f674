package ai.chat.bot.gpt.chatai

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.ApiServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** What the host does around the app: the server stand-in, the settings pointing at it, the looper. */
object AppTestSupport {
    const val TOKEN_KEY = "host-token-key16"
    const val APP_KEY = "host-app-key-016"

    /** Starts the server stand-in and points the app's preferences and remote settings at it. */
    fun startServer(context: Context): ApiServer {
        val server = ApiServer(TOKEN_KEY, APP_KEY, "host-token", "host-app")
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("api_host", server.url())
            .putString("API_AES_KEY_FOR_TOKEN", TOKEN_KEY)
            .putString("API_AES_KEY_FOR_APP_KEY", APP_KEY)
            .putString("API_TOKEN", "host-token")
            .putString("API_APP_KEY", "host-app")
            .commit()
        context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
            .putString("appConfig", """{"helikanonApiBaseUrl":"${server.url()}"}""")
            .putString("apiKeys", """{"API_AES_KEY_FOR_TOKEN":"$TOKEN_KEY","API_AES_KEY_FOR_APP_KEY":"$APP_KEY","API_TOKEN":"host-token","API_APP_KEY":"host-app"}""")
            .commit()
        app.config.AppConfig.loadPreferences(context)
        app.config.AppConfig.loadApiKeysFromPrefs(context)
        return server
    }

    /** Runs the main looper for the given time, so posted and delayed work happens. */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits (up to the time given) until the condition holds, running the main looper meanwhile. */
    fun waitFor(millis: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle(50)
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /** Opens the activity the given one started last, as the system would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        check(intent?.component?.className == type.name) { "started ${intent?.component} instead of $type" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The visible texts of a view tree, in drawing order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Writes a PNG of the activity's window under target/screenshots. */
    fun screenshot(activity: Activity, name: String): File {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png")
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
