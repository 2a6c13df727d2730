/*
 * Serializable RandomBase that keeps no state of its own; most overrides forward their bit, int
 * and long requests, with bounds unchanged, straight to the shared Implementation object, so every
 * instance draws from that one source.
 */
package app.random

import java.io.Serializable

internal class SerializableRandom : RandomBase(), Serializable {
    override fun nextBits(bitCount: Int): Int {
        return Implementation.nextBits(bitCount)
    }

    override fun nextInt4(): Int {
        return Implementation.nextInt4()
    }

    override fun nextInt3(until: Int): Int {
        return Implementation.nextInt3(until)
    }

    override fun nextInt2(from: Int, until: Int): Int {
        return Implementation.nextInt2(from, until)
    }

    override fun nextLong4(): Long {
        return Implementation.nextLong4()
    }

    override fun nextLong3(until: Long): Long {
        throw NullPointerException()
    }

    override fun nextLong2(from: Long, until: Long): Long {
        return Implementation.nextLong2(from, until)
    }
}
