/*
 * Runs submissions through a shared pool one run at a time. The first caller claims the run by
 * setting taskQueue.a and submits its task directly. Later callers append to taskQueue while that
 * flag is set. Each submission is wrapped in a DispatchTask given this dispatcher, then in a
 * logging wrapper.
 */
package app.executor

import app.crashes.DispatchTask
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import logging2.Logger3
import androidx.appcompat.view.a_2

internal class SerialTaskDispatcher(
    private val executor: ThreadPoolExecutor,
    private val logger: Logger3,
    private val isShutdown: AtomicBoolean,
    private val taskQueue: a_2,
    private val rejectionMessage: String
) : TaskExecutor {

    override fun execute(task: Runnable) {
        if (isShutdown.get()) {
            logger.warn("LCQ-Core", "Dispatcher is shut down, task dropped")
            return
        }
        // Queue the task if a run is already active; otherwise claim the run and submit directly.
        val lock = taskQueue.b as ReentrantLock
        // The flag is tested and set under this lock, so two concurrent callers cannot both claim
        // the run.
        lock.lock()
        val shouldSubmit: Boolean = try {
            if (taskQueue.a) {
                taskQueue.a(task)
                false
            } else {
                taskQueue.a = true
                true
            }
        } finally {
            lock.unlock()
        }
        if (shouldSubmit) {
            submitToExecutor(task)
        }
    }

    /**
     * If the pool rejects a task, it is skipped with rejectionMessage and the next task from
     * taskQueue.c() is tried. The loop ends at the first accepted task or when c() yields null.
     */
    fun submitToExecutor(first: Runnable?) {
        var current = first
        while (current != null) {
            val task: Runnable = DispatchTask(20, current, this)
            try {
                executor.execute(TaskWrappers.withLogging(task, logger))
                return
            } catch (_: RejectedExecutionException) {
                logger.warn("LCQ-Core", rejectionMessage)
                current = taskQueue.c() as Runnable?
            }
        }
    }
}
