package random

import kotlin.random.Random

object RandomUtils {

    /**
     * A random index from 0 until bound; bound must be positive.
     */
    fun nextIndex(bound: Int): Int = Random.nextInt(bound)
}
