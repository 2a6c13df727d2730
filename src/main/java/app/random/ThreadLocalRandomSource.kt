/*
 * Serves random numbers by forwarding every call to the calling thread's ThreadLocalRandom, so
 * each thread draws from its own generator and this object holds no state.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import random.RandomSource

/**
 * A [RandomSource] that delegates to [java.util.concurrent.ThreadLocalRandom].
 */
class ThreadLocalRandomSource : RandomSource() {
    /**
     * Follows ThreadLocalRandom: until is exclusive and must exceed from, or an
     * IllegalArgumentException is thrown.
     */
    override fun nextIntInRange(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLongUntil(bound: Long): Long =
        ThreadLocalRandom.current().nextLong(bound)

    override fun nextLongInRange(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    override val asJavaRandom: Random
        get() = ThreadLocalRandom.current()
}
