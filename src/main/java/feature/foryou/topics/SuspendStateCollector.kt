/*
 * Groups suspending helpers. One moves every ScrollState in source back to offset zero when flag
 * is set. Two others query a SyncRunner, either returning its result or wrapping a thrown failure
 * in a FailureState, or summarising its current config with a count.
 */
package feature.foryou.topics

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import app.sync.tasks.FailureState
import app.sync.tasks.ResultState
import app.sync.tasks.SyncRunner
import app.sync.tasks.TaskResult

class SuspendStateCollector(
    private val flag: Boolean,
    private val source: Map<out Any?, ScrollState>
) {

    // Scrolls every state back to its start
    suspend fun collectScroll() {
        if (!flag) return
        source.values.forEach {
            // Scrolling by minus the current offset lands at zero. For example, offset 240 gives
            // scrollBy(-240f).
            val delta = 0 - it.value
            it.scrollBy(delta.toFloat())
        }
    }

    suspend fun collectResult(runner: SyncRunner, n: Boolean, fallbackCount: Int): Pair<ResultState, Boolean> {
        val stateToReturn: ResultState = try {
            runner.execute(n)
        } catch (failure: Throwable) {
            // The count is read from the runner's stats only when n is true; otherwise the
            // caller's fallbackCount is used.
            val count = if (n) runner.stats().readCount() else fallbackCount
            FailureState(count, failure)
        }
        return stateToReturn to n
    }

    suspend fun collectTask(runner: SyncRunner, n: Boolean, fallbackCount: Int): TaskResult {
        val cfg = runner.currentConfig()
        val count = if (n) runner.stats().readCount() else fallbackCount
        // A null config is recorded with hash 0.
        return TaskResult(cfg, cfg?.hashCode() ?: 0, count)
    }
}
