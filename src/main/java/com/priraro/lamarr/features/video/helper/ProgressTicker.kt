/*
 * Publishes the attached player's playback position and total duration, in milliseconds, as a
 * StateFlow that is refreshed once per second while a coroutine job runs. setCurrentPlayer swaps
 * the player, resets the state and refreshes it at once. start cancels any earlier job and
 * launches a Main-dispatcher loop that calls updateProgress, and stop cancels that loop. When
 * multiWindowTimeBar is set, the position is counted from the start of the whole timeline rather
 * than from the current item, because the durations of earlier windows are added to it.
 */
package com.priraro.lamarr.features.video.helper

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ProgressTicker {

    /**
     * Both fields are in milliseconds, and position is counted from the start of the first window
     * that is summed.
     */
    data class Progress(val position: Long, val duration: Long)

    /**
     * The flow holds zero and zero until a player reports, and because StateFlow drops equal
     * values, collectors only see ticks where position or duration changed.
     */
    private val mutableProgressState by lazy { MutableStateFlow(Progress(0, 0)) }
    private var progressJob: Job? = null
    private var player: Player? = null

    /**
     * These scratch objects are overwritten by every getWindow and getPeriod call, so no new
     * objects are allocated on each tick.
     */
    private val window = Timeline.Window()
    private val period = Timeline.Period()

    // When false, only the current window is considered
    private var multiWindowTimeBar = false

    /**
     * Extract relevant stats from timeline.
     *
     * @param timeline    - The Player.getCurrentTimeline on the current player instance
     * @param windowIndex - The index of the current media item
     */
    private fun extractTimeline(timeline: Timeline, windowIndex: Int): Array<Long> {
        var durationUs: Long = 0
        var currentWindowOffsetUs: Long = 0
        if (!timeline.isEmpty) {
            val firstWindowIndex: Int
            val lastWindowIndex: Int
            if (multiWindowTimeBar) {
                firstWindowIndex = 0
                lastWindowIndex = timeline.windowCount - 1
            } else {
                firstWindowIndex = windowIndex
                lastWindowIndex = windowIndex
            }
            // The windows are summed in order, and the offset is the sum taken just before the
            // current window; for example, windows of 10 s, 20 s and 30 s with index 1 give offset
            // 10 s and duration 60 s.
            for (i in firstWindowIndex..lastWindowIndex) {
                if (i == windowIndex) {
                    currentWindowOffsetUs = durationUs
                }
                timeline.getWindow(i, window)
                // An unset duration stops the summing; in single-window mode the duration then
                // stays 0, and in multi-window mode checkState throws IllegalStateException.
                if (window.durationUs == C.TIME_UNSET) {
                    Assertions.checkState(!multiWindowTimeBar)
                    break
                }
                for (j in window.firstPeriodIndex..window.lastPeriodIndex) {
                    timeline.getPeriod(j, period)
                }
                durationUs += window.durationUs
            }
        }
        // The result is [offset of the current window, total duration], and both values are in
        // microseconds.
        return arrayOf(currentWindowOffsetUs, durationUs)
    }

    internal fun updateProgress() {
        player?.let { p ->

            val currentWindowIndex = p.currentMediaItemIndex
            // Both elements are in microseconds despite the local names, which is why each one
            // passes through usToMs.
            val startUS = extractTimeline(p.currentTimeline, currentWindowIndex)
            val startWindowTimeMs = startUS[0]
            val durationMs = Util.usToMs(startUS[1])
            val startPositionMs = Util.usToMs(startWindowTimeMs)
            // The player's position is relative to the current item, so the offset is added to it;
            // for example, an offset of 10000 ms plus a position of 5000 ms publishes 15000.
            val positionMs = (p.currentPosition +
                    startPositionMs)
            val bufferedPositionMs: Long = p.bufferedPosition + startPositionMs

            mutableProgressState.value = mutableProgressState.value.copy(
                position = positionMs,
                duration = durationMs
            )
        }
    }

    fun getProgressState(): StateFlow<Progress> = mutableProgressState.asStateFlow()

    fun isActive(): Boolean {
        // This is true only after start and before stop or the cancellation of the job.
        return progressJob?.isActive?: false
    }

    /**
     * The new player's raw position is published first with duration 0, and updateProgress then
     * replaces both; a null player leaves the state as written and makes later ticks do nothing.
     */
    fun setCurrentPlayer(player: Player?) {
        mutableProgressState.value = mutableProgressState.value.copy(
            position = player?.currentPosition?: 0,
            duration = 0
        )
        this.player = player
        updateProgress()
    }

    fun start(scope: CoroutineScope) {
        // Cancelling first keeps repeated start calls from leaving two loops that write to the
        // same state.
        stop()
        progressJob = scope.launch(Dispatchers.Main) {
            // The loop tests the scope, not the job; stop still ends it because delay throws
            // CancellationException once the job is cancelled.
            while (scope.isActive) {
                updateProgress()
                delay(1000)
            }
        }
    }

    fun stop() {
        progressJob?.cancel()
        progressJob = null
    }

    companion object
}
