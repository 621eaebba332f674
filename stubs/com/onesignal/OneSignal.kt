// Stand-in for the OneSignal SDK (com.onesignal:OneSignal; its POM pins a work-runtime Maven can't
// reconcile, and its push service can't be had here): only the notification permission request the
// app makes. It answers as the system would without a prompt: granted when POST_NOTIFICATIONS is
// granted, or always below API 33 where that permission doesn't exist. Context from
// standin.StandInContext. Nothing is registered for push.
package com.onesignal

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import com.onesignal.notifications.INotificationsManager
import standin.StandInContext

object OneSignal {

    @JvmStatic
    val Notifications: INotificationsManager = object : INotificationsManager {
        override suspend fun requestPermission(fallbackToSettings: Boolean): Boolean =
            Build.VERSION.SDK_INT < 33 || StandInContext.context.checkSelfPermission(
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
    }
}
