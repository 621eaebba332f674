/*
 * Helpers that treat Symbol.empty() as the marker for "no segment" and throw if a segment is
 * demanded but absent.
 */
package coroutine.internal

internal fun unwrap(it: Any?): Any? = it

internal fun Any?.toSegment() = if (this === Symbol.empty()) throw IllegalStateException("Does not contain segment")
                                else this as SegmentOrClosed
 internal fun isSegmentMissing(it: Any?) = it === Symbol.empty()
