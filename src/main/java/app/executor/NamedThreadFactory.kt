/*
 * Creates threads named prefix-N, with N taken from the counter passed in, and runs each through
 * TaskRunner mode 1, which sets thread priority 10 first.
 */
package app.executor

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory(
    private val prefix: String,
    private val counter: AtomicInteger,
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread =
        Thread(TaskRunner(1, runnable)).apply { name = "$prefix-${counter.getAndIncrement()}" }
}
