/*
 * Runs a side effect for the vertical video player, picked by an action code and read from the
 * current VideoPlayerUiState. Most codes first check for a non-negative activePosition, then push
 * a change through viewModel.setState: either a VideoPlayerStateUpdater built from this snapshot
 * or a RoomQueryFunction for that position. Code 1 shares the active video instead: it tags the
 * share URL with tracking parameters, logs a share analytics event, then shares on the view
 * model's coroutine scope.
 */
package app.video

import android.net.Uri
import analytics.info.ContentInfo
import analytics.info.NavigationInfo
import app.analytics.event.ShareArticleEvent
import app.queries.RoomQueryFunction
import kotlinx.coroutines.launch

internal class VideoPlayerStateHandler(
    private val viewModel: VerticalVideoViewModel,
    private val action: Int,
) : (VideoPlayerUiState) -> Unit {
    @Suppress("CognitiveComplexMethod")
    override fun invoke(state: VideoPlayerUiState) {
        when (action) {
            0 ->
                state.run {
                    val activePosition = activePosition
                    if (activePosition >= 0) {
                        // The updater reads activePosition from this snapshot, so it edits this
                        // position even if the state it is applied to has moved on; code 2 hides
                        // the seek indicator.
                        viewModel.setState(VideoPlayerStateUpdater(state, 2))
                    }
                }

            1 ->
                state.run {
                    // Because of getOrNull, a negative or out-of-range position does nothing, and
                    // so does a video without a shareUrl.
                    videos.getOrNull(activePosition)?.let { video ->
                        video.shareUrl?.let { shareUrl ->
                            val trackedUrl =
                                try {
                                    Uri
                                        .parse(shareUrl)
                                        .buildUpon()
                                        .appendQueryParameter("utm_source", "economist")
                                        .appendQueryParameter("utm_medium", "vertical_share")
                                        .build()
                                        .toString()
                                } catch (e: Exception) {
                                    // If parsing or building the URI throws, the untagged URL is
                                    // shared instead.
                                    shareUrl
                                }
                            viewModel.analyticsRepository.track(
                                ShareArticleEvent(
                                    ContentInfo(
                                        id = video.id,
                                        title = video.title,
                                        pageType = "vertical",
                                        feedType = viewModel.feedType.orEmpty(),
                                        sourceId = viewModel.sourceId.orEmpty(),
                                    ),
                                    NavigationInfo(viewModel.tracker.lastDomain, viewModel.tracker.previousPage),
                                    null,
                                    null,
                                ),
                                null,
                            )
                            // The event is tracked before the share starts, so it is logged even
                            // if the share later fails.
                            viewModel.coroutineScope.launch {
                                viewModel.shareVideo(video, trackedUrl)
                            }
                        }
                    }
                }

            2 ->
                state.run {
                    val activePosition = activePosition
                    if (activePosition >= 0) {
                        // Code 1 shows the seek indicator for the active position.
                        viewModel.setState(VideoPlayerStateUpdater(state, 1))
                    }
                }

            3 ->
                state.run {
                    val elementHandler = activePosition
                    // A missing map entry counts as not enabled, since only an explicit true skips
                    // the update.
                    if (elementHandler >= 0 && controllerEnabledStates[elementHandler] != true) {
                        viewModel.setState(RoomQueryFunction(elementHandler, 6))
                    }
                }

            4 ->
                state.run {
                    val activePosition = activePosition
                    if (activePosition >= 0) {
                        // Code 0 clears the controller, progress and seek indicator state for the
                        // active position.
                        viewModel.setState(VideoPlayerStateUpdater(state, 0))
                    }
                }

            else ->
                state.run {
                    val activePosition = activePosition
                    if (activePosition >= 0) {
                        viewModel.setState(RoomQueryFunction(activePosition, 5))
                    }
                }
        }
    }
}
