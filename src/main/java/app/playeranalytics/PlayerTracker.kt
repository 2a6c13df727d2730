/*
 * Follows one pooled player's published states for the analytics manager while it is active.
 */
package app.playeranalytics

import app.player2.VideoPlayerHolder
import app.playback4.PlayerState
import kotlinx.coroutines.Job

class PlayerTracker(
    val manager: PlayerAnalyticsManager,
    val holder: VideoPlayerHolder,
) {
    @Volatile
    var active: Boolean = false

    var job: Job? = null

    var lastState: PlayerState? = null
        private set

    suspend fun track() {
        holder.stateFlow.collect { state ->
            if (active) lastState = state
        }
    }
}
