/*
 * Subscribes to one of two flows for a video id and throws away every value. kind 0 collects the
 * watch position flow from the view model's use cases. Any other kind collects the chapter flow
 * from the player controller. run suspends until the chosen flow completes or the coroutine is
 * cancelled.
 */
package app.player2

import app.featured.VideoIdParam
import app.featured.VideoIdRequest
import analytics.MediaControllerHolder
import kotlinx.coroutines.flow.collectLatest

class VideoLoadAction(
    private val kind: Int,
    private val viewModel: PlayerViewModel,
    private val videoId: String,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                with(viewModel) {
                    // Delegate to VideoPlayerUseCases
                    val req = VideoIdRequest(videoId)
                    videoPlayerUseCases.getWatchPositionUseCase(req).collect { }
                }
            }

            else -> {
                with(viewModel) {
                    // Precondition: playerController must be a MediaControllerHolder, or the cast
                    // throws ClassCastException.
                    val controller = playerController
                    (controller as MediaControllerHolder).videoPlayerManager
                        .observePlaybackChapterUseCase(VideoIdParam(videoId))
                        .collectLatest { }
                }
            }
        }
    }

}
