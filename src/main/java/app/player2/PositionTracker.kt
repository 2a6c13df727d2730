/*
 * Holds the current player and recomputes a position and duration pair into positionFlow whenever
 * setPlayer or updatePosition is called. The pair comes from the timeline window at the current
 * media item index, passed through e0_2.i0, with the player's current position then added.
 */
package app.player2

import androidx.media3.common.Player as b1_2
import androidx.media3.common.Timeline.Period as k1_2
import androidx.media3.common.Timeline.Window as m1_2
import androidx.media3.common.util.Util as e0_2
import app.playback4.PlaybackProgress as ComponentProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class PositionTracker(
    private val immediateDispatcher: CoroutineDispatcher
) {

    private var player: b1_2? = null
    private val period = k1_2()
    private val window = m1_2()
    private val positionFlow = MutableStateFlow(ComponentProvider(0, 0))
    private var updateJob: Job? = null

    fun setPlayer(player: b1_2?) {
        // The flow first gets the player's position, or 0 for a null player, with duration 0;
        // updatePosition overwrites it only when a player is present.
        positionFlow.value = ComponentProvider(
            player?.currentPosition ?: 0,
            0
        )
        this.player = player
        updatePosition()
    }

    fun updatePosition() {
        this.player?.let { player ->
            val currentMediaItemIndex: Int = player.currentMediaItemIndex
            val timeline = player.currentTimeline
            var positionMs: Long = 0
            var durationMs: Long = 0
            // An empty timeline leaves both values at 0, so only the player's current position is
            // reported.
            if (!timeline.isEmpty) {
                // Sums the window durations (in microseconds) up to the current window
                run {
                    // Because i starts at the current index, the first pass records positionMs as
                    // 0 and breaks after adding that one window's m, so m of 5000000 gives
                    // durationMs 5000000 before conversion; the sentinel ends the walk with
                    // durationMs still 0.
                    var i = currentMediaItemIndex
                    while (true) {
                        if (i == currentMediaItemIndex) {
                            positionMs = durationMs
                        }
                        timeline.getWindow(i, window)
                        if (window.durationUs == -9223372036854775807L) {
                            break
                        }
                        for (j in window.firstPeriodIndex..window.lastPeriodIndex) {
                            timeline.getPeriod(j, period, false)
                        }
                        durationMs += window.durationUs
                        if (i == currentMediaItemIndex) {
                            break
                        }
                        ++i
                    }
                }
            }
            durationMs = e0_2.usToMs(durationMs)
            positionMs = e0_2.usToMs(positionMs)
            positionMs += player.currentPosition
            player.duration
            positionFlow.value = ComponentProvider(positionMs, durationMs)
        }
    }

    /** Ticks while [run] runs: one a second, on which the selected page refreshes its progress. */
    private val tickFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val ticks: SharedFlow<Unit> = tickFlow.asSharedFlow()

    /** The player whose position the ticks follow; null when no page has a player. */
    fun updateVideo(player: b1_2?) = setPlayer(player)

    /** Ticks once a second on the immediate dispatcher until the caller's scope ends. */
    suspend fun run() = withContext(immediateDispatcher) {
        while (isActive) {
            updatePosition()
            tickFlow.tryEmit(Unit)
            delay(TICK_MS)
        }
    }

    private companion object {
        const val TICK_MS = 1000L
    }
}
