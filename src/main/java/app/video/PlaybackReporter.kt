/*
 * Sends one analytics event once playback passes a minimum position: "video_play" after a fresh
 * selection (viewModel.isActive), "video_resume" after a pause, and nothing otherwise. It then
 * clears isActive, so a later run reports at most a resume, and cancels seekJob.
 */
package app.video

import app.dispatch27.VideoPlayer
import app.playback4.PausedEvent
import kotlinx.coroutines.CoroutineScope
import video.analytics.params.VideoEventParams

class PlaybackReporter(private val player: VideoPlayer, private val viewModel: VerticalVideoViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Returning here also skips the isActive reset and the seekJob cancel at the end.
        if (player.currentPosition < VerticalVideoViewModel.MIN_PLAYBACK_DURATION) return

        val eventName: String? = if (viewModel.isActive) {
            "video_play"
        } else if (viewModel.previousPlayerState == PausedEvent) {
            "video_resume"
        } else {
            null
        }

        if (eventName != null) {
            val speed = viewModel.currentControlState().playbackSpeed.speed
            val currentVideo = viewModel.currentVideo

            if (currentVideo != null) {
                // method is only set for plays: "manual" when the view model's isFirstLoad is set
                // and "auto" otherwise, while resumes send an empty string.
                val method = if (eventName != "video_play") "" else {
                    if (viewModel.isFirstLoad) "manual" else "auto"
                }

                val vmPlayer = viewModel.videoPlayerManager
                val sourceDuration = vmPlayer?.duration ?: 0L
                val currentPos = vmPlayer?.currentPosition?.toFloat() ?: 0.0f

                // progress is a fraction of duration, so 15000 ms of 60000 ms gives 0.25, and an
                // unknown or zero duration gives 0.0.
                val progress = if (sourceDuration > 0) {
                    (currentPos / sourceDuration).toDouble()
                } else {
                    0.0
                }

                val feedType = viewModel.feedType ?: ""
                val source = viewModel.source ?: ""
                val sourceIndex = viewModel.sourceIndex

                viewModel.trackVideoEventUseCase.trackVideoEvent(
                    VideoEventParams(
                        event = eventName,
                        video = currentVideo,
                        contentType = "vertical",
                        progress = progress,
                        feedType = feedType,
                        source = source,
                        sourceIndex = sourceIndex,
                        videoIndex = viewModel.pendingVideoIndex,
                        method = method,
                        playSpeed = speed
                    )
                )
            }
        }

        if (viewModel.isActive) {
            viewModel.isActive = false
        }

        viewModel.seekJob?.cancel(null)
    }
}
