package app.videohome

import app.analytics.event.PageViewEvent
import app.compose.ui.ReducerFunction
import app.screens.ContentSource

class VideoHomeStateHandler(private val viewModel: VideoHomeViewModel, private val index: Int) :
    (VideoHomeUiState) -> Unit {

    /**
     * Index 0 tracks the video screen, 1 updates state, and any other index tracks video_shorts.
     */
    override fun invoke(p1: VideoHomeUiState) {
        when (index) {
            0 -> {
                viewModel.screenManager.screenNameLevel0Properties(
                    "video",
                    "video",
                    contentSource = ContentSource.FOR_YOU_ALL_TOPICS,
                )
                // Before a collection is opened, both page-view fields are null and buildPagedItem
                // is never called.
                viewModel.analyticsTracker.trackScreenView(
                    PageViewEvent(
                        p1.collectionInfo?.toVideoItem(),
                        p1.collectionInfo?.let {
                            viewModel.buildPagedItem(it)
                        },
                    ),
                    null,
                )
            }
            1 -> {
                // Only update the state once a collection has been opened
                if (p1.collectionInfo != null) {
                    viewModel.setState(ReducerFunction(23))
                }
            }
            else -> {
                // This is the same tracking as index 0, but under the screen name video_shorts.
                viewModel.screenManager.screenNameLevel0Properties(
                    "video_shorts",
                    "video",
                    contentSource = ContentSource.FOR_YOU_ALL_TOPICS,
                )
                viewModel.analyticsTracker.trackScreenView(
                    PageViewEvent(
                        p1.collectionInfo?.toVideoItem(),
                        p1.collectionInfo?.let {
                            viewModel.buildPagedItem(it)
                        },
                    ),
                    null,
                )
            }
        }
    }

}
