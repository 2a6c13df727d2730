/*
 * Suspending extensions subscribe `PodcastsFeedViewModel` to the rail delegate, the filter
 * delegate and the loading state. Each returns only when its flow ends or the coroutine is
 * cancelled, so each needs its own coroutine. `FeedStateCollector` modes 0 and 1 handle the first
 * two.
 */
package app.continuelistening

import kotlinx.coroutines.flow.collectLatest

/** Collects the continue-playing rail state for as long as the coroutine lives. */
internal suspend fun PodcastsFeedViewModel.observeContinuePlayingRail() {
    continuePlayingRailDelegate.state.collect(FeedStateCollector(this, 0))
}

/** Collects the filter delegate's state for as long as the coroutine lives. */
internal suspend fun PodcastsFeedViewModel.observeFilterState() {
    filterDelegate.state.collect(FeedStateCollector(this, 1))
}

/** Handles each loading state, cancelling the previous handler when a new value arrives. */
internal suspend fun PodcastsFeedViewModel.observeLoadingState() {
    loadingState.collectLatest(LoadingStateHandler(this, null))
}
