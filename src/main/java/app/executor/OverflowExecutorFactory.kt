/*
 * Builds the overflow pool, which has exactly two threads, an unbounded queue, and threads named
 * LCQ-io-overflow-N counting from zero.
 */
package app.executor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class OverflowExecutorFactory : () -> ThreadPoolExecutor {
    companion object {
        val instance = OverflowExecutorFactory()
    }
    override fun invoke(): ThreadPoolExecutor {
        val pool = ThreadPoolExecutor(
            2, 2, 60, TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            NamedThreadFactory("LCQ-io-overflow", AtomicInteger(0))
        )
        // The two core threads may also exit after 60 idle seconds, so an unused overflow pool
        // keeps no threads alive.
        pool.allowCoreThreadTimeOut(true)
        return pool
    }
}
