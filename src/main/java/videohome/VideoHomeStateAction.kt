/*
 * Runs one of three actions against a VideoHomeUiState snapshot, and the constructor index picks
 * which. Index 0, and any index above 1, reports a page view to the screen manager and then tracks
 * a carousel analytics request built from the state's collection info. These two branches differ
 * only in the screen name they report. Index 1 dispatches a collection action, but only when
 * collection info is present.
 */
package videohome

import analytics.CarouselRequest
import collection.CollectionAction
import foryou.ForYouFeedType

/** Actions run against the current [VideoHomeUiState], chosen by [index]. */
class VideoHomeStateAction(
    private val viewModel: VideoHomeViewModel,
    private val index: Int,
) : (VideoHomeUiState) -> Unit {
    override fun invoke(state: VideoHomeUiState) {
        when (index) {
            0 -> {
                val feedType = ForYouFeedType.FOR_YOU_ALL_TOPICS
                viewModel.screenManager.onPageChanged(screenName = "video", contentType = "video")
                // With a null collectionInfo, carouselIndex and nextPage are both null, but the
                // request is still sent; no callback is passed.
                viewModel.analyticsRepository.track(
                    request = CarouselRequest(
                        carouselIndex = state.collectionInfo?.let { viewModel.buildCarouselItem(it) },
                        nextPage = state.collectionInfo?.let { viewModel.buildNextPage(it) },
                    ),
                    callback = null,
                )
            }

            // let makes this branch do nothing when collectionInfo is null, so nothing is
            // dispatched.
            1 -> state.collectionInfo?.let {
                viewModel.dispatch(CollectionAction(23))
            }

            else -> {
                val feedType = ForYouFeedType.FOR_YOU_ALL_TOPICS
                viewModel.screenManager.onPageChanged(
                    screenName = "video_shorts",
                    contentType = "video",
                )
                viewModel.analyticsRepository.track(
                    request = CarouselRequest(
                        carouselIndex = state.collectionInfo?.let { viewModel.buildCarouselItem(it) },
                        nextPage = state.collectionInfo?.let { viewModel.buildNextPage(it) },
                    ),
                    callback = null,
                )
            }
        }
    }
}
