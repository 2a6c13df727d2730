/*
 * Forwards each task unchanged to the wrapped ExecutorDispatcher, adding nothing.
 */
package app.executor

internal class DelegatingTaskDispatcher(
    private val delegate: ExecutorDispatcher
) : TaskExecutor {
    override fun execute(task: Runnable) {
        delegate.execute(task)
    }
}
