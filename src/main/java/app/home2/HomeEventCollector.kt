/*
 * Routes values from several home flows into HomeViewModel. Each instance serves one flow chosen
 * by its variant number and casts values to that flow's type. The flows cover connectivity flags,
 * list reductions, the featured insider event's bookmark flag, restarting the insider action job,
 * and refresh directives. A refresh directive either reloads collections when the play state
 * changed, or refreshes teasers and decides how to restore inline ads.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import app.collection.teaser.FeaturedInsiderEventCollectionTeaser
import app.home.Success
import app.home.refresh.HomeRefreshDirective
import continuation.HomeRefreshWithAccount
import app.download.InsiderActionCoroutine
import ktor.okhttp.engine.DispatchLambda
import app.playback.state.PlayState
import app.debug.iaps.ListReducerLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects one of the home screen's flows; [variant] selects which one is handled.
 */
class HomeEventCollector(
    private val viewModel: HomeViewModel,
    private val variant: Int,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                // For example, false then true sets connectionLost and then reconnected. A lone
                // true sets nothing, and connectionLost is never cleared here.
                val isConnected = value as Boolean
                if (!isConnected) {
                    viewModel.connectionLost = true
                } else if (viewModel.connectionLost) {
                    viewModel.reconnected = true
                }
            }
            1 -> viewModel.setState(ListReducerLambda(value as List<*>, 10))
            2 -> updateBookmarks(value as Set<String>)
            3 -> {
                // The emitted value is ignored. Cancelling first keeps at most one job started
                // from here running.
                viewModel.insiderActionJob?.cancel()
                viewModel.insiderActionJob = viewModel.viewModelScope.launch(
                    block = InsiderActionCoroutine(viewModel, null),
                )
            }
            else -> handleRefresh(value as HomeRefreshDirective)
        }
    }

    /** Syncs the bookmark flag of the featured insider event teaser with [bookmarks]. */
    private fun updateBookmarks(bookmarks: Set<String>) {
        val teasers = viewModel.collectionTeasers()
        // Only the first featured insider teaser is considered. With none present, bookmarks
        // change nothing.
        val index = teasers.indexOfFirst { it is FeaturedInsiderEventCollectionTeaser }
        if (index == -1) {
            return
        }
        val teaser = teasers[index] as FeaturedInsiderEventCollectionTeaser
        val insiderEvent = teaser.event ?: return
        val isBookmarked = bookmarks.contains(insiderEvent.id)
        // No state is pushed when the flag already matches, so unchanged bookmark sets cause no
        // update.
        if (insiderEvent.isBookmarked == isBookmarked) {
            return
        }
        val updatedEvent = insiderEvent.copy(isBookmarked = isBookmarked)
        val mutable = teasers.toMutableList()
        mutable[index] = teaser.copy(event = updatedEvent)
        // The rebuilt list is applied only while content is in the Success state.
        if (mutable.isNotEmpty() && viewModel.state.value.content is Success) {
            viewModel.setState(DispatchLambda(8, viewModel, mutable))
        }
    }

    private fun handleRefresh(refresh: HomeRefreshDirective) {
        val playState = refresh.playState
        val state = viewModel.state
        val inlineAdsEnabled = viewModel.inlineAdsEnabled
        // Both flags are read before any calls below, so every branch uses their values from
        // entry.
        val needsFullReload = viewModel.needsFullReload
        val currentPlayState = state.value.playState
        viewModel.isPlaying = playState == PlayState.PLAY
        // The first directive keeps initialPlayState, and every later one clears it.
        if (viewModel.hasPlayStateEvent) {
            viewModel.initialPlayState = null
        }
        viewModel.hasPlayStateEvent = true
        // The play state job is restarted on every directive, whichever branch follows.
        viewModel.playStateJob?.cancel()
        viewModel.playStateJob = viewModel.viewModelScope.launch(
            block = HomeViewModelCoroutine(viewModel, null, 10),
        )
        // A changed play state stores it, drops any pending teaser update and reloads collections.
        // The teaser and ad handling below is then skipped.
        if (playState != currentPlayState) {
            viewModel.setState(StateUpdateFunction(playState, 1))
            viewModel.pendingTeaserUpdate = null
            viewModel.loadCollections(false)
        } else {
            // With the play state unchanged, a load in progress stops all further work for this
            // directive.
            if (viewModel.isLoading) {
                return
            }
            viewModel.refreshTeasers(false)
            if (refresh is HomeRefreshWithAccount && needsFullReload) {
                viewModel.viewModelScope.launch(block = HomeViewModelCoroutine(viewModel, null, 7))
            }
            // For example, inline ads enabled but not initialised and none present gives false, so
            // none of the three branches below run.
            val shouldLoadInlineAds = viewModel.hasInlineAds() || (viewModel.adsInitialised && inlineAdsEnabled)
            if (!inlineAdsEnabled && !viewModel.hasInlineAds()) {
                viewModel.viewModelScope.launch(block = HomeAdsFallbackCoroutine(viewModel, null))
            } else if (shouldLoadInlineAds && !needsFullReload) {
                viewModel.insertInlineAds(viewModel.collectionTeasers())
            } else if (shouldLoadInlineAds && needsFullReload) {
                // Without a request to reuse, nothing is reloaded.
                val inlineAdRequest = viewModel.inlineAdRequest()
                if (inlineAdRequest != null) {
                    viewModel.viewModelScope.launch(
                        block = ReloadInlineAdCoroutine(viewModel, inlineAdRequest, null),
                    )
                }
            }
        }
    }
}
