/*
 * Creates Handler-backed dispatchers, with a shared main-looper one built on an asynchronous
 * Handler when possible.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainDispatchers {

    /**
     * Any exception while building the Handler or context leaves MAIN null rather than failing
     * object initialization.
     */
    val MAIN: HandlerDispatcher? = runCatching {
        HandlerContext(
            handler = createHandler(Looper.getMainLooper(), true)
        )
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    fun createDispatcher(handler: Handler, name: String): HandlerDispatcher = HandlerContext(handler, name)

    fun createHandler(looper: Looper, defaultAsync: Boolean): Handler {
        if (!defaultAsync) return Handler(looper)
        // API 28 and later call the static createAsync factory by reflection; older releases try
        // the constructor that takes an async flag, and use a plain Handler only if that
        // constructor is absent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }

}
