package welredor.log

import app.collections3.HintValue
import app.collections3.PageWindow
import app.sort.SortComparator
import kotlinx.coroutines.flow.FlowCollector

/**
 * The kind selects the behaviour: 0 filters LogMessages by priority, 1 sorts and truncates a list,
 * and any other value wraps the value in a PageWindow.
 */
internal class ThresholdCollector(
    private val upstream: FlowCollector<Any?>,
    private val threshold: Int,
    private val kind: Int
) : FlowCollector<Any?> {
    /**
     * The cast is unchecked because the value's type depends on kind.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Passes on only messages whose priority reaches the threshold
            0 ->
                if ((value as LogMessage).priority >= threshold) {
                    upstream.emit(value)
                }
            // Sorts the list and keeps the first [threshold] entries
            1 -> upstream.emit((value as List<Any?>).sortedWith(SortComparator(22)).take(threshold))
            else -> upstream.emit(PageWindow(threshold, value as HintValue))
        }
    }
}
