/*
 * Each of three PlayerActivity flows goes to a PlayerActivityCollector tagged with the same number
 * as its branch, so the collector can tell dialog state, UI state and events apart.
 */
package app.player.state

import androidx.lifecycle.flowWithLifecycle
import com.priraro.liskov.feature.player.unified.PlayerActivity
import kotlinx.coroutines.flow.distinctUntilChanged

// Collects one of the host activity's flows, bound to its lifecycle; index selects which one.
class PlayerActivityFlowCollector(
    private val index: Int,
    private val host: PlayerActivity
) {
    /**
     * Suspends while the chosen flow is collected; flowWithLifecycle stops upstream collection
     * below the default STARTED state and restarts it on return.
     */
    suspend fun collect() {
        // 0 selects dialog state and 1 UI state; every other value, negatives included, selects
        // events.
        when (index) {
            0 -> host.alertDialogViewModel.dialogState
                .flowWithLifecycle(host.lifecycle)
                .collect(PlayerActivityCollector(host, 0))
            // Duplicates are dropped after lifecycle gating using StateEquivalence(6) as the
            // comparison, so consecutive states it treats as equivalent never reach the collector.
            1 -> host.viewModel.uiState
                .flowWithLifecycle(host.lifecycle)
                .distinctUntilChanged(StateEquivalence(6))
                .collect(PlayerActivityCollector(host, 1))
            else -> host.viewModel.events
                .flowWithLifecycle(host.lifecycle)
                .collect(PlayerActivityCollector(host, 2))
        }
    }
}
