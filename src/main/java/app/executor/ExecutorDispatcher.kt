/*
 * Submits tasks to a shared ExecutorService, each wrapped with logging, and drops a task with a
 * warning when the shared shutdown flag is already set or the pool rejects it.
 */
package app.executor

import logging2.Logger2
import logging2.Logger3
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

internal class ExecutorDispatcher(
    private val executor: ExecutorService,
    private val logger: Logger2,
    private val isShutdown: AtomicBoolean,
) : TaskExecutor {

    override fun execute(task: Runnable) {
        // The flag is checked before submission, so a task offered after shutdown is never wrapped
        // or queued.
        if (isShutdown.get()) {
            (logger as Logger3).warn("LCQ-Core", "Dispatcher is shut down, task dropped")
            return
        }
        try {
            executor.execute(TaskWrappers.withLogging(task, logger))
        } catch (_: RejectedExecutionException) {
            (logger as Logger3).warn("LCQ-Core", "Pool rejected task during shutdown — task dropped")
        }
    }
}
