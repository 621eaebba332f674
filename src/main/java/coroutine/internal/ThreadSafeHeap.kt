/*
 * A binary min-heap of ThreadSafeHeapNode kept in an array, ordered by casting nodes to
 * Comparable. Each node stores its heap and its array index, so remove can take it out of the
 * middle without searching. remove, removeFirst and peekSynchronized lock on the heap object,
 * while insert, peek and the sift and swap helpers take no lock themselves. Size lives in a
 * volatile field updated through an AtomicIntegerFieldUpdater, so isEmpty and size can be read
 * without the lock.
 */
package coroutine.internal

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

@Suppress("UNCHECKED_CAST")
internal class ThreadSafeHeap {
    /**
     * The updater looks this field up by name, so renaming it breaks the companion's
     * initialization.
     */
    @Volatile private var `_size$volatile` = 0

    var heap: Array<ThreadSafeHeapNode?>? = null
    var size: Int
        get() = sizeUpdater.get(this)
        set(value) { sizeUpdater.set(this, value) }

    val isEmpty: Boolean get() = size == 0
    /**
     * Appends at the end and sifts up; ensureCapacity runs before the size is bumped, so slot i
     * always exists.
     */
    fun insert(node: ThreadSafeHeapNode) {
        node.heap = this
        val heap = ensureCapacity()
        val i = size
        size = i + 1
        heap[i] = node
        node.index = i
        siftUp(i)
    }

    val peek: ThreadSafeHeapNode? get() = heap?.get(0)

    fun peekSynchronized() = synchronized(this) { peek }

    /**
     * Starts at 4 slots and doubles when full: size 4 in a 4-slot array copies to 8.
     */
    fun ensureCapacity(): Array<ThreadSafeHeapNode?> {
        var heap = heap
        if (heap == null) {
            heap = arrayOfNulls<ThreadSafeHeapNode>(4).also { this.heap = it }
        } else if (size >= heap.size) {
            this.heap = heap.copyOf(2 * size)
        }
        return this.heap!!
    }

    fun remove(node: ThreadSafeHeapNode): Boolean = synchronized(this) {
        // Detached nodes have heap set to null, so a second remove of the same node returns false.
        if (node.heap == null) return false // was already removed
        removeAtImpl(node.index)
        true
    }

    fun removeAtImpl(index: Int): ThreadSafeHeapNode {
        val heap = this.heap!!
        // Moves the last node into the hole, then sifts up if it is smaller than its new parent,
        // otherwise down; removing index 5 compares against parent 2.
        val last = --size
        if (index < last) {
            swap(index, last)
            val parent = (index - 1) / 2
            if (index > 0 && (heap[index]!! as Comparable<ThreadSafeHeapNode>) < heap[parent]!!) {
                swap(index, parent)
                siftUp(parent)
            } else {
                siftDown(index)
            }
        }
        val result = heap[last]!!
        // Clears the removed node's links so later remove calls see it as detached.
        result.heap = null
        result.index = -1
        heap[last] = null
        return result
    }

    fun removeFirst(): ThreadSafeHeapNode? = synchronized(this) { if (size > 0) removeAtImpl(0) else null }

    fun siftDown(k: Int) {
        var index = k
        while (true) {
            // Children of index i sit at 2i+1 and 2i+2, so index 1 has children 3 and 4.
            val left = 2 * index + 1
            val right = 2 * index + 2
            var min = index
            val heap = heap!!
            if (left < size && (heap[left]!! as Comparable<ThreadSafeHeapNode>) < heap[min]!!) min = left
            if (right < size && (heap[right]!! as Comparable<ThreadSafeHeapNode>) < heap[min]!!) min = right
            if (min == index) break
            swap(index, min)
            index = min
        }
    }

    fun siftUp(k: Int) {
        var index = k
        while (index > 0) {
            val parent = (index - 1) / 2
            val heap = heap!!
            // Stops when the parent is not greater, so equal keys are never swapped.
            if ((heap[parent]!! as Comparable<ThreadSafeHeapNode>) <= heap[index]!!) break
            swap(index, parent)
            index = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val heap = heap!!
        // Both nodes' stored indexes are rewritten after the swap so remove(node) still finds the
        // right slot.
        heap[i] = heap[j].also { heap[j] = heap[i] }
        heap[i]!!.index = i
        heap[j]!!.index = j
    }

    companion object {
        @JvmStatic
        val sizeUpdater: AtomicIntegerFieldUpdater<ThreadSafeHeap> =
            AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap::class.java, "_size\$volatile")
    }
}
