package ai.chat.bot.gpt.chatai.utils

import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * Told by AppUpdateHelper when a flexible update has been downloaded and only needs the restart
 * (AppUpdateManager.completeUpdate).
 */
interface AppUpdateListener {
    fun onUpdateDownloaded(appUpdateManager: AppUpdateManager)
}
