/*
 * Saves and restores per-thread state for every ThreadContextElement in a coroutine context.
 * threadContextSize folds the context into 0 when there are no elements, the element itself when
 * there is exactly one, or a count when there are more. updateThreadContext2 turns that into saved
 * state, and restoreThreadContext2 must later receive that same returned value to undo it.
 */
package coroutine.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

 /**
  * Returned by updateThreadContext2 when the context holds no thread elements, so the matching
  * restore returns at once.
  */
 internal val noThreadElements = Marker("NO_THREAD_ELEMENTS")
 /**
  * Worked values: no elements gives 0, one element gives that element, and a second element maps
  * the non-Int accumulator to 1 and yields 2.
  */
 @Suppress("UNCHECKED_CAST")
internal val sizeFold = { acc: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        (acc as? Int ?: 1).let { if (it == 0) element else it + 1 }
    } else
        acc
}
 /**
  * Keeps the first ThreadContextElement met in the fold; it is used only when exactly one exists.
  */
 @Suppress("UNCHECKED_CAST")
internal val findElementFold = { accumulator: ThreadContextElement<Any?>?, element: CoroutineContext.Element ->
    accumulator ?: element as? ThreadContextElement<Any?>
}
 /**
  * Calls updateThreadContext on each element in fold order and records the element with the value
  * it returned.
  */
 @Suppress("UNCHECKED_CAST")
internal val updateStateFold = { state: ThreadContextState, element: CoroutineContext.Element ->
    state.apply {
        if (element is ThreadContextElement<*>) {
            with(element as ThreadContextElement<Any?>) { append(this, updateThreadContext(state.context)) }
        }
    }
}
 /**
  * A non-marker, non-ThreadContextState oldState is the value returned by the single element's
  * update, so that element is found again and restored with it.
  */
 @Suppress("UNCHECKED_CAST")
  internal fun restoreThreadContext2(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElements) return
    if (oldState is ThreadContextState) {
        return oldState.restoreAll(context)
    }
    val element = context.fold(null, findElementFold) as ThreadContextElement<Any?>
    element.restoreThreadContext(context, oldState)
}
 internal fun threadContextSize(context: CoroutineContext): Any = context.fold(0, sizeFold)!!
 @Suppress("UNCHECKED_CAST")
internal fun updateThreadContext2(context: CoroutineContext, oldState: Any?): Any? {
    // A caller may pass the precomputed result of threadContextSize as oldState, which skips a
    // second fold.
    val contextSize = oldState ?: threadContextSize(context)
    if (contextSize === 0) return noThreadElements
    if (contextSize is Int) return context.fold(ThreadContextState(context, contextSize), updateStateFold)
    return (contextSize as ThreadContextElement<Any?>).updateThreadContext(context)
}
