/*
 * Drives the podcast home screen: it holds a PodcastUIState, changes it only through reduceState,
 * and turns each incoming action into a coroutine on viewModelScope. loadPodcastList fetches the
 * podcast categories. On success, buildShowListState turns them into a show list with filter tabs
 * and no repeated show ids. On failure or an empty result, handleLoadError picks an error state by
 * checking the network. Lifecycle callbacks manage refreshJob: onResume tracks the screen and
 * restarts it, and onPause cancels it. refresh reloads the list, then replaces both contentJob and
 * refreshJob. Episode download flows keep a pendingEpisode and build dialog state that
 * alertDialogManager shows.
 */
package app.navigation2

import ai.belmetor.bug.n_2
import analytics4.AnalyticsRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import sdk.error.SdkBaseException as ApiErrorException
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.dialog.AlertDialogController
import app.bridge4.DelegatingHandler
import downloadrequests.ContentType
import downloads.PodcastDownloadRepository
import app.navigation2.PodcastEpisodeAction
import app.ads.error.ErrorEvent
import errormapping.ErrorProcessor
import app.error.DisplayError
import app.error.ContentType as ErrorSource
import errors.ErrorType
import app.continuation3.StickyFlagParam
import app.continuation3.StickyFlagResolver
import app.liveupdate.ContentDispatcher
import app.videohome.FeedSuspendLambda
import io.talbelia.internal.functions.c_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import launchtasks.ActionLaunchTask
import logging.ErrorLogger
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import network.CheckIsNetworkAvailableUseCase
import actions.ActionCoroutine
import app.analytics.event.PageViewEvent
import app.content.feed.PodcastEpisode
import app.podcast.PodcastFetcher
import podcastlist.PodcastListParams
import app.podcast.ShowFilterParams
import podcastlist.ShowFilterResult
import podcastlistreducers.PodcastListStateUpdate
import podcast.FeaturedPodcast
import podcast.Podcast
import podcast.PodcastCategory
import podcast.PodcastFeedFilter
import podcast.PodcastFeedItem
import app.navigation2.DownloadActionWrapper
import app.screenloading.ScreenLoadingCoordinator
import app.coroutines11.StringResourceProvider
import app.navigation.state.ScreenManager
import screensource.ScreenSource
import ui.model.ShowListUiModel
import showlistreducers.ShowListStateUpdate
import showlistui.buildShowListUiModel
import app.logging4.SubscriberRegistry

class PodcastHomeViewModel(
    private val podcastUseCases: ScreenLoadingCoordinator,
    private val getPodcastListUseCase: PodcastFetcher,
    private val filterPodcastShowsUseCase: c_2,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val getExperimentBooleanUseCase: StickyFlagResolver,
    private val observeFeaturedPodcastUseCase: ContentDispatcher,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val alertDialogManager: AlertDialogController,
    private val downloadDialogUiStateProvider: DelegatingHandler,
    private val stringResourceProvider: StringResourceProvider
) : BaseMviViewModel(), DefaultLifecycleObserver {
    /**
     * Second place findShowById looks, used only when no entry in shows has the requested id.
     */
    private var featuredPodcast: FeaturedPodcast? = null
    /**
     * Searched first by findShowById; a null value is treated as an empty list, not an error.
     */
    private var shows: ArrayList<PodcastEpisode>? = null
    /**
     * Consumed by ToggleBookmarkAction, which always clears it, whether or not the user confirmed.
     */
    private var pendingEpisode: PodcastDownloadUiParam? = null
    /**
     * Replaced on every refresh after the old job is cancelled; onCleared cancels it as well.
     */
    private var contentJob: Job? = null
    /**
     * Cancelled before each relaunch in onResume and refresh, and set to null in onPause, so these
     * paths keep at most one such job alive.
     */
    private var refreshJob: Job? = null

    /**
     * Both coroutines start when the view model is built, before any lifecycle callback runs.
     */
    init {
        viewModelScope.launch(block = PodcastWarmupCoroutine(this, null, 0))
        viewModelScope.launch(block = PodcastWarmupCoroutine(this, null, 3))
    }

    /**
     * The show list is built only when the section is enabled and categories have loaded
     * successfully. In every other case null is passed, so switching the section off clears any
     * list already shown.
     */
    suspend fun updateContinueListening(enabled: Boolean) {
        val categoriesState = (getState().uiState.value as PodcastUIState).categoriesState
        val showList: ShowListUiModel? = if (!enabled || categoriesState !is PodcastCategoriesSuccess) {
            null
        } else {
            val selectedFilterId: String? = (getState().uiState.value as PodcastUIState).selectedFilterId
            buildShowListState(selectedFilterId, categoriesState.categories)
        }
        this.reduceState(ShowListStateUpdate(enabled, showList, 11))
    }

    /**
     * Both feature flags are read once, when the initial state is built. Categories always start
     * in the loading state.
     */
    override fun getInitialState(): UiState {
        val isContinueListeningEnabled = getExperimentBooleanUseCase.resolveSticky(
            StickyFlagParam(RemoteConfigKey.AMPLITUDE_PLAY_HOME_CONTINUE_LISTENING_SECTION_ENABLED, false)
        )
        val isAllShowsPortfolioEnabled = getExperimentBooleanUseCase.resolveSticky(
            StickyFlagParam(RemoteConfigKey.LEGACY_PODCASTS_ALL_SHOWS_PORTFOLIO_ENABLED, false)
        )
        val d: PodcastUIState = PodcastUIState(
            categoriesState = PodcastCategoriesLoading,
            isContinueListeningEnabled = isContinueListeningEnabled,
            isAllShowsPortfolioEnabled = isAllShowsPortfolioEnabled
        )
        return d
    }

    /**
     * Any ViewAction that is not a ReaderIntentBase fails the cast here with a ClassCastException.
     */
    override fun handleAction(action: ViewAction) {
        this.processAction(action as ReaderIntentBase)
    }

    /**
     * Matching is exact and untrimmed. For example, id "a" matches a show whose podcast id is "a"
     * but not one whose id is " a ". The featured podcast is checked only if no show matches.
     */
    fun findShowById(id: String): Podcast? {
        val showList: List<PodcastEpisode> = this.shows ?: emptyList()
        val podcast: Podcast? = showList.firstOrNull { it.podcast.id == id }?.podcast
        if (podcast != null) {
            return podcast
        } else {
            val featuredPodcastValue = this.featuredPodcast
            val featured: Podcast? = featuredPodcastValue?.podcast
            return if (featured != null && featured.id == id) {
                featured
            } else {
                null
            }
        }
    }

    /**
     * Type checks run in order and the first match wins; each branch launches at most one
     * coroutine and returns. ShowListFilterSelected is dropped while a refresh is in progress, and
     * DeleteDialogClose is dropped while categories are still loading.
     */
    fun processAction(action: ReaderIntentBase) {
        if (action is ColumnScope2) {
            viewModelScope.launch(block = ActionCoroutine(this, null, 8))
            return
        }
        if (action is ReaderCommand) {
            viewModelScope.launch(block = ActionCoroutine(9, this, action, null))
            return
        }
        if (action is ReaderEventBase) {
            viewModelScope.launch(block = ActionLaunchTask(16, this, action, null))
            return
        }
        if (action is ReaderActionRunner) {
            viewModelScope.launch(block = SubscriberRegistry(21, this, action, null))
            return
        }
        if (action is ReaderActionFunction) {
            viewModelScope.launch(block = ActionCoroutine(this, null, 10))
            return
        }
        if (action is ShowListFilterSelected) {
            if (!(getState().uiState.value as PodcastUIState).isRefreshing) {
                viewModelScope.launch(block = PodcastWarmupCoroutine(this, null, 4))
                return
            }
            return
        }
        if (action is DeleteDialogClose) {
            if ((getState().uiState.value as PodcastUIState).categoriesState != PodcastCategoriesLoading) {
                viewModelScope.launch(block = PodcastWarmupCoroutine(this, null, 5))
                return
            }
            return
        }
        // The fields of the download parameter are unpacked so the job receives the episode id,
        // collection type and both indexes separately.
        if (action is OpenPodcastDetailAction) {
            val item: PodcastDownloadUiParam = action.downloadParam
            val item2: String = item.episodeId
            val item3: String = item.collectionType
            val item4: Int = item.itemIndex
            val item5: Int = item.sectionIndex
            viewModelScope.launch(block = EpisodeDownloadJob(this, item2, item3, item4, item5, null, 1))
            return
        }
        if (action is ToggleBookmarkAction) {
            // On confirmation, the stored episode goes through the normal selection path with
            // checkWifi set to false, so no Wi-Fi check is repeated. If nothing was pending,
            // nothing is launched.
            if (action.confirmed) {
                val podcastDownloadUiParamValue = this.pendingEpisode
                if (podcastDownloadUiParamValue != null) {
                    this.launchEpisodeSelection(
                        podcastDownloadUiParamValue.episodeId,
                        podcastDownloadUiParamValue.itemIndex,
                        podcastDownloadUiParamValue.sectionIndex,
                        podcastDownloadUiParamValue.collectionType,
                        false
                    )
                }
            }
            this.pendingEpisode = null
            this.reduceState(DownloadActionWrapper(9))
            return
        }
        // The dialog is dismissed at once, before the job starts. The user's choice is passed to
        // the job as its first argument.
        if (action is MobileDownloadWarningDialogResult2) {
            val a = action.isConfirmed
            this.alertDialogManager.dismiss()
            viewModelScope.launch(
                block = WifiAwareEpisodeDownloadJob(
                    a,
                    this,
                    action.episodeId,
                    action.collectionType,
                    action.itemIndex,
                    action.sectionIndex,
                    null,
                    0
                )
            )
            return
        }
        // NavigateToArticleAction is the last accepted type; anything else that got past the cast
        // ends here with an exception.
        if (action !is NavigateToArticleAction) {
            throw NoWhenBranchMatchedException()
        }
        viewModelScope.launch(block = FeedSuspendLambda(this, action, null, 14))
    }

    /**
     * Only contentJob is cancelled explicitly. Other launched coroutines are children of
     * viewModelScope, which the library cancels when the view model is cleared.
     */
    override fun onCleared() {
        this.contentJob?.cancel(null)
    }

    /**
     * Periodic refresh work stops while the screen is paused; onResume starts it again.
     */
    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        this.refreshJob?.cancel(null)
        this.refreshJob = null
    }

    /**
     * Every resume records a screen view and a page-view event, then replaces any running refresh
     * job with a new one.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        val screenSource = ScreenSource.FOR_YOU_ALL_TOPICS
        this.screenManager.trackScreen("podcast", "podcasts")
        this.analyticsRepository.trackEvent(PageViewEvent(), null)
        this.refreshJob?.cancel(null)
        this.refreshJob = viewModelScope.launch(block = PodcastWarmupCoroutine(this, null, 1))
    }

    /**
     * A failed fetch is logged and its throwable goes to handleLoadError. An empty list goes there
     * with null, so no analytics error is sent for it. A show list is built only when
     * isShowListEnabled is set; otherwise null is passed with the categories.
     */
    suspend fun loadPodcastList(forceRefresh: Boolean) {
        val result = getPodcastListUseCase.fetchPodcastList(PodcastListParams(forceRefresh))
        val error = result.exceptionOrNull()
        var listState: ShowListUiModel? = null
        if (error != null) {
            ErrorLogger.logger.error(error, "Failed to load podcast list")
            this.handleLoadError(error)
            return
        }
        // getOrThrow cannot throw here, because the failure case has already returned.
        val podcasts: List<PodcastCategory> = result.getOrThrow()
        ErrorLogger.logger.debug("Podcasts with category wise $podcasts")
        if (podcasts.isEmpty()) {
            this.handleLoadError(null)
            return
        }
        if ((getState().uiState.value as PodcastUIState).isShowListEnabled) {
            val selectedTabValue: String? = (getState().uiState.value as PodcastUIState).selectedFilterId
            listState = this.buildShowListState(selectedTabValue, podcasts)
        }

        this.reduceState(PodcastListStateUpdate(podcasts, listState, 1))
    }

    /**
     * loadPodcastList is awaited first, so both jobs restart only after the list state has been
     * reduced. Each old job is cancelled before its replacement is launched.
     */
    suspend fun refresh(forceRefresh: Boolean) {
        this.loadPodcastList(forceRefresh)
        this.contentJob?.cancel(null)
        this.contentJob = viewModelScope.launch(block = PodcastWarmupCoroutine(this, null, 2))
        this.refreshJob?.cancel(null)
        this.refreshJob = viewModelScope.launch(block = PodcastWarmupCoroutine(this, null, 1))
    }

    /**
     * The arguments are passed on in a different order: param, listItem, selectedTab, then
     * itemIndex.
     */
    fun launchEpisodeJob(selectedTab: Int, param: String, listItem: String, itemIndex: Int): Job {
        return viewModelScope.launch(
            block = PodcastEpisodeAction(
                this,
                param,
                listItem,
                selectedTab,
                itemIndex,
                null,
            )
        )
    }

    /**
     * Shared entry point for starting an episode download. checkWifi is passed through as the
     * first argument to WifiAwareEpisodeDownloadJob.
     */
    fun launchEpisodeSelection(
        episodeId: String,
        itemIndex: Int,
        sectionIndex: Int,
        collectionType: String,
        checkWifi: Boolean
    ): Job {
        return viewModelScope.launch(
            block = WifiAwareEpisodeDownloadJob(
                checkWifi,
                this,
                episodeId,
                collectionType,
                itemIndex,
                sectionIndex,
                null,
                1,
            )
        )
    }

    /**
     * seenIds is shared across all categories, so the first category that lists a show keeps it.
     * Example: category "News " has show ids " a " and "b" (blank title), and category "All" has
     * show id "a". The result is one item, id "a" with category "News". "b" is dropped for its
     * blank title, and the second "a" is dropped as a repeat. The tabs are "all" plus "News".
     */
    suspend fun buildShowListState(selectedFilterId: String?, categories: List<PodcastCategory>): ShowListUiModel {
        // Shows are deduplicated by id across all categories
        val seenIds = mutableSetOf<String>()

        val podcastItems = categories.flatMap { category ->
            val categoryName = category.name.trim()

            category.shows.mapNotNull { podcastItem ->
                val podcastId = podcastItem.id.trim().takeIf { id -> id.isNotEmpty() } ?: return@mapNotNull null
                val podcastTitle = podcastItem.title.trim().takeIf { t -> t.isNotEmpty() } ?: return@mapNotNull null
                // A description that is blank after trimming falls back to the trimmed summary; if
                // both are empty, the description is null.
                val description = podcastItem.description.trim().ifEmpty { podcastItem.summary.trim() }
                    .takeIf { d -> d.isNotEmpty() }
                // The image URL is not trimmed; it is only set to null when blank.
                val imageUrl = podcastItem.imageUrl.takeIf { img -> img.isNotBlank() }
                // A missing or blank slug falls back to the trimmed id.
                val slug = podcastItem.slug?.trim()?.takeIf { slug -> slug.isNotEmpty() } ?: podcastId

                PodcastFeedItem(
                    type = "SHOW_ITEM",
                    id = podcastId,
                    title = podcastTitle,
                    description = description,
                    imageUrl = imageUrl,
                    slug = slug,
                    categories = listOfNotNull(categoryName.takeIf { c -> c.isNotEmpty() }),
                    category = categoryName.takeIf { c -> c.isNotEmpty() }
                )
            }.filter { feedItem ->
                val id = feedItem.id?.trim().orEmpty()
                // seenIds.add returns false for an id already seen, which filters out repeats.
                // Because of short-circuiting, an empty id is never added to the set.
                id.isNotEmpty() && seenIds.add(id)
            }
        }

        // Only the label of the "all" tab is localised; its id stays the fixed string "all".
        val allLabel = stringResourceProvider.getStringResource(R.string.podcasts_show_list_filter_all)

        val tabFilters = categories.mapNotNull { category ->
            val name = category.name.trim().takeIf { id -> id.isNotEmpty() } ?: return@mapNotNull null

            // A category named "all" in any letter case is skipped so it does not repeat the fixed
            // first tab; category tabs use the trimmed name as both id and label.
            if (!name.equals("all", ignoreCase = true))
                PodcastFeedFilter(name, name, false)
            else
                null
        }

        // The "all" tab always comes first and is the only one flagged true; the requested
        // selectedFilterId goes to the filter call next to it.
        val filterTabs = listOf(PodcastFeedFilter("all", allLabel, true)) + tabFilters

        // The filter call returns the chosen filter id, the filter state, the full items, the
        // filters and the visible items. All five are passed unchanged to buildShowListUiModel.
        val filterResult = c_2.p(
            ShowFilterParams(
                podcastItems,
                filterTabs,
                selectedFilterId
            )
        ) as ShowFilterResult

        return buildShowListUiModel(
            filterResult.selectedFilterId,
            filterResult.filterState,
            filterResult.items,
            filterResult.filters,
            filterResult.visibleItems
        )
    }

    /**
     * Which of the two state updates is applied depends only on current network availability. The
     * throwable only decides whether an analytics error is also sent.
     */
    suspend fun handleLoadError(c: Throwable?) {
        if (this.checkIsNetworkAvailableUseCase.isNetworkAvailable()) {
            this.reduceState(DownloadActionWrapper(11))
        } else {
            this.reduceState(DownloadActionWrapper(12))
        }

        // Report the error to analytics
        c?.let {
            // The throwable is mapped into a display error with the podcast source before it is
            // tracked.
            val displayError = ErrorProcessor.process(it)
                .toDisplayError(ErrorSource.PODCAST)

            analyticsRepository.trackError(ErrorEvent(displayError))
        }
    }

    suspend fun showEpisodeDownloadDialog(
        episodeId: String,
        showWarning: Boolean,
        error: DisplayError?,
        collectionType: String,
        itemIndex: Int,
        sectionIndex: Int,
    ) {
        var effectiveError: DisplayError? = error
        // When the caller gives no error, the error on the stored download request for this
        // episode is used. If there is no stored request, the dialog gets null.
        if (effectiveError == null) {
            val downloadUseCases = podcastUseCases.downloadUseCases as n_2
            val repository = downloadUseCases.a_3 as PodcastDownloadRepository
            val status = repository.getDownloadRequest(episodeId, ContentType.PODCAST_EPISODE)
            effectiveError = status?.error
        }

        // Both callbacks carry the same episode data and differ only in their trailing integer.
        // The first is passed as the confirm action and the second as the cancel action.
        val onConfirm = EpisodeDownloadDialogCallback(this, episodeId, collectionType, itemIndex, sectionIndex, 1)
        val onCancel = EpisodeDownloadDialogCallback(this, episodeId, collectionType, itemIndex, sectionIndex, 2)

        val dialog = downloadDialogUiStateProvider.createDialogState(
            showWarning,
            effectiveError,
            onConfirm,
            onCancel
        )

        alertDialogManager.show(dialog)
    }

    companion object {
        /**
         * A fixed display error with the podcast source and an internal error type, built once for
         * the whole class.
         */
        val loadError = DisplayError(
            ErrorSource.PODCAST,
            ApiErrorException(ErrorType.INTERNAL_ERROR)
        )
    }
}
