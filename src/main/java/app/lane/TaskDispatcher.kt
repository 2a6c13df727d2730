/*
 * Feeds lane tasks to a ThreadPoolExecutor so that only one drain runs per lane at a time,
 * coordinating through the lock, active flag and queue on the shared a_2 object. The first caller
 * to find the lane idle claims the active flag and hands its task to the executor, wrapped in
 * DrainTask and then TaskRunnable. Callers that arrive while the lane is active only enqueue their
 * tasks. Once isShutdown is set, tasks are logged and dropped.
 */
package app.lane

import app.tasks3.DrainTask
import logging.Logger2
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

class TaskDispatcher(
    @JvmField val executor: ThreadPoolExecutor,
    @JvmField val logger: Logger2,
    @JvmField val isShutdown: AtomicBoolean,
    @JvmField val taskQueue: androidx.appcompat.view.a_2,
    @JvmField val rejectionMessage: String
) : TaskExecutor {

    override fun dispatch(task: Runnable) {
        if (isShutdown.get()) {
            logger.log("LCQ-Core", "Dispatcher is shut down, task dropped")
        } else {
            taskLoop(task)
        }
    }

    /**
     * Represents one logical drain of the lane.
     *
     * 1. acquire the queue lock
     * 2. if the lane is already active, enqueue the submitted task and exit
     * 3. otherwise mark the lane active
     * 4. begin processing the task chain with the submitted task
     */
    private fun taskLoop(task: Runnable) {
        val queue = taskQueue
        val lock = queue.b as ReentrantLock
        lock.lock()
        val ownsDrainLoop: Boolean
        try {
            // queue.a acts as the lane's active flag. Here it is read and set only while the lock
            // is held, so exactly one concurrent caller becomes the owner.
            if (queue.a) {
                queue.b(task)
                ownsDrainLoop = false
            } else {
                queue.a = true
                ownsDrainLoop = true
            }
        } finally {
            lock.unlock()
        }

        if (!ownsDrainLoop) return

        // The executor is called after the lock is released, so a slow hand-off does not hold up
        // other submitters.
        drain(task)
    }

    /**
     * Drains one task at a time.
     *
     * The task is wrapped together with this dispatcher before execution.
     * If the executor rejects it, the next queued task is polled and tried
     * instead.
     */
    fun drain(runnable: Runnable?) {

        var next: Runnable? = runnable

        while (next != null) {

            val decorated = DrainTask(
                24,
                next,
                this
            )

            val wrapped = TaskWrappers.wrapTask(decorated, logger)

            try {

                executor.execute(wrapped)

                // The method returns after the first accepted hand-off, and the active flag stays
                // set.
                return

            } catch (ignored: RejectedExecutionException) {

                logger.log("LCQ-Core", rejectionMessage)

                // On rejection, the next queued task is taken through e() and tried at once. A
                // null result ends the loop.
                next =
                    taskQueue.e() as Runnable?

                // continue draining immediately
            }
        }
    }
}
