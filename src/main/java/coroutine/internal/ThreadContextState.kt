/*
 * Records, in fold order, each thread context element with the value its update returned, then
 * restores them in reverse order.
 */
package coroutine.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class ThreadContextState(val context: CoroutineContext, size: Int) {
     var index = 0
     /**
      * Arrays are sized to the element count, so append fills each slot exactly once.
      */
     val values = arrayOfNulls<Any>(size)
    @Suppress("UNCHECKED_CAST")
     val contexts = arrayOfNulls<ThreadContextElement<Any?>>(size)
    @Suppress("UNCHECKED_CAST")
     fun append(element: ThreadContextElement<Any?>, value: Any?) {
        values[index] = value
        contexts[index] = element
        index++
    }
     fun restoreAll(ctx: CoroutineContext) {
        for (index in contexts.indices.reversed())
            contexts[index]!!.restoreThreadContext(ctx, values[index])
    }
}
