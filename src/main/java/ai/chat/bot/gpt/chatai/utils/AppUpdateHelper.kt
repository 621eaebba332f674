/*
 * Checks Google Play for a newer app version and drives a flexible in-app update. Requesting the
 * update info is asynchronous, so every decision is made in its success callback. A finished
 * download is reported to the AppUpdateListener. An available update registers an install-state
 * listener and starts the flexible flow. An update already in progress is resumed. The
 * install-state listener reports DOWNLOADED through onInstallStateChanged, and it is unregistered
 * on a terminal status or when the activity is destroyed.
 */
package ai.chat.bot.gpt.chatai.utils

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.AppLogger

object AppUpdateHelper {
  /**
   * Returns at once, and results arrive later through the listener. An exception thrown while
   * creating the manager or setting up the request is only logged.
   */
  fun checkForAppUpdate(activity: AppCompatActivity, listener: AppUpdateListener) {
    try {
      // The same request code is passed to both startUpdateFlowForResult calls below.
      val updateRequestCode = 177
      val appUpdateManager = AppUpdateManagerFactory.create(activity)

      val appUpdateInfoTask = appUpdateManager.appUpdateInfo
      activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        // Nothing to do
        result.resultCode
      }

      appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
          listener.onUpdateDownloaded(appUpdateManager)
        }

        // Create a listener to track request state updates.
        val installStateUpdatedListener = object : InstallStateUpdatedListener {
          override fun onStateUpdate(state: InstallState) {
            onInstallStateChanged(listener, appUpdateManager, state)
            when (state.installStatus()) {
              // Terminal statuses detach the listener so it stops receiving states. In-between
              // statuses such as PENDING or DOWNLOADING leave it registered.
              InstallStatus.DOWNLOADED, InstallStatus.INSTALLED, InstallStatus.FAILED, InstallStatus.CANCELED ->
                appUpdateManager.unregisterListener(this)
            }
          }
        }

        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
          if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            // If the update is downloaded but not installed, notify the user to complete the update.
            listener.onUpdateDownloaded(appUpdateManager)
          } else {
            appUpdateManager.registerListener(installStateUpdatedListener)
            // Covers the case where no terminal status arrives before the activity ends, so the
            // manager does not keep the listener past onDestroy.
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
              override fun onDestroy(owner: LifecycleOwner) {
                appUpdateManager.unregisterListener(installStateUpdatedListener)
              }
            })
            // The listener is registered before this call so that states from the flow started
            // here reach it.
            appUpdateManager.startUpdateFlowForResult(
              appUpdateInfo,
              activity,
              AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(),
              updateRequestCode
            )
          }
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
          // If an in-app update is already running, resume the update.
          appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            activity,
            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(),
            updateRequestCode
          )
        }
      }

    } catch (e: Exception) {
      AppLogger.error(e)
    }
  }

  /**
   * Only DOWNLOADED is forwarded to the listener; every other status is ignored here.
   */
  private fun onInstallStateChanged(
    listener: AppUpdateListener,
    appUpdateManager: AppUpdateManager,
    state: InstallState
  ) {
    if (state.installStatus() == InstallStatus.DOWNLOADED) {
      listener.onUpdateDownloaded(appUpdateManager)
    }
  }
}
