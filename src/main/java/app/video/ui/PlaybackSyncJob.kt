/*
 * Runs one of several coroutine tasks for a VerticalVideoViewModel, chosen by the integer passed
 * at construction. Each branch reads or changes the view model's shared state: its speed settings,
 * player, playback controller, video indices, paused flag and UI event stream. Most branches
 * finish after one step, while the player-event collection and the play-head loop keep suspending
 * for as long as their flow or coroutine stays active.
 */
package app.video.ui

import app.analytics.AnalyticsEvent
import app.coroutines.ActionCollector
import app.environment.EnvironmentStateReducer
import app.logging.Logger
import app.playback4.BufferingState
import app.playback4.PausedState
import app.playback4.PlayingState
import app.playback4.PreparingState
import playback.PlaybackSpeed
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Coroutine jobs run for [VerticalVideoViewModel]; [action] selects which job runs.
 */
class PlaybackSyncJob(
    private val viewModel: VerticalVideoViewModel,
    private val action: Int,
) {

    /**
     * Values 0 to 6 pick their own branch; any other value falls through to scrub tracking.
     */
    suspend fun run() {
        when (action) {
            // Restore the saved vertical video speed
            0 -> {
                val savedSpeed = viewModel.speedRepository.settings.preferences.getFloat("key_vertical_video_speed")
                // A stored value that equals none of the speed options falls back to SPEED_1X.
                val speed = PlaybackSpeed.options.firstOrNull { it.value == savedSpeed }
                    ?: PlaybackSpeed.SPEED_1X
                viewModel.updateState(VideoStateUpdate(speed, 0))
            }

            // Listen to player events
            1 -> viewModel.playbackManager.events.collect(ActionCollector(viewModel, 13))

            2 -> viewModel.uiEvents.emit(CloseEvent)

            3 -> viewModel.loadPlaylist(false)

            // Move on to the next video, or close when the playlist is over
            4 -> {
                val uiEvents = viewModel.uiEvents
                // With 5 videos and currentIndex 4, 5 < 5 is false, so the screen closes instead
                // of scrolling past the end.
                if (viewModel.currentIndex + 1 < viewModel.videos.size) {
                    viewModel.userSwiped = false
                    uiEvents.emit(ScrollToVideoEvent(viewModel.currentIndex + 1))
                } else {
                    uiEvents.emit(CloseEvent)
                }
            }

            // Toggle between paused and playing
            5 -> {
                val constraints = viewModel.getPlaybackConstraints()
                val player = viewModel.player
                val controller = viewModel.playbackController
                val state = controller?.state
                // Pauses when forcePause is set, or when not already paused and the controller is
                // playing, preparing or buffering; otherwise resumes. With a null controller the
                // state is null, so only forcePause can pause.
                val paused = constraints.forcePause ||
                    !viewModel.isPaused && (state is PlayingState || state is PreparingState || state is BufferingState)
                viewModel.isPaused = paused
                viewModel.updateState(EnvironmentStateReducer(paused, 12))
                // Autoplay is kept as the opposite of the paused flag, so the player's own setting
                // matches the toggle.
                player?.setAutoPlay(!paused)
                if (paused) {
                    player?.pause()
                    controller?.setState(PausedState)
                } else {
                    player?.resume()
                    controller?.setState(PlayingState)
                }
            }

            // Update the play head time once a second while active
            6 -> {
                Logger.log("Play Head Time updater started")
                while (coroutineContext.isActive) {
                    val player = viewModel.player
                    if (player != null) {
                        // Only the play-head update runs on the view model's main dispatcher; the
                        // loop and its delay stay on the caller's context.
                        withContext(viewModel.mainDispatcher) {
                            viewModel.updatePlayHeadTime(player)
                        }
                    }
                    // Sets the roughly one-second cadence and is also a point where cancellation
                    // takes effect.
                    delay(1000L)
                    yield()
                }
                Logger.log("Play Head Time updater stopped")
            }

            // Track a manual scrub of the current video
            else -> {
                val video = viewModel.currentVideo
                if (video != null) {
                    val duration = viewModel.player?.getDuration() ?: 0L
                    val position = viewModel.player?.getCurrentPosition() ?: 0L
                    // Position 30000 of duration 120000 gives 0.25; a zero or unknown duration
                    // gives 0 rather than dividing by zero.
                    val progress = if (duration > 0L) position.toFloat() / duration else 0f

                    // A null sourceType or shelfId is sent as an empty string.
                    val analyticsEvent = AnalyticsEvent(
                        eventType = "video_scrub",
                        videoItem = video,
                        videoType = "vertical",
                        completionRate = progress.toDouble(),
                        source = viewModel.sourceType ?: "",
                        shelf = viewModel.shelfId ?: "",
                        initialIndex = viewModel.initialIndex,
                        videoIndex = viewModel.currentIndex,
                        seek = "manual"
                    )
                    viewModel.trackVideoEventUseCase(analyticsEvent)
                }
            }
        }
    }
}
