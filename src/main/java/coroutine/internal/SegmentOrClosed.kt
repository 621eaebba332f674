package coroutine.internal

/**
 * What toSegment reads out of a slot that is not empty: a segment, or the closed state.
 */
internal interface SegmentOrClosed
