/*
 * Collects a snapshot flow that reads the list state through ListStateReader and hands each
 * emission to a BooleanStateEmitter holding both boolean states. Kind 0 pairs reader mode 1 with
 * emitter mode 0, and any other kind pairs reader mode 5 with emitter mode 1.
 */
package app.compose.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.lists.ListStateReader
import hl.w0
import kotlinx.coroutines.CoroutineScope

class SnapshotFlowCollector(
    private val label: w0,
    private val stateA: MutableState<Boolean>,
    private val stateB: MutableState<Boolean>,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val listState = label
                val flow = snapshotFlow(ListStateReader(listState, 1))
                val second = stateB
                val first = stateA
                val emitter = BooleanStateEmitter(first, second, 0)
                // collect suspends for as long as the snapshot flow emits, so this coroutine runs
                // until its scope is cancelled.
                flow.collect(emitter)
            }
            else -> {
                val listState = label
                val flow = snapshotFlow(ListStateReader(listState, 5))
                val second = stateB
                val first = stateA
                val emitter = BooleanStateEmitter(first, second, 1)
                flow.collect(emitter)
            }
        }
    }
}
