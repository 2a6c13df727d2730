/*
 * Holds a window info tracker and an executor, plus a job and a dispatcher slot that both start
 * null.
 */
package app.window.layout

import app.dispatch14.TaggedDispatcher
import kotlinx.coroutines.Job
import java.util.concurrent.Executor

class WindowLayoutCollector(
    private val windowInfoTracker: qw.b_2,
    private val executor: Executor,
) {
    private var collectJob: Job? = null
    private var callback: TaggedDispatcher? = null
}
