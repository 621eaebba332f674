package coroutine.internal

/**
 * An entry of ThreadSafeHeap; the heap orders entries by compareTo, so an implementation is also
 * Comparable to other nodes.
 */
internal interface ThreadSafeHeapNode {
    /** The heap this node is in, or null once it is removed. */
    var heap: ThreadSafeHeap?

    /** The slot of this node in the heap array, or -1 once it is removed. */
    var index: Int
}
