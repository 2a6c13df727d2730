/*
 * Uses the same replay logic as PlayerStateForwarder, but sends to an AnalyticsForwarder and reads
 * player data from a PlayerHolder. It never claims a primary role itself: handleEvent replays the
 * catch-up states only when something else has set active, then passes the event on.
 */
package app.analytics

import analytics.PlayerHolder
import app.playback4.BufferingEvent
import app.playback4.ErrorState
import app.playback4.PausedEvent
import app.playback4.PlaybackReady
import app.playback4.PlaybackState2
import app.playback4.PreparedState
import app.playback4.PreparingState
import kotlinx.coroutines.Job

class PlayerStateReporter(val connector: AnalyticsForwarder, val playerStateNotifier: PlayerHolder) {
    @Volatile
    var active: Boolean = false
    var job: Job? = null

    /**
     * Runs once for each time active is set true, and clears it first. The event kind picks what
     * is replayed: Preparing alone for PreparedState and ErrorState, and Preparing plus a
     * PreparedState from lastKnownState for paused, ready or buffering.
     */
    suspend fun reportState(event: PlaybackState2) {
        if (!active) return
        active = false
        when (event) {
            is PreparedState -> {
                val item = playerStateNotifier.currentItem
                if (item != null) {
                    connector.handleEvent(this, PreparingState(item))
                    playerStateNotifier.onStateReported()
                }
            }
            is PausedEvent,
            is PlaybackReady,
            is BufferingEvent -> {
                val item = playerStateNotifier.currentItem
                if (item != null) {
                    connector.handleEvent(this, PreparingState(item))
                    val info = playerStateNotifier.lastKnownState
                    connector.handleEvent(
                        this, PreparedState(
                            info.lastKnownPlaybackDuration, info.lastKnownPlaybackPosition, info.lastKnownPlayWhenReady
                        )
                    )
                    playerStateNotifier.onStateReported()
                }
            }
            is ErrorState -> {
                val item = playerStateNotifier.currentItem
                if (item != null) {
                    connector.handleEvent(this, PreparingState(item))
                }
            }
            else -> {
                // ignore other state
            }
        }
    }

    suspend fun handleEvent(event: PlaybackState2) {
        // The replay must come before the event so the receiver sees a PreparingState ahead of the
        // states that follow it.
        reportState(event)
        connector.handleEvent(this, event)
    }
}
