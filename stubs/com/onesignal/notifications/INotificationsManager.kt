// Stand-in for OneSignal's notifications manager interface (com.onesignal:OneSignal). See ../OneSignal.kt.
package com.onesignal.notifications

interface INotificationsManager {
    suspend fun requestPermission(fallbackToSettings: Boolean): Boolean
}
