/*
 * Gives each calling thread its own java.util.Random, which the ThreadLocal creates on that
 * thread's first random() call.
 */
package app.random

import java.util.Random

internal class ThreadRandom : DelegatingRandom() {
    val localRandom = RandomThreadLocal()

    override fun random(): Random = localRandom.get()

    class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
