/*
 * Runs each task through TaskRunner mode 0, which sets the data-lane flag.
 */
package app.executor

internal class LaneDispatcher(private val delegate: TaskExecutor) : TaskExecutor {
    override fun execute(task: Runnable) {
        delegate.execute(TaskRunner(0, task))
    }
}
