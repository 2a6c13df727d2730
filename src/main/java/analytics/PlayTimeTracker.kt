/*
 * Runs one of four once-per-second loops, chosen by kind, that update counters, flags and
 * positions held on the shared VideoPlayerController. start suspends for as long as its loop runs.
 * Each loop waits one second before its first tick and ends once the passed scope is no longer
 * active or a delay is cancelled. The two play-time loops fire their event once, guarded by a flag
 * on the controller, and then call the controller's matching stop method.
 */
package analytics

import androidx.media3.common.C
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield
import timber.log.Timber

class PlayTimeTracker(
    private val kind: Int,
    private val player: VideoPlayerController,
) {

    /**
     * Any kind other than 0, 1 or 2, negatives included, falls through to the progress loop.
     */
    suspend fun start(scope: CoroutineScope) {
        when (kind) {
            0 -> runPlayTime60Tracker(scope)     // kind=0: 1s, played seconds >= 60, video_play_60
            1 -> runPlayTimeTracker(scope)       // kind=1: 1s, played seconds >= 10, video_play
            2 -> runPositionTracker(scope)       // kind=2: 1s, playback position while playing
            else -> runProgressTracker(scope)    // other kinds: 1s, elapsed seconds += 1
        }
    }

    // Kind=0: 1-second interval, counts played seconds >= 60, fires video_play_60 once unless playback has ended
    private suspend fun runPlayTime60Tracker(scope: CoroutineScope) {
        Timber.d("Play time 60 tracker started")
        if (!scope.isActive) return
        delay(1000)
        while (true) {
            // The counter lives on the controller and is never reset here, so starting from 0 the
            // 60th tick, about 60 seconds in, meets the threshold.
            player.playTime60Seconds++
            if (player.playTime60Seconds >= 60 && !player.hasCompletedPlayTime60 && !player.hasEnded) {
                player.trackEvent("video_play_60", player.interactionSource, player.playType)
                // Setting the flag right after the event keeps later ticks from sending it again
                // if the loop keeps running.
                player.hasCompletedPlayTime60 = true
                player.stopPlayTime60Tracker()
            }
            yield()
            // Checked after yield so an inactive scope stops the loop before the next one-second
            // wait.
            if (!scope.isActive) break
            delay(1000)
        }
    }

    // Kind=1: 1-second interval, counts played seconds >= 10, fires video_play once
    private suspend fun runPlayTimeTracker(scope: CoroutineScope) {
        Timber.d("Play time tracker started")
        if (!scope.isActive) return
        delay(1000)
        while (true) {
            player.playTimeSeconds++
            if (player.playTimeSeconds >= 10 && !player.hasStartedPlayback) {
                player.trackEvent("video_play", player.interactionSource, player.playType)
                player.hasStartedPlayback = true
                player.stopPlayTimeTracker()
            }
            yield()
            if (!scope.isActive) break
            delay(1000)
        }
    }

    // Kind=2: 1-second interval, reports the playback position while the player is playing
    private suspend fun runPositionTracker(scope: CoroutineScope) {
        if (!scope.isActive) return
        delay(1000)
        while (true) {
            val currentPlayer = player.player
            if (currentPlayer != null && currentPlayer.isPlaying) {
                player.updatePlaybackPosition(
                    position = currentPlayer.currentPosition,
                    duration = if (currentPlayer.duration != C.TIME_UNSET) currentPlayer.duration else 0L
                )
            }
            if (!scope.isActive) break
            delay(1000)
        }
    }

    // Other kinds: 1-second interval, elapsed seconds += 1
    private suspend fun runProgressTracker(scope: CoroutineScope) {
        if (!scope.isActive) return
        delay(1000)
        while (true) {
            player.elapsedSeconds++
            player.updatePlaybackPosition(
                position = player.elapsedSeconds * 1000L,
                duration = 0L
            )
            val currentPlayer = player.player
            if (currentPlayer != null) {
                // Only while a player is attached, its buffered position is copied into playerInfo
                // and its real position and duration go to updateProgress.
                player.playerInfo = player.playerInfo.copy(
                    cachedStream = currentPlayer.bufferedPosition
                )
                player.updateProgress(currentPosition = currentPlayer.currentPosition, duration = currentPlayer.duration)
            }
            if (!scope.isActive) break
            delay(1000)
        }
    }

}
