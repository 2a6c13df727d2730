/*
 * Publishes the attached player's position and the current item's duration as a PositionSnapshot
 * in a StateFlow, recomputed from the player's timeline on each updatePosition call. setPlayer
 * swaps the player and recomputes at once.
 */
package analytics

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class PositionTracker(immediateDispatcher: CoroutineDispatcher) {
    private var player: Player? = null
    private val period = Timeline.Period()
    private val window = Timeline.Window()
    val positionState = MutableStateFlow(
        PositionSnapshot(
            position = 0, duration = 0
        )
    )
    var positionJob: Job? = null
    val dispatcher = immediateDispatcher

    fun setPlayer(player: Player?) {
        // Duration is reset to 0 first. With a null player the let below is skipped, so the
        // snapshot stays at position 0 and duration 0.
        positionState.value = PositionSnapshot(
            position = player?.currentPosition ?: 0L,
            duration = 0
        )
        this.player = player
        updatePosition()
    }

    fun updatePosition() {
        player?.let { t: Player ->
            val window = t.currentTimeline
            val cIdx = t.currentMediaItemIndex
            // start offset of the current item and the summed window durations, both in microseconds
            val (offIdx, offMs) = if (!window.run { isEmpty() }) {
                var offIdx = 0L
                var offMs = 0L
                // Both branches of the body reach a break on the first pass at i == cIdx. offIdx
                // therefore stays 0, and offMs ends as the current window's duration, or 0 when
                // that duration is C.TIME_UNSET.
                for (i in cIdx..Int.MAX_VALUE) {
                    if (i == cIdx) offIdx = offMs
                    window.getWindow(i, this.window)
                    if (this.window.durationUs == C.TIME_UNSET) {
                        break
                    } else {
                        for (j in this.window.firstPeriodIndex..this.window.lastPeriodIndex) {
                            window.getPeriod(j, this.period, false)
                        }
                        offMs += this.window.durationUs
                        if (i == cIdx) break
                    }
                }
                offIdx to offMs
            } else {
                0L to 0L
            }

            // Converts microseconds to milliseconds: a 120,000,000 us window gives 120,000 ms as
            // the snapshot's duration, while the position gains 0.
            val (offsetMs, liveDelayMs) = arrayOf(offIdx, offMs).map { Util.usToMs(it) }
            t.bufferedPosition
            positionState.value = PositionSnapshot(t.currentPosition + offsetMs, liveDelayMs)
        }
    }
}
