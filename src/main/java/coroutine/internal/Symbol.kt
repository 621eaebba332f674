package coroutine.internal

/**
 * A named marker value; callers compare it by identity (===), never by name.
 */
internal class Symbol(private val name: String) {
    override fun toString() = "<$name>"

    companion object {
        private val EMPTY = Symbol("EMPTY")

        /** The one marker for a slot that holds no segment. */
        fun empty(): Symbol = EMPTY
    }
}

/** ThreadContext names its marker Marker; it is the same thing as Symbol. */
internal typealias Marker = Symbol
