/*
 * Sealed main-thread dispatcher that also schedules delays, with an immediate variant of this
 * type.
 */
package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

internal sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay {

    abstract override val immediate: HandlerDispatcher
}
