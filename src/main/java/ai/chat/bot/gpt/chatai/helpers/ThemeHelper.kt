/*
 * Stores the chosen theme name under the "theme" preference key and maps it to a style. "light"
 * and "dark" pick the light and night styles, and getThemeResId treats any other name as light.
 */
package ai.chat.bot.gpt.chatai.helpers

import ai.chat.bot.gpt.chatai.R
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.preference.PreferenceManager

object ThemeHelper {
    val instance: ThemeHelper get() = this
    /**
     * Any other name leaves the current theme unchanged. Like any Activity.setTheme call, this
     * must run before views are inflated.
     */
    fun applyTheme(theme: String, activity: AppCompatActivity) {
        if (theme == "light") {
            activity.setTheme(R.style.Theme_ChatAi_Light)
        } else if (theme == "dark") {
            activity.setTheme(R.style.Theme_ChatAi_Night)
        }
    }

    fun getThemeResId(context: Context): Int {
        return when (getSavedTheme(context)) {
            "light" -> {
                R.style.Theme_ChatAi_Light
            }

            "dark" -> {
                R.style.Theme_ChatAi_Night
            }

            else -> {
                R.style.Theme_ChatAi_Light
            }
        }
    }

    fun getSavedTheme(context: Context): String {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("theme", "light") ?: "light"
    }

    fun saveTheme(theme: String, context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The edit extension applies the change asynchronously by default, and the value is stored
        // without checking that it is light or dark.
        prefs.edit { putString("theme", theme) }
    }
}
