/*
 * Starts one collection for PlayerActivity. kind picks the source flow, and every value goes to a
 * PlayerEventCollector built with the matching kind, so dialog, state and event handling each stay
 * paired with their own flow.
 */
package app.player.state

import androidx.lifecycle.flowWithLifecycle
import app.player.ui2.ActionState
import com.priraro.liskov.feature.player.unified.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Три observer-лямбды PlayerActivity, each collecting only while the activity lifecycle is active:
 * - kind 0: dialogState → PlayerEventCollector
 * - kind 1: distinctUntilChanged(state as? ActionState) → PlayerEventCollector
 * - other: actionsFlow → PlayerEventCollector
 */
class PlayerActivityCollector(private val activity: PlayerActivity, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> activity.viewModel.dialogState
                .flowWithLifecycle(activity.lifecycle)
                .collect(PlayerEventCollector(activity, 0))
            // Any two states that are not ActionState both map to null and count as equal, so
            // changes between them are dropped. Only entering, leaving or changing an ActionState
            // reaches the collector.
            1 -> activity.getPlayerViewModel().playerState
                .flowWithLifecycle(activity.lifecycle)
                .distinctUntilChanged { old, new -> old.state as? ActionState == new.state as? ActionState }
                .collect(PlayerEventCollector(activity, 1))
            else -> activity.getPlayerViewModel().actionsFlow
                .flowWithLifecycle(activity.lifecycle)
                .collect(PlayerEventCollector(activity, 2))
        }
    }
}
