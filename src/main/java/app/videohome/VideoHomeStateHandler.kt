/*
 * Callback on each UI state that records screen analytics, with the screen picked by an index
 * fixed at construction. Index 0 tracks the video screen, and any index other than 0 or 1 tracks
 * video_shorts. Both of those indexes then send a PageViewEvent built from the state's collection
 * info.
 */
package app.videohome

import app.analytics.event.PageViewEvent
import videohome.VideoHomeUiState
import videohome.VideoHomeViewModel

class VideoHomeStateHandler(private val viewModel: VideoHomeViewModel, private val index: Int) :
    (VideoHomeUiState) -> Unit {

    override fun invoke(p1: VideoHomeUiState) {
        when (index) {
            0 -> {
                viewModel.screenManager.trackScreen("video", "video")
                // Both event values come from collectionInfo. When it is null, both are null and
                // the event is still sent, always with null as the second trackEvent argument.
                viewModel.analyticsRepository.trackEvent(
                    PageViewEvent(
                        p1.collectionInfo?.let { viewModel.buildCarouselItem(it) },
                        p1.collectionInfo?.let {
                            viewModel.buildNextPage(it)
                        },
                    ),
                    null,
                )
            }
            1 -> {
                // Only update the state once a collection has been opened: the other version's state
                // held a pending action, which this clears; this version's state holds none.
                if (p1.collectionInfo != null) {
                    Unit
                }
            }
            else -> {
                // Same steps as index 0; only the first screen name passed to trackScreen differs.
                viewModel.screenManager.trackScreen("video_shorts", "video")
                viewModel.analyticsRepository.trackEvent(
                    PageViewEvent(
                        p1.collectionInfo?.let { viewModel.buildCarouselItem(it) },
                        p1.collectionInfo?.let {
                            viewModel.buildNextPage(it)
                        },
                    ),
                    null,
                )
            }
        }
    }

}
