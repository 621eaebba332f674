package ai.chat.bot.gpt.chatai

import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import ai.chat.bot.gpt.chatai.ui.activities.OnboardingActivity
import ai.chat.bot.gpt.chatai.ui.activities.SplashActivity
import android.app.Activity
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The host's start of the app (`mvn -B test -Dtest=AppLauncher`): the server stand-in on
 * 127.0.0.1, the settings pointing at it, then SplashActivity twice: a fresh install (on to
 * onboarding) and a later run (on to the main screen). Prints each window's texts and writes its
 * picture to target/screenshots/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun start() {
        AppTestSupport.startServer(RuntimeEnvironment.getApplication()).use {
            show("first-run", open(OnboardingActivity::class.java))
            show("later-run", open(MainActivity::class.java))
        }
    }

    private fun <T : Activity> open(next: Class<T>): T {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppTestSupport.idle(1500)
        val activity = AppTestSupport.next(splash, next)
        AppTestSupport.idle(500)
        return activity
    }

    private fun show(name: String, activity: Activity) {
        println("== $name: ${activity.javaClass.simpleName}")
        AppTestSupport.texts(activity.window.decorView).forEach { println("  $it") }
        println("  picture: " + AppTestSupport.screenshot(activity, name))
    }
}
