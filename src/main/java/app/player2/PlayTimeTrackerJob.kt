/*
 * Runs one of four endless once-per-second polling loops against a shared VideoPlayerController,
 * chosen by kind when run is called. Each pass checks that the scope is still active, suspends for
 * a second, then reads and changes session state inside session.run, so the session's counters and
 * flags are the state the loops share. Two loops count ticks and send a one-shot analytics event,
 * and the other two push position and progress values into the session.
 */
package app.player2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield
import logging.Logger3

internal class PlayTimeTrackerJob(
    private val kind: Int,
    private val session: VideoPlayerController
) {

    suspend fun run(scope: CoroutineScope) {
        // Values 0, 1 and 2 pick a dedicated loop; every other value, negatives included, falls
        // through to playbackInfoTracker.
        when (kind) {
            0 -> {
                playTime60Tracker(scope)
            }

            1 -> {
                playTimeTracker(scope)
            }

            2 -> {
                positionTracker(scope)
            }

            else -> {
                playbackInfoTracker(scope)
            }
        }
    }

    private suspend fun playTime60Tracker(scope: CoroutineScope) {
        Logger3.instance.info("Play time 60 tracker started")
        while (true) {
            // Activity is checked only at the top of a pass, but delay also throws on
            // cancellation, so a cancelled loop ends within about a second.
            if (!scope.isActive) {
                return
            }
            delay(1_000)
            session.run {
                bufferCount++
                if (bufferCount >= 60 && !playTime60Tracked && !videoEndTracked) {
                    sendAnalyticsEvent(
                        name = "video_play_60",
                        source = interactionSource,
                        videoId = playType
                    )
                    playTime60Tracked = true
                    stopPlayTime60Tracker()
                }
            }
            yield()
        }
    }

    private suspend fun playTimeTracker(scope: CoroutineScope) {
        Logger3.instance.info("Play time tracker started")
        while (true) {
            if (!scope.isActive) {
                return
            }
            delay(1_000)
            session.run {
                heartbeatCount++
                if (heartbeatCount >= 10 && !playbackStarted) {
                    sendAnalyticsEvent(
                        name = "video_play",
                        source = interactionSource,
                        videoId = playType
                    )
                    playbackStarted = true
                    stopPlayTimeTracker()
                }
            }
            yield()
        }
    }

    private suspend fun positionTracker(scope: CoroutineScope) {
        while (true) {
            if (!scope.isActive) {
                return
            }
            delay(1_000)
            session.run {
                // A missing or paused player skips the update, leaving the last reported position
                // in place.
                player?.takeIf { it.isPlaying }?.let {
                    updatePlaybackPosition(
                        position = it.currentPosition,
                        duration = if (it.duration == androidx.media3.common.C.TIME_UNSET) 0 else it.duration
                    )
                }
            }
        }
    }

    private suspend fun playbackInfoTracker(scope: CoroutineScope) {
        while (true) {
            if (!scope.isActive) {
                return
            }
            delay(1_000)
            session.run {
                ++playbackTicks
                // The reported position comes from the tick count, not the player: the third pass
                // reports 3000 with duration 0, before the player's own position and duration go
                // to updateProgress.
                updatePlaybackPosition(playbackTicks * 1000, 0)
                player?.let {
                    playbackInfo = playbackInfo.copy(
                        bufferedPosition = it.Z0()
                    )
                    updateProgress(it.currentPosition, it.duration)
                }
            }
        }
    }
}
