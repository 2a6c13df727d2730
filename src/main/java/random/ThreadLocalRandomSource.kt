/*
 * Delegates every draw to the calling thread's ThreadLocalRandom, fetched on each access, so each
 * thread uses its own generator.
 */
package random

import app.random.DelegatingRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : DelegatingRandom() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    /**
     * from is inclusive and until exclusive, and ThreadLocalRandom throws IllegalArgumentException
     * unless from < until.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }
}
