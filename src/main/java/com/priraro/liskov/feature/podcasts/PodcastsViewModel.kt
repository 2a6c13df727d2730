/*
 * Loads the podcast list into state and turns failures into a podcast-feature error model that is
 * also sent to analytics. Refresh, Load and Retry each launch the same load, and Reset restores
 * the initial state without loading. onResume records the active screen and tracks an analytics
 * event.
 */
package com.priraro.liskov.feature.podcasts

import Ht.d_2
import analytics.AnalyticsRepository
import analyticserror.AnalyticsErrorEvent
import analyticsevent.AnalyticsEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import errormapping.toAppError
import errors.ErrorModel
import errors.ErrorState
import errors.FeatureErrorCode
import errorui.ErrorStateModel
import kotlinx.coroutines.launch
import mvi.ViewModelContract
import podcastdomain.GetPodcastListUseCase
import podcastui.PodcastsAction
import podcastui.PodcastsState
import screen.ScreenManager

class PodcastsViewModel(
    private val getPodcastListUseCase: GetPodcastListUseCase,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
) : ViewModelContract<PodcastsAction, PodcastsState, Unit>(), DefaultLifecycleObserver {
    companion object {
        /**
         * An offline-network error model for the podcast feature, built once for the whole class.
         */
        val INITIAL_STATE =
            ErrorModel(
                FeatureErrorCode.PODCAST,
                ErrorStateModel(ErrorState.NETWORK_OFFLINE),
            )
    }

    /**
     * Starts with isLoading true, so the screen shows progress before the first load finishes.
     */
    override fun createInitialState(): PodcastsState =
        PodcastsState(
            isLoading = true,
            isNoNetwork = false,
            isNoDataAvailable = false,
            podcasts = emptyList(),
            errorState = null,
        )

    /**
     * Each of the three load actions starts an independent coroutine, and none cancels an earlier
     * one. When loads overlap, the last to finish writes the state.
     */
    override fun handleAction(action: PodcastsAction) {
        when (action) {
            is PodcastsAction.Refresh -> {
                viewModelScope.launch { loadLatestPodcasts() }
            }

            is PodcastsAction.Load -> {
                viewModelScope.launch { loadLatestPodcasts() }
            }

            is PodcastsAction.Retry -> {
                viewModelScope.launch { loadLatestPodcasts() }
            }

            is PodcastsAction.Reset -> {
                // Reset sets isLoading back to true but starts no load.
                setState { createInitialState() }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenManager.processActiveScreen("podcast", "podcasts")
        analyticsRepository.trackEvent(AnalyticsEvent(null, 3), null)
    }

    /**
     * isLoading is never set true here, so a Refresh after a result does not show progress. On
     * success the podcasts are replaced and errorState is cleared. On failure the previous
     * podcasts stay and only errorState changes.
     */
    private suspend fun loadLatestPodcasts() {
        getPodcastListUseCase()
            .onSuccess { podcasts ->
                d_2.a.a("Podcasts with category wise $podcasts")
                setState { copy(isLoading = false, podcasts = podcasts, errorState = null) }
            }
            .onFailure { error ->
                d_2.a.m(error, "Failed to load podcast list")
                // The same error model is stored in state and sent to analytics.
                val errorModel = error.toAppError().toErrorModel(FeatureErrorCode.PODCAST)
                setState { copy(isLoading = false, errorState = errorModel) }
                analyticsRepository.trackError(AnalyticsErrorEvent(errorModel))
            }
    }
}
