/*
 * Runs suspend operations against one shared VerticalVideoViewModel: restoring the saved speed,
 * forwarding progress ticks, loading the playlist, advancing or ending the collection, toggling
 * pause, polling the playhead and reporting scrubs. Each one reads or writes view-model fields
 * such as playbackAttempts and userPaused, and reports through its send call or effects flow.
 * runPlayheadUpdater loops until its coroutine is cancelled.
 */
package app.video

import app.logging4.SubscriberRegistry
import app.playback4.BufferingEvent
import app.playback4.PausedEvent
import app.playback4.PlaybackReady
import app.playback4.PlaybackState2
import app.continuation3.FlowEmitter
import video.analytics.params.VideoEventParams
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class FilledIconContentB(private val vm: VerticalVideoViewModel) {

    suspend fun restoreSpeed() {
        val saved = vm.repository.getSavedPlaybackSpeed()
        vm.send(VerticalVideoEvent.SelectedItemUpdater(saved))
    }

    suspend fun observeMinProgress() {
        vm.videoProgressTicker.progressFlow.collect(FlowEmitter(vm))
    }

    suspend fun emitCollectionState() {
        vm.effects.emit(VerticalVideoEffect.CollectionState)
    }

    suspend fun loadPlaylist() {
        vm.loadVideoPlaylist(false)
    }

    suspend fun scrollToNext() {
        // playbackAttempts serves as the current index here. With 3 playlist items and index 1,
        // 1+1<3 emits ScrollToNextVideo(2). At index 2 it emits CollectionState instead.
        val idx      = vm.playbackAttempts
        val eligible = vm.playlist
        if (idx + 1 < eligible.size) {
            vm.isFirstLoad = false
            vm.effects.emit(VerticalVideoEffect.ScrollToNextVideo(vm.playbackAttempts + 1))
        } else {
            vm.effects.emit(VerticalVideoEffect.CollectionState)
        }
    }

    suspend fun handleMediaState() {

        // Compute desired pause state from signals
        val signals     = vm.fetchPauseSignals()
        val player      = vm.exoPlayer
        val currentPlayer = vm.currentPlayer
        val currentUiState = currentPlayer?.uiState
        // Pause is forced when the signals require it. Otherwise it pauses only if the user had
        // not paused and the player is ready, buffering or in PlaybackState2. Because userPaused
        // is then stored as true, a repeat call with unchanged signals resumes playback.
        val shouldPause = when {
            signals.isPauseRequired              -> true
            !vm.userPaused && (currentUiState is PlaybackReady ||
                currentUiState is BufferingEvent ||
                currentUiState is PlaybackState2) -> true

            else                                                          -> false
        }

        vm.userPaused = shouldPause
        vm.send(VerticalVideoEvent.PauseEvent(shouldPause))

        player?.setPlayWhenReady(!shouldPause)

        if (shouldPause) {
            player?.pause()
            currentPlayer?.updateState(PausedEvent)
        } else {
            player?.resume()
            currentPlayer?.updateState(PlaybackReady)
        }
    }

    suspend fun runPlayheadUpdater() {
        SubscriberRegistry.log("Play Head Time updater started")
        while (true) {
            // Cancellation ends the loop either here with a log, or through delay throwing on
            // cancellation.
            if (!coroutineContext.isActive) {
                SubscriberRegistry.log("Play Head Time updater stopped")
                break
            }
            val tag =
                vm.exoPlayer
            // A tick without a player only waits. Otherwise one PlayheadTimeUpdater runs on the
            // view model's dispatcher.
            if (tag != null) {
                withContext(vm.dispatcher) {
                    PlayheadTimeUpdater(tag, vm).run()
                }
            }
            delay(1_000L)
            yield()
        }
    }

    // ── Analytics ──────────────────────────────────────────────────────────────

    suspend fun trackScrub() {
        val video       = vm.currentVideo ?: return
        val durationMs  = vm.exoPlayer?.getDuration() ?: 0L
        val positionMs  = vm.exoPlayer?.getCurrentPosition() ?: 0L
        // The durationMs > 0 guard avoids dividing by zero when there is no player or the duration
        // is unknown. For example, 15000 of 60000 ms gives 0.25.
        val videoProgress = if (durationMs > 0) (positionMs.toFloat() / durationMs) else 0f

        vm.trackVideoEventUseCase(
            VideoEventParams(
                video        = video,
                source       = "vertical",
                videoProgress = videoProgress.toDouble(),
                feedType     = vm.feedType ?: "",
                sourceId     = vm.sourceId ?: "",
                sourceIndex  = vm.sourceIndex,
                playerId     = vm.playbackAttempts,
                mode         = "manual",
                eventName    = "video_scrub"
            )
        )
    }

}
