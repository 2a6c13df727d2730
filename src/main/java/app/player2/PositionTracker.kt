/*
 * Holds the current player and recomputes a position and duration pair into positionFlow whenever
 * setPlayer or updatePosition is called. The pair comes from the timeline window at the current
 * media item index, passed through e0_2.i0, with the player's current position then added.
 */
package app.player2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import app.player3.b1_2
import app.player3.k1_2
import app.player3.m1_2
import datahub.e0_2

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
            val currentMediaItemIndex: Int = player.d1()
            val timeline = player.x0()
            var positionMs: Long = 0
            var durationMs: Long = 0
            // An empty timeline leaves both values at 0, so only the player's current position is
            // reported.
            if (!timeline.p()) {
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
                        timeline.n(i, window)
                        if (window.m == -9223372036854775807L) {
                            break
                        }
                        for (j in window.n..window.o) {
                            timeline.f(j, period, false)
                        }
                        durationMs += window.m
                        if (i == currentMediaItemIndex) {
                            break
                        }
                        ++i
                    }
                }
            }
            durationMs = e0_2.i0(durationMs)
            positionMs = e0_2.i0(positionMs)
            positionMs += player.currentPosition
            player.Z0()
            positionFlow.value = ComponentProvider(positionMs, durationMs)
        }
    }
}
