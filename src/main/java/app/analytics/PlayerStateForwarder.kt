/*
 * Feeds one player's playback states into EventRouter and takes over as primary when its player
 * reports PlaybackReady. handleEvent runs reportState before forwarding the event itself. A newly
 * activated forwarder therefore first replays a PreparingState, plus a PreparedState built from
 * lastKnownState where that applies, so the trackers see a full session start for a player that
 * was already running.
 */
package app.analytics

import app.playback4.BufferingEvent
import app.playback4.ErrorState
import app.playback4.PausedEvent
import app.playback4.PlaybackReady
import app.playback4.PlaybackState2
import app.playback4.PreparedState
import app.playback4.PreparingState
import app.playback6.AudioPlaybackController
import kotlinx.coroutines.Job

class PlayerStateForwarder(
    val connector: EventRouter,
    val playerStateNotifier: AudioPlaybackController,
) {
    @Volatile
    var active: Boolean = false
    var job: Job? = null

    /**
     * active is a one-shot flag that setPrimaryObserver turns on. It is cleared before the item
     * check, so a null currentItem uses up the replay without sending anything.
     */
    suspend fun reportState(event: PlaybackState2) {
        if (!active) return
        active = false
        when (event) {
            is PreparedState -> {
                val item = playerStateNotifier.currentItem
                if (item != null) {
                    connector.dispatchEvent(this, PreparingState(item))
                    playerStateNotifier.onStateReported()
                }
            }

            is PausedEvent,
            is PlaybackReady,
            is BufferingEvent,
                -> {
                val item = playerStateNotifier.currentItem
                if (item != null) {
                    connector.dispatchEvent(this, PreparingState(item))
                    val info = playerStateNotifier.lastKnownState
                    connector.dispatchEvent(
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
                    connector.dispatchEvent(this, PreparingState(item))
                }
            }

            else -> {
                // ignore other state
            }
        }
    }

    suspend fun handleEvent(event: PlaybackState2) {
        when (event) {
            is PreparingState -> {
                // Do nothing
            }

            is PlaybackReady -> {
                // Example: A is primary and B gets PlaybackReady; A loses active and B gains it, B
                // replays Preparing and then Prepared, and after that PlaybackReady goes out.
                if (connector.primaryObserver != this) {
                    connector.setPrimaryObserver(this)
                }
            }

            else -> {
                // ignore other states
            }
        }
        reportState(event)
        connector.dispatchEvent(this, event)
    }
}
