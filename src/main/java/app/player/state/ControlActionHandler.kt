/*
 * Feeds flows from the session holder to the view model, chosen by caseId: 0 sends each session to
 * handleQueueSync, and any other value combines position, playback state and session into a
 * StateChange for handleTrackStateChange.
 */
package app.player.state

import app.playback3.PlayerSessionHolder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class ControlActionHandler(
    private val caseId: Int,
    private val source: PlayerSessionHolder,
    private val controller: MediaPlayerViewModel,
) {
    suspend fun run() {
        when (caseId) {
            0 -> source.sessionFlow.collectLatest { session -> controller.handleQueueSync(session) }
            else ->
                combine(
                    source.position,
                    source.playbackStateFlow,
                    source.sessionFlow,
                    TrackStateCombiner::combine,
                ).collectLatest { state -> controller.handleTrackStateChange(state, source) }
        }
    }
}
