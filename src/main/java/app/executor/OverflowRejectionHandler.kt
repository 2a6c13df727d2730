/*
 * When the main pool rejects a task, this handler sends it to an overflow pool instead, unless
 * shutdown has been flagged. The overflow pool is created lazily, at most once, under a lock. It
 * is published through a volatile field, so later callers take the fast path and skip the lock. No
 * pool is created once shutdown is flagged. shutdownOverflowPool takes the same lock, so it cannot
 * interleave with a creation in progress.
 */
package app.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.Volatile
import logging2.Logger3

internal class OverflowRejectionHandler(
    private val logger: Logger3,
    private val isShutdown: AtomicBoolean,
    private val overflowPoolFactory: () -> ExecutorService
) : RejectedExecutionHandler {

    @Volatile
    private var overflowPool: ExecutorService? = null
    private val lock = Any()

    fun getOverflowPool(): ExecutorService? {
        overflowPool?.let { return it }
        synchronized(lock) {
            val pool = overflowPool
            if (pool == null) {
                // Returning null here means no pool is created after shutdown, and
                // rejectedExecution then drops the task without running it.
                if (isShutdown.get()) {
                    return null
                }
                val newPool = overflowPoolFactory()
                overflowPool = newPool
                return newPool
            }
            return pool
        }
    }

    fun shutdownOverflowPool() {
        synchronized(lock) {
            overflowPool?.shutdown()
        }
    }

    override fun rejectedExecution(r: Runnable, executor: ThreadPoolExecutor) {
        logger.warn("LCQ-Core", "IO pool saturated — task redirected to overflow pool")
        if (isShutdown.get()) return
        try {
            getOverflowPool()?.execute(r)
        } catch (e: RejectedExecutionException) {
            logger.warn("LCQ-Core", "Overflow pool rejected task during shutdown — task dropped")
        }
    }
}
