/*
 * Sends every logging call in the app to android.util.Log under the single tag ChatAi. Many alias
 * names map onto the same four levels, so callers written in different styles all end up in one
 * log. tree and logTree return the object itself, so calls such as AppLogger.tree.e(...) reach
 * these same methods.
 */
package logging

import android.util.Log

/** The app's logger: every form its callers use writes to android.util.Log under one tag. */
object AppLogger {
    private const val TAG = "ChatAi"

    val tree: AppLogger get() = this
    val logTree: AppLogger get() = this

    /**
     * Messages pass through toString, so a null message is logged as the text "null" instead of
     * failing.
     */
    fun log(message: String?) { Log.d(TAG, message.toString()) }
    /**
     * The throwable forms log t's message as the text ("null" when t or its message is null) and
     * hand t to Log so its stack trace is added.
     */
    fun d(t: Throwable?) { Log.d(TAG, t?.message.toString(), t) }
    fun debug(message: String?) { Log.d(TAG, message.toString()) }
    fun logDebug(message: String?) { Log.d(TAG, message.toString()) }
    fun i(message: String?) { Log.i(TAG, message.toString()) }
    fun info(message: String?) { Log.i(TAG, message.toString()) }
    fun logInfo(message: String?) { Log.i(TAG, message.toString()) }

    /**
     * Here the throwable comes first, unlike warn(message, t) below; both write the same entry.
     */
    fun w(t: Throwable?, message: String?) { Log.w(TAG, message.toString(), t) }
    fun warn(message: String?) { Log.w(TAG, message.toString()) }
    fun warn(message: String?, t: Throwable?) { Log.w(TAG, message.toString(), t) }
    fun warning(message: String?) { Log.w(TAG, message.toString()) }
    fun logWarning(message: String?) { Log.w(TAG, message.toString()) }
    fun logWarning(t: Throwable?) { Log.w(TAG, t?.message.toString(), t) }

    fun e(message: String?) { Log.e(TAG, message.toString()) }
    fun e(t: Throwable?) { Log.e(TAG, t?.message.toString(), t) }
    fun e(t: Throwable?, message: String?) { Log.e(TAG, message.toString(), t) }
    fun error(message: String?) { Log.e(TAG, message.toString()) }
    fun error(t: Throwable?) { Log.e(TAG, t?.message.toString(), t) }
    fun error(t: Throwable?, message: String?) { Log.e(TAG, message.toString(), t) }
    fun logError(message: String?) { Log.e(TAG, message.toString()) }
    fun logError(t: Throwable?) { Log.e(TAG, t?.message.toString(), t) }
    fun exception(t: Throwable?) { Log.e(TAG, t?.message.toString(), t) }
    fun recordException(t: Throwable?) { Log.e(TAG, t?.message.toString(), t) }
    fun logException(t: Throwable?) { Log.e(TAG, t?.message.toString(), t) }
    fun logException(t: Throwable?, message: String?) { Log.e(TAG, message.toString(), t) }
}
