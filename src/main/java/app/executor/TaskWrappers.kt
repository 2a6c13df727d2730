/*
 * Holds the shared data-lane dispatcher and wraps tasks in a TaskRunnable that carries the given
 * logger.
 */
package app.executor

import app.dispatch16.SwitchDispatcher
import app.dispatch5.TaskRunnable
import logging2.Logger2

internal abstract class TaskWrappers {
    companion object {
        val dataLane = SwitchDispatcher(14)

        fun withLogging(runnable: Runnable, logger: Logger2): TaskRunnable =
            TaskRunnable(runnable, logger)
    }
}
