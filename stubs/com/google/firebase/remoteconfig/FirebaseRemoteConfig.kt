// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by Maven
// Central). The "server" is a local settings source: the SharedPreferences file "remote_config"
// of the app (context from standin.StandInContext), one entry per parameter key, e.g.
//   context.getSharedPreferences("remote_config", MODE_PRIVATE).edit().putString("appConfig", "{...}").apply()
// which a launcher or test writes before the app fetches. fetchAndActivate reads that file into
// the active values (true when they changed) and always completes; getString gives the active
// value, or "" for a key the file does not hold (the app sets no in-app defaults). The settings
// (fetch interval, timeout) are kept; a local file needs no throttling.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import standin.StandInContext

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

class FirebaseRemoteConfig private constructor() {

    @Volatile
    private var active: Map<String, String> = emptyMap()

    @Volatile
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult<Void>(null)
    }

    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = StandInContext.context.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
            .all.mapValues { it.value.toString() }
        val changed = fetched != active
        active = fetched
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = active[key] ?: ""

    companion object {
        internal val instance = FirebaseRemoteConfig()
    }
}

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long
) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60
        var fetchTimeoutInSeconds: Long = 60

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}
