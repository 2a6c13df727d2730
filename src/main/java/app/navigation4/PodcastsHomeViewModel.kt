/*
 * Backs the podcasts home screen as an MVI view model that also observes its host's lifecycle. The
 * initial state comes from two remote-config flags. dispatchAction routes each incoming action by
 * type, and most branches launch a coroutine block in viewModelScope that is handed this view
 * model. Loading fetches categorized podcasts and, when the legacy all-shows flag is on, turns
 * them into a deduplicated, filterable show list; failures become a network-dependent error state
 * plus an analytics event. refreshJob and resumeJob each hold at most one job at a time, because
 * starting a new one cancels the old.
 */
package app.navigation4

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.ads.errors.ErrorEvent
import app.analytics.AnalyticsRepository
import app.analytics.event.PageViewEvent
import app.article.ui.StringResourceProvider
import app.content2.ReportingHelper
import app.coroutines6.SuspendBranchLambda
import app.dialog.AlertDialogManager
import app.download.CacheManager
import app.error.ContentType
import app.error.DisplayError
import app.error.ErrorCode
import app.failures.toAppError
import download.DownloadType as DownloadTaskId
import app.home2.HomeCollectionsReducer
import app.logging.Logger
import app.mappers.buildShowListState
import app.model.article.AudioContent
import app.mvi.BaseMviViewModel
import app.podcasts.presentation.Loading
import app.podcasts.presentation.NoInternet
import app.navigation4.PodcastUIState as PodcastUiState
import app.mvi.ViewAction
import app.navigation.ScreenManager
import network.CheckIsNetworkAvailableUseCase
import app.podcast.AudioRecord
import app.podcast.FilterChip
import app.podcast.PodcastCategory
import podcast.PodcastFeedItem
import app.podcast.PodcastHomeContent
import app.podcast.sync.SuspendTaskContinuation
import app.podcast2.PodcastCatalog
import app.podcast2.PodcastListRequest
import app.podcast2.ShowFilterParams
import app.podcastlist.CollectionLink
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam
import app.tasks7.SuspendTaskLambda
import app.usecases.PodcastUseCases
import app.video.EpisodeLaunchTask
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.crypto.tink.internal.r_2
import midavex.compose.SwitchFunction1
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sdk.error.SdkBaseException
import videohome.ScopedWorkLambda

class PodcastsHomeViewModel(
    private val podcastUseCases: PodcastUseCases,
    private val getPodcastListUseCase: PodcastCatalog,
    private val filterPodcastShowsUseCase: ReportingHelper,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val getExperimentBooleanUseCase: GetStickyFlagUseCase,
    private val observeFeaturedPodcastUseCase: r_2,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val alertDialogManager: AlertDialogManager,
    private val downloadDialogUiStateProvider: CacheManager,
    private val stringResourceProvider: StringResourceProvider,
) : BaseMviViewModel<PodcastUiState, ViewAction, UiEventBase2>(), DefaultLifecycleObserver {

    /**
     * Replaced on every reloadAll and cancelled in onCleared; a previous job is always cancelled
     * before a new one is stored.
     */
    private var refreshJob: Job? = null
    /**
     * Work tied to the resumed screen: set in onResume and reloadAll, cancelled and cleared in
     * onPause.
     */
    private var resumeJob: Job? = null
    private var homeContent: PodcastHomeContent? = null
    /**
     * Both this and homeContent stay null until populated, and findShowById then returns null.
     */
    private var shows: ArrayList<AudioContent>? = null
    /**
     * Remembers which episode a delete confirmation refers to; ConfirmDeleteDialog consumes it and
     * always clears it, whatever the answer.
     */
    private var pendingEpisode: PodcastDownloadUiActionParam? = null

    companion object {
        private val INITIAL_STATE = DisplayError(
            ContentType.PODCAST,
            SdkBaseException(ErrorCode.INTERNAL_ERROR),
        )
    }

    init {
        // Both blocks start as soon as the view model is created, before any lifecycle callback
        // reaches onResume.
        viewModelScope.launch { reloadAll(false) }

        viewModelScope.launch {
            refreshContinueListening(
                getExperimentBooleanUseCase.getStickyFlag(
                    StickyFlagParam(RemoteConfigKey.LEGACY_PODCASTS_ALL_SHOWS_PORTFOLIO_ENABLED, false)
                ) == true
            )
        }
    }
    /**
     * ArticleTagDao is the starting podcastsState, which is why
     * CloseIconButtonInversePreviewParams does nothing while the state still equals it. Both flags
     * default to false.
     */
    override fun createInitialState(): PodcastUiState = PodcastUiState(
        Loading,
        isNewContinueListeningUiEnabled = getExperimentBooleanUseCase.getStickyFlag(
            StickyFlagParam(RemoteConfigKey.AMPLITUDE_PLAY_HOME_CONTINUE_LISTENING_SECTION_ENABLED, false)
        ),
        isLegacyAllShowsPortfolioEnabled = getExperimentBooleanUseCase.getStickyFlag(
            StickyFlagParam(RemoteConfigKey.LEGACY_PODCASTS_ALL_SHOWS_PORTFOLIO_ENABLED, false)
        ),
    )

    /**
     * Only BaseSelectionEvent actions are accepted; any other ViewAction fails this cast with a
     * ClassCastException.
     */
    override fun handleAction(action: ViewAction) {
        val uiAction = action as BaseSelectionEvent
        dispatchAction(uiAction)
    }

    /**
     * The loaded show list is searched first, and the featured show only as a fallback, so an id
     * in both resolves to the list entry.
     */
    fun findShowById(id: String): AudioRecord? {
        val fromShowsList = shows?.find { it.id == id }?.record
        if (fromShowsList != null) return fromShowsList
        return homeContent?.featuredShow?.takeIf { it.contentId == id }
    }

    /**
     * Each branch launches its own coroutine in viewModelScope, so actions run concurrently and
     * are cancelled when the view model is cleared.
     */
    fun dispatchAction(action: BaseSelectionEvent) {
        when (action) {
            is BookmarkToggleLambda -> viewModelScope.launch(block = SuspendBranchLambda(this, null, 16))
            is PlayAudioAction -> viewModelScope.launch(block = SuspendBranchLambda(this, action, null, 17))
            is OpenPodcastDetail -> viewModelScope.launch(block = SuspendTaskContinuation(this, action, null, 7))
            is ShowListFilterSelected -> viewModelScope.launch(block = SuspendTaskLambda(this, action, null, 28))
            is EpisodeTeaserRubricData -> viewModelScope.launch(block = SuspendBranchLambda(this, null, 18))
            is PlayAction -> {
                // Skips the launch while a refresh is already in progress, so repeated triggers do
                // not stack refreshes.
                val shouldShowLoading = !(state.value as PodcastUiState).refreshingState
                if (shouldShowLoading) {
                    viewModelScope.launch {
                        updateState { it.copy(refreshingState = true) }
                        delay(250L)
                        reloadAll(true)
                    }
                }
            }

            is CloseIconButtonInversePreviewParams -> {
                if ((state.value as PodcastUiState).podcastsState != Loading) {
                    viewModelScope.launch {
                        updateState { it.copy(podcastsState = Loading) }
                        delay(250L)
                        reloadAll(true)
                    }
                }
            }

            is ConfirmDeleteDialog -> {
                // A declined dialog, or a confirm with no pendingEpisode, launches nothing but
                // still clears the pending params and updates the state below.
                if (action.confirmToDelete) {
                    pendingEpisode?.let { params ->
                        launchEpisodeAction(
                            params.episodeId,
                            params.contentPosition,
                            params.collectionPosition,
                            params.collectionType,
                            wifiOnly = false,
                        )
                    }
                }
                pendingEpisode = null
                updateState { it.copy(showDeleteDownloadDialog = false) }
            }

            is MobileDownloadWarningDialogResult -> {
                // The dialog is dismissed before the save starts, whether or not the user
                // confirmed; isConfirmed takes the first constructor slot, where
                // launchEpisodeAction passes wifiOnly.
                alertDialogManager.dismiss()
                viewModelScope.launch(
                    block = EpisodeSaveContinuation(
                        action.isConfirmed,
                        this,
                        action.episodeId,
                        action.collectionType,
                        action.contentPosition,
                        action.collectionPosition,
                        null,
                        0,
                    ),
                )
            }

            is DownloadAction -> {
                val params = action.param
                viewModelScope.launch(
                    block = PlayEpisodeCoroutine(
                        this,
                        params.episodeId,
                        params.collectionType,
                        params.contentPosition,
                        params.collectionPosition,
                        null,
                        1,
                    ),
                )
            }
            is OpenEpisodeArticle -> viewModelScope.launch(block = ScopedWorkLambda(this, action, null, 16))
        }
    }

    /**
     * Only refreshJob is cancelled explicitly; other launched jobs rely on viewModelScope being
     * cancelled.
     */
    override fun onCleared() {
        refreshJob?.cancel()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Nulling the field lets onResume start from a clean slot and stops paused work from
        // outliving the visible screen.
        resumeJob?.cancel()
        resumeJob = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The page change and page view are reported on every resume, not just the first, so
        // returning to the screen counts again.
        screenManager.onPageChanged("podcast", "podcasts")
        analyticsRepository.trackPageView(PageViewEvent(), null)
        resumeJob?.cancel()
        resumeJob = viewModelScope.launch(block = PairContinuation2(this, null, 1))
    }

    private suspend fun loadPodcastList(isRefreshEvent: Boolean) {
        val podcastList = getPodcastListUseCase(
            PodcastListRequest(isRefreshEvent = isRefreshEvent),
        )
        // onFailure is inline, so this return exits loadPodcastList, and getOrThrow below only
        // runs for a success.
        podcastList.onFailure { throwable ->
            Logger.error(throwable, "Failed to load podcast list")
            handleLoadError(throwable)
            return
        }
        val result = podcastList.getOrThrow()
        Logger.debug("Podcasts with category wise $result")
        // An empty but successful result counts as a load error; passing null reports no analytics
        // event.
        if (result.isEmpty()) {
            handleLoadError(null)
            return
        }
        val state = state.value as PodcastUiState
        // With the legacy portfolio flag off, no show list is built and the reducer receives null
        // for podcastsState.
        val podcastsState = if (state.isLegacyAllShowsPortfolioEnabled) {
            buildPodcastsState(state.selectedShowListFilterId, result)
        } else {
            null
        }
        updateState {
            it.copy(podcastsState = PodcastCategoriesSuccess(result), refreshingState = false, showListPortfolio = podcastsState)
        }
    }

    private suspend fun reloadAll(isRefreshEvent: Boolean) {
        // The list load suspends until done, so the follow-up refresh and resume jobs start only
        // after the new list is in state.
        loadPodcastList(isRefreshEvent)
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(block = PairContinuation2(this, null, 2))
        resumeJob?.cancel()
        resumeJob = viewModelScope.launch(block = PairContinuation2(this, null, 1))
    }

    /**
     * Arguments reach EpisodeLaunchTask in a different order from this signature, with episodeId
     * first and contentPosition third, so callers must follow this method's parameter order.
     */
    private fun launchEpisodeTask(
        contentPosition: Int,
        episodeId: String,
        contentType: String,
        collectionPosition: Int,
    ): Job = viewModelScope.launch(
        block = EpisodeLaunchTask(this, episodeId, contentType, contentPosition, collectionPosition, null),
    )

    private fun launchEpisodeAction(
        episodeId: String,
        contentPosition: Int,
        collectionPosition: Int,
        collectionType: String,
        wifiOnly: Boolean,
    ): Job = viewModelScope.launch(
        block = EpisodeSaveContinuation(
            wifiOnly,
            this,
            episodeId,
            collectionType,
            contentPosition,
            collectionPosition,
            null,
            1,
        ),
    )

    private suspend fun buildPodcastsState(
        selectedShowFilterId: String,
        podcastsByCategoryList: List<PodcastCategory>,
    ): CollectionLink {
        // Shows listed under several categories are kept only once, by id
        val deduplicatedShows = mutableSetOf<String>()
        // Example: categories News [A, B] and Culture [B, C] give A and B under News and C under
        // Culture. The first occurrence wins, so a show keeps its first category. Blank strings
        // become null, slug falls back to fallbackSlug, and imagePath falls back to the trimmed
        // id.
        val allShows: List<PodcastFeedItem> = podcastsByCategoryList.flatMap { podcastCategory ->
            podcastCategory.category.trim().takeIf { it.isNotEmpty() }.let { category ->
                podcastCategory.podcasts
                    .map { podcast ->
                        PodcastFeedItem(
                            itemType = "SHOW_ITEM",
                            audioId = podcast.id.trim().takeIf { it.isNotEmpty() },
                            title = podcast.title.trim().takeIf { it.isNotEmpty() },
                            slug = podcast.slug.trim().ifEmpty { podcast.fallbackSlug.trim() }.takeIf { it.isNotEmpty() },
                            subtitle = podcast.subtitle.takeIf { it.isNotBlank() },
                            imagePath = podcast.imageUrl?.trim()?.takeIf { it.isNotEmpty() } ?: podcast.id.trim(),
                            filters = listOfNotNull(category),
                            category = category,
                        )
                    }
                    .filter { item ->
                        val audioId = item.audioId
                        val title = item.title
                        // Short-circuiting means only items with an id and a title reach add; add
                        // returns false for an id already seen, dropping the repeat without
                        // letting invalid items reserve ids.
                        !audioId.isNullOrEmpty() &&
                            !title.isNullOrEmpty() &&
                            deduplicatedShows.add(audioId)
                    }
            }
        }
        // A category chip's id is the same trimmed category string stored in each item's filters,
        // so chip ids and item filters match directly.
        val allFilterLabel = stringResourceProvider.getString(R.string.podcasts_show_list_filter_all)
        // One filter per category; the "all" filter is always first and selected
        val categoryFilters = podcastsByCategoryList.mapNotNull { podcastCategory ->
            podcastCategory.category.trim().takeIf { it.isNotEmpty() }
                ?.takeUnless { it.equals("all", ignoreCase = true) }
                ?.let { category -> FilterChip(category, category, false) }
        }
        // Example: categories "News", "  " and "ALL" give chips all (selected) then News; blank
        // names and any case of "all" are skipped so the synthetic all chip appears once.
        val filters = listOf(FilterChip("all", allFilterLabel, true)) + categoryFilters
        // The stored selection id is passed through, and the chosen filter and filtered shows come
        // back from the use case rather than being computed here.
        val filterResult = filterPodcastShowsUseCase.buildShowFilters(
            ShowFilterParams(allShows, filters, selectedShowFilterId),
        )
        return buildShowListState(
            filterResult.selectedFilterId,
            filterResult.selectedFilter,
            filterResult.filteredShows,
            filterResult.allShows,
            filterResult.filters,
        )
    }

    private suspend fun handleLoadError(throwable: Throwable?) {
        // The error state depends only on connectivity at the moment of failure, not on the kind
        // of throwable.
        val isNetworkAvailable = checkIsNetworkAvailableUseCase()
        if (isNetworkAvailable) {
            updateState { it.copy(podcastsState = Generic(errorMessage = INITIAL_STATE.formatCode()), refreshingState = false) }
        } else {
            updateState { it.copy(podcastsState = NoInternet, refreshingState = false) }
        }
        // Only real exceptions are reported; the empty-list path passes null and tracks nothing.
        throwable?.let { error ->
            analyticsRepository.track(
                ErrorEvent(
                    error = error.toAppError().wrapFeatureError(ContentType.PODCAST),
                ),
            )
        }
    }

    private suspend fun showDownloadDialog(
        contentId: String,
        isMobileDownloadWarningEnabled: Boolean,
        error: DisplayError?,
        title: String,
        contentPosition: Int,
        collectionPosition: Int,
    ) {
        // An error handed in by the caller wins; otherwise the stored download info for this
        // episode supplies one, and with no record it stays null.
        var displayError = error
        if (displayError == null) {
            displayError = podcastUseCases.podcastRepo.getDownloadInfo(
                contentId = contentId,
                type = DownloadTaskId.PODCAST_EPISODE,
            )?.error
        }
        // Two DownloadDialogCallback instances with the same episode data and different selectors,
        // 1 and 2, become the dialog's two callbacks.
        alertDialogManager.show(
            downloadDialogUiStateProvider.createDownloadWarningDialogState(
                isMobileDownloadWarningEnabled,
                displayError,
                DownloadDialogCallback(this, contentId, title, contentPosition, collectionPosition, 1),
                DownloadDialogCallback(this, contentId, title, contentPosition, collectionPosition, 2),
            ),
        )
    }

    private suspend fun refreshContinueListening(
        enabled: Boolean,
    ) {
        val state = (state.value as PodcastUiState).podcastsState
        // Disabled, or not in PodcastCategoriesSuccess, passes null. Otherwise the list is rebuilt
        // from categories already in state, without a network call, keeping the current filter
        // selection.
        val podcastsState = if (!enabled || state !is PodcastCategoriesSuccess) {
            null
        } else {
            buildPodcastsState(
                selectedShowFilterId = (state.value as PodcastUiState).selectedShowListFilterId,
                podcastsByCategoryList = state.podcastCategoryList,
            )
        }
        updateState { it.copy(isLegacyAllShowsPortfolioEnabled = enabled, showListPortfolio = podcastsState) }
    }
}
