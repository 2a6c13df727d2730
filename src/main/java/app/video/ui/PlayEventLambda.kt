/*
 * Tracks at most one play or resume analytics event per run, and only once the player is at least
 * three seconds in. A pending play request takes priority. Resume needs the previous player state
 * to be READY. With neither of these, or with no current video, nothing is tracked. After that,
 * the play request is cleared and the progress job is cancelled.
 */
package app.video.ui

import app.analytics.AnalyticsEvent
import app.playback4.PlaybackState
import app.player3.MediaPlayer2
import kotlinx.coroutines.CoroutineScope

/**
 * Tracks a play or resume event once playback has passed three seconds, then clears the play request
 * and cancels the progress job.
 */
internal class PlayEventLambda(
    private val viewModel: VerticalVideoViewModel,
    private val mediaPlayer: MediaPlayer2,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val currentPosition = mediaPlayer.currentPosition
        // Below 3000 ms the whole body is skipped, including the reset and the cancel at the end.
        if (currentPosition < 3000L) return
        val eventToTrack = when {
            viewModel.playRequested -> "video_play"
            viewModel.previousPlayerState == PlaybackState.READY -> "video_resume"
            else -> null
        }
        eventToTrack?.let { event ->
            val speed = viewModel.currentState().currentSpeed.value
            val video = viewModel.currentVideo ?: return@let
            // A play counts as manual when the view model is ready; resume events send an empty
            // source.
            val isManual = if (event == "video_play") viewModel.isReady else false
            val source = if (event == "video_play") {
                if (isManual) "manual" else "auto"
            } else ""
            val duration = viewModel.mediaPlayer?.duration ?: 0L
            val position = viewModel.mediaPlayer?.currentPosition ?: 0L
            // Progress reads the view model's player rather than the one passed in; a zero or
            // missing duration gives 0.
            val progress = if (duration > 0) position.toFloat() / duration else 0f
            viewModel.trackVideoEventUseCase(
                AnalyticsEvent(
                    event,
                    video,
                    "vertical",
                    progress.toDouble(),
                    viewModel.key ?: "",
                    viewModel.secondaryKey ?: "",
                    viewModel.sourceType,
                    viewModel.currentIndex,
                    source,
                    playbackSpeed = speed,
                )
            )
        }
        if (viewModel.playRequested) viewModel.playRequested = false
        viewModel.progressJob?.cancel()
    }
}
