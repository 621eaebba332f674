package ai.chat.bot.gpt.chatai.utils

import android.os.Build

object UserAgentHelper {

    /**
     * The system's HTTP agent ("Dalvik/2.1.0 (Linux; U; Android 14; Pixel 7 Build/...)"), or one
     * built the same way from Build when the system property is not set.
     */
    fun getUserAgent(): String {
        return System.getProperty("http.agent")
            ?: "Dalvik/2.1.0 (Linux; U; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID})"
    }
}
