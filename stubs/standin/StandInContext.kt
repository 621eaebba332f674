// Stand-in support (no library class): the application context for the stand-ins in stubs/ that
// need one (Firebase Storage keeps its files under it, Firebase Remote Config reads its settings
// file from it, OneSignal checks the notification permission with it). The real libraries get the
// context from their own start-up (FirebaseApp's manifest provider, OneSignal.initWithContext);
// here it is the running process's Application, so the app needs no call of its own.
package standin

import android.content.Context

object StandInContext {
    @JvmStatic
    val context: Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
