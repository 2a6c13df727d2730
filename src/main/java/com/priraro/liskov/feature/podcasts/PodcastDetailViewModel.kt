/*
 * Backs a podcast detail screen. It reads the podcast from saved state, builds a paged episode
 * flow for it and publishes that flow in pagingData. The flow is rebuilt whenever episode
 * completion changes or an episode is deleted. Each rebuild cancels the previous paging scope and
 * creates a new child scope of viewModelScope, and that scope both caches the pages and hosts the
 * error reporter's observation. Click actions look up a paywall type to set showDoNotBillPaywall.
 * onResume, which runs only while the view model is registered as a lifecycle observer, reports
 * the screen to the screen manager and analytics.
 */
package com.priraro.liskov.feature.podcasts

import Gs.d_2
import analytics.AnalyticsRepository
import analyticsattribute.ScreenViewAttributes
import analyticsevent.AnalyticsEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import config.ConfigRepository
import errors.FeatureErrorCode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvi.ViewModelContract
import pagingerror.PagingErrorReporter
import paywalldomain.GetPaywallTypeUseCase
import podcastdomain.ObserveEpisodeCompletionUseCase
import podcastdomain.PodcastEpisodesParam
import podcastmodel.Podcast
import podcastmodel.PodcastDetailHeaderColorModel
import podcastui.PodcastDetailAction
import podcastui.PodcastDetailState
import remoteconfig.RemoteConfigRepository
import repository.PodcastEpisodesRepository
import screen.ScreenManager
import usecase.GetPodcastDetailHeaderColorUseCase
import usecase.GetPodcastEpisodesUseCase
import ys.G0_2

class PodcastDetailViewModel(
    ioDispatcher: d_2,
    private val mainDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
    private val getPodcastDetailHeaderColorUseCase: GetPodcastDetailHeaderColorUseCase,
    private val getPodcastEpisodesUseCase: GetPodcastEpisodesUseCase,
    private val screenManager: ScreenManager,
    private val podcastEpisodesRepository: PodcastEpisodesRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val configRepository: ConfigRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val observeEpisodeCompletionUseCase: ObserveEpisodeCompletionUseCase,
    private val getPaywallTypeUseCase: GetPaywallTypeUseCase,
    private val pagingErrorReporter: PagingErrorReporter,
) : ViewModelContract<PodcastDetailAction, PodcastDetailState, Unit>(), DefaultLifecycleObserver {
    companion object {
        const val INITIAL_PAGE = 0
    }

    private var job: G0_2? = null

    /**
     * Read once. When it is null, or has no id, podcastEpisodeFlow returns an empty flow and state
     * carries a null podcast.
     */
    private val podcastObject: Podcast? =
        savedStateHandle["param_podcast_object"]

    private val episodeList = ArrayList<Any>()

    /**
     * Holds the scope that belongs to the flow currently published. It is replaced on each rebuild
     * so that older caches and error observations stop.
     */
    private var pagingScope: CoroutineScope? = null

    /**
     * podcastEpisodeFlow runs during property initialization and reads podcastObject, pagingScope
     * and episodeList. Those fields must stay declared above this line, or they would still be
     * uninitialized when it runs.
     */
    private val mutablePagingData = MutableStateFlow(podcastEpisodeFlow())

    /**
     * This is the same object as mutablePagingData, so each rebuilt flow reaches collectors as a
     * new value.
     */
    val pagingData = mutablePagingData

    /**
     * Every completion emission rebuilds the episode flow. The switch to mainDispatcher makes the
     * rebuild, which cancels and replaces pagingScope, run there and not on the io dispatcher.
     */
    init {
        viewModelScope.launch(ioDispatcher) {
            observeEpisodeCompletionUseCase().collect {
                withContext(mainDispatcher) {
                    mutablePagingData.value = podcastEpisodeFlow()
                }
            }
        }
    }

    override fun createInitialState(): PodcastDetailState {
        val colors =
            PodcastDetailHeaderColorModel("#F5F4EF", "#1A1A1A")

        return PodcastDetailState(
            podcastObject = podcastObject,
            enableDone = false,
            isLoading = false,
            podcastDetailHeaderColorModel = colors,
            showDoNotBillPaywall = false,
        )
    }

    override fun handleAction(action: PodcastDetailAction) {
        when (action) {
            is PodcastDetailAction.OnEpisodeClick -> {
                viewModelScope.launch {
                    matchDoNotBillPaywall()
                }
            }

            is PodcastDetailAction.OnSubscribeClick -> {
                viewModelScope.launch {
                    matchDoNotBillPaywall()
                }
            }

            is PodcastDetailAction.OnCancelDownload -> {
                viewModelScope.launch {
                    cancelAllJob()
                }
            }

            is PodcastDetailAction.OnEpisodeDeleted -> {
                // The flow is rebuilt synchronously first. isLoading is set true and then cleared
                // in the launched coroutine after cancelAllJob, which does not suspend, so loading
                // ends as soon as that coroutine runs.
                mutablePagingData.value = podcastEpisodeFlow()
                setState { copy(isLoading = true) }
                viewModelScope.launch {
                    cancelAllJob()
                    setState { copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * Any non-null paywall type shows the paywall. Null hides it.
     */
    private suspend fun matchDoNotBillPaywall() {
        val paywallType = getPaywallTypeUseCase()
        setState { copy(showDoNotBillPaywall = paywallType != null) }
    }

    /**
     * Does nothing when job is already null. Afterwards job is always null, so a second call is a
     * no-op.
     */
    private fun cancelAllJob() {
        job?.cancel()
        job = null
    }

    // Builds the cached episode paging flow and hands it to the error reporter; empty without a podcast id.
    private fun podcastEpisodeFlow(): Flow<PagingData<out Any>> {
        val podcast = podcastObject
        val podcastId = podcast?.id
        // Cancelling the old scope ends its cachedIn sharing and the reporter's observation of the
        // old flow.
        pagingScope?.cancel()
        // The new Job is parented to viewModelScope's Job, so clearing the view model cancels it.
        // Cancelling it on a rebuild leaves viewModelScope running.
        val scope = CoroutineScope(viewModelScope.coroutineContext + Job(viewModelScope.coroutineContext[Job]))
        pagingScope = scope
        // cachedIn keeps loaded pages in a child of viewModelScope that is replaced on each
        // rebuild, so a collector that re-subscribes gets
        // the latest pages without refetching. episodeList is cleared on every PagingData
        // emission.
        val pagingDataFlow: Flow<PagingData<out Any>> =
            if (podcast != null && podcastId != null) {
                // The page size is read on each rebuild, so a changed remote value applies from
                // the next rebuild.
                val pageSize = remoteConfigRepository.getPodcastEpisodesPageSize()
                getPodcastEpisodesUseCase(PodcastEpisodesParam(podcastId, pageSize, podcast.podcastType))
                    .onEach { episodeList.clear() }
                    .cachedIn(scope)
            } else {
                emptyFlow()
            }
        // The reporter observes in the same scope as the cache, so its observation ends at the
        // next rebuild. The flow returned is the same one it observes.
        pagingErrorReporter.observe(
            scope = scope,
            featureErrorCode = FeatureErrorCode.PODCAST,
            pagingDataFlow = pagingDataFlow,
        )
        return pagingDataFlow
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The active screen must be processed before the event is built, because currentScreen and
        // sectionId are read from screenManager right after.
        screenManager.processActiveScreen("podcast_show_page", "podcasts")
        analyticsRepository.trackEvent(
            AnalyticsEvent(
                ScreenViewAttributes(screenManager.currentScreen, 1, 1, screenManager.sectionId),
                1,
            ),
            null,
        )
    }
}
