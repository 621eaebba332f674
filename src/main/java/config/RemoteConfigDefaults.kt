package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * The remote config settings that SplashActivity and AppConfig.setupAds apply before a fetch. The
 * app decides itself when a fetch is due (AppConfig.configRefreshHours), so the library's own
 * minimum fetch interval is off.
 */
object RemoteConfigDefaults : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        settings.minimumFetchIntervalInSeconds = 0
    }
}
