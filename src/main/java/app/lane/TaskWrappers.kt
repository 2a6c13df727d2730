/*
 * Builds the TaskRunnable wrapper that pairs a task with an ExecutionContext logger, and keeps one
 * shared SharedLambda built with 20.
 */
package app.lane

import lambdas.SharedLambda
import app.dispatch10.TaskRunnable
import logging.ExecutionContext

/**
 * Factory class for creating wrapped runnables for task execution.
 */
object TaskWrappers {

    @JvmField
    val sharedPool: SharedLambda = SharedLambda(20)

    /**
     * Creates a task-level runnable wrapper.
     */
    @JvmStatic
    fun wrapTask(task: Runnable, logger: ExecutionContext): TaskRunnable {
        return TaskRunnable(task, logger)
    }
}
