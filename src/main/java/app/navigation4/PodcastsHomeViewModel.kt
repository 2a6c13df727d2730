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
import app.podcast2.FilterPodcastShowsUseCase
import app.dialog.AlertDialogManager
import app.download.CacheManager
import app.error.ContentType
import app.error.DisplayError
import app.error.ErrorCode
import app.failures.toAppError
import download.DownloadType as DownloadTaskId
import model.DownloadNetworkOption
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
import podcast.PodcastFeedFilter as FilterChip
import podcast.PodcastCategory
import podcast.PodcastFeedItem
import app.podcast.PodcastHomeContent
import app.podcast2.PodcastCatalog
import app.podcast2.PodcastListRequest
import app.podcast2.ShowFilterParams
import app.podcastlist.CollectionLink
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam
import app.usecases.PodcastUseCases
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.podcast.ObserveFeaturedPodcastUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sdk.error.SdkBaseException
import app.navigation.NavigationController
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.model.article.SymeZaData
import app.podcast.AudioMetadata
import app.navigation.NavigationRoute
import app.podcast.ui.FeaturedPodcastUiModel
import audio.PlayableAudioContent
import android.os.Bundle
import kotlinx.coroutines.flow.collect

class PodcastsHomeViewModel(
    private val podcastUseCases: PodcastUseCases,
    private val getPodcastListUseCase: PodcastCatalog,
    private val filterPodcastShowsUseCase: FilterPodcastShowsUseCase,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val getExperimentBooleanUseCase: GetStickyFlagUseCase,
    private val observeFeaturedPodcastUseCase: ObserveFeaturedPodcastUseCase,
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
    /** The featured podcast as the config last named it; null while it names none. */
    private var featured: RemoteConfig.FeaturedPodcast? = null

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
        ) == true,
        isLegacyAllShowsPortfolioEnabled = getExperimentBooleanUseCase.getStickyFlag(
            StickyFlagParam(RemoteConfigKey.LEGACY_PODCASTS_ALL_SHOWS_PORTFOLIO_ENABLED, false)
        ) == true,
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
            is BookmarkToggleLambda -> viewModelScope.launch { playFeaturedEpisode() }
            is PlayAudioAction -> viewModelScope.launch { playEpisode(action) }
            is OpenPodcastDetail -> viewModelScope.launch { openPodcastDetail(action.podcastIdOrSlug) }
            is ShowListFilterSelected -> viewModelScope.launch { selectShowListFilter(action.filterId) }
            is EpisodeTeaserRubricData -> viewModelScope.launch { openFeaturedPodcastDetail() }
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
                viewModelScope.launch {
                    saveEpisode(
                        action.changeDownloadPreferenceToWifiAndMobile,
                        action.downloadId,
                        action.collectionType,
                        action.contentPosition,
                        action.collectionPosition,
                        0,
                    )
                }
            }

            is DownloadAction -> {
                val params = action.param
                viewModelScope.launch {
                    toggleEpisodeDownload(
                        params.episodeId,
                        params.collectionType,
                        params.contentPosition,
                        params.collectionPosition,
                    )
                }
            }
            is OpenEpisodeArticle -> viewModelScope.launch { dispatchEvent(NavigateToArticle(action.articleId)) }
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
        analyticsRepository.trackEvent(PageViewEvent(), null)
        resumeJob?.cancel()
        resumeJob = viewModelScope.launch { refreshOnResume() }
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
        refreshJob = viewModelScope.launch { observeFeaturedPodcast() }
        resumeJob?.cancel()
        resumeJob = viewModelScope.launch { refreshOnResume() }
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
    ): Job = viewModelScope.launch {
        // The download preference decides: Wi-Fi only (the default) holds the episode back off Wi-Fi.
        val wifiOnly = podcastUseCases.networkPreferences.getDownloadNetworkPreference() == DownloadNetworkOption.WifiOnly
        podcastUseCases.podcastRepo.startDownload(episodeId, DownloadTaskId.PODCAST_EPISODE, wifiOnly = wifiOnly)
    }

    private fun launchEpisodeAction(
        episodeId: String,
        contentPosition: Int,
        collectionPosition: Int,
        collectionType: String,
        wifiOnly: Boolean,
    ): Job = viewModelScope.launch {
        saveEpisode(
            wifiOnly,
            episodeId,
            collectionType,
            contentPosition,
            collectionPosition,
            1,
        )
    }

    private suspend fun buildPodcastsState(
        selectedShowFilterId: String?,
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
                            type = "SHOW_ITEM",
                            id = podcast.id.trim().takeIf { it.isNotEmpty() },
                            title = podcast.title.trim().takeIf { it.isNotEmpty() },
                            slug = podcast.slug.orEmpty().trim().ifEmpty { podcast.tegID.trim() }.takeIf { it.isNotEmpty() },
                            description = podcast.shortDescription.takeIf { it.isNotBlank() },
                            imageUrl = podcast.coverUrl.trim().takeIf { it.isNotEmpty() } ?: podcast.id.trim(),
                            topics = listOfNotNull(category),
                            categoryId = category,
                        )
                    }
                    .filter { item ->
                        val audioId = item.id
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
            filterResult.defaultFilterId,
            filterResult.visibleShows,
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
                    displayError = error.toAppError().wrapFeatureError(ContentType.PODCAST),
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
                { dispatchAction(MobileDownloadWarningDialogResult(contentId, contentPosition, collectionPosition, title, true)) },
                { alertDialogManager.dismiss() },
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
                selectedShowFilterId = (this.state.value as PodcastUiState).selectedShowListFilterId,
                podcastsByCategoryList = state.podcastCategoryList,
            )
        }
        updateState { it.copy(isLegacyAllShowsPortfolioEnabled = enabled, showListPortfolio = podcastsState) }
    }

    /**
     * Acts on the events that the tab host hands back while the legacy tab shows: a show's detail
     * and an article open on the navigation graph that holds them, the paywall above the main
     * screen. Play events are the player's: the player's own controller takes them, not this
     * screen.
     */
    fun handleEvent(event: UiEventBase2) {
        when (event) {
            is OpenPodcastDetailEvent -> NavigationController.navigateTo(
                PodcastsRoute(
                    R.id.navigationPodcastDetail,
                    Bundle().apply {
                        putString("param_podcast_slug", event.podcast.contentId)
                        event.defaultSeason?.let { putInt("param_default_podcast_season", it) }
                    },
                ),
            )
            is NavigateToArticle -> NavigationController.navigateTo(
                PodcastsRoute(
                    R.id.navigationArticleDetail,
                    Bundle().apply { putParcelable("param_article_load_data", SymeZaData(event.articleId)) },
                ),
            )
            is NavigateToPaywall -> NavigationController.navigateTo(PodcastsRoute(R.id.paywallScreen, null))
            else -> Logger.debug("Podcasts event for the player: $event")
        }
    }

    /** A destination of the app's graphs, with its arguments. */
    private class PodcastsRoute(override val destinationId: Int, override val arguments: Bundle?) : NavigationRoute

    /** Plays the featured episode, alone in its queue, once its record is loaded. */
    private fun playFeaturedEpisode() {
        val record = homeContent?.featuredShow ?: return
        val podcast = featured ?: return
        val content = PlayableAudioContent(record, podcastMetadata(podcast.podcastId, podcast.title, podcast.description, podcast.image, ""))
        dispatchEvent(PlayAudioEvent(0, "featured_podcasts", listOf(content), content))
    }

    /** Plays an episode of the loaded list, with that list as the queue; an unknown id plays nothing. */
    private fun playEpisode(action: PlayAudioAction) {
        val episodes = shows ?: return
        val episode = episodes.firstOrNull { it.id == action.episodeId } ?: return
        dispatchEvent(
            PlayAudioEvent(action.collectionPosition, action.playlistType, episodes, PlayableAudioContent(episode.record, episode.metadata)),
        )
    }

    /** Opens the detail of a loaded show, found by its id or its slug. */
    private fun openPodcastDetail(podcastIdOrSlug: String) {
        val state = (state.value as PodcastUiState).podcastsState as? PodcastCategoriesSuccess ?: return
        val podcast = state.podcastCategoryList.asSequence().flatMap { it.podcasts.asSequence() }
            .firstOrNull { it.id == podcastIdOrSlug || it.slug == podcastIdOrSlug } ?: return
        val slug = podcast.slug?.takeIf { it.isNotBlank() } ?: podcast.id
        dispatchEvent(OpenPodcastDetailEvent(podcastMetadata(slug, podcast.title, podcast.description, podcast.coverUrl, podcast.category), null))
    }

    /** Opens the featured podcast's show. */
    private fun openFeaturedPodcastDetail() {
        val podcast = featured ?: return
        dispatchEvent(OpenPodcastDetailEvent(podcastMetadata(podcast.podcastId, podcast.title, podcast.description, podcast.image, ""), null))
    }

    private fun podcastMetadata(id: String, title: String, description: String, image: String, topic: String) =
        AudioMetadata(id, id, title, topic, "", "", "", "", null, description, 0, null, null, image, null, null, null)

    /** Shows the all-shows list under another filter chip, rebuilt from the loaded categories. */
    private suspend fun selectShowListFilter(filterId: String) {
        val podcastsState = (state.value as PodcastUiState).podcastsState as? PodcastCategoriesSuccess
        updateState { it.copy(selectedShowListFilterId = filterId) }
        if (podcastsState == null || !(state.value as PodcastUiState).isLegacyAllShowsPortfolioEnabled) return
        val showList = buildPodcastsState(filterId, podcastsState.podcastCategoryList)
        updateState { it.copy(showListPortfolio = showList) }
    }

    /** Keeps the featured card on the podcast that the config names, as it changes. */
    private suspend fun observeFeaturedPodcast() {
        observeFeaturedPodcastUseCase().collect { podcast ->
            featured = podcast
            updateState {
                it.copy(
                    featuredPodcast = podcast?.let { p ->
                        FeaturedPodcastUiModel(
                            episodeId = p.episodeId,
                            promoHeadline = p.promoHeadline,
                            title = p.title,
                            description = p.description,
                            imageUrl = p.image,
                        )
                    },
                )
            }
        }
    }

    /** On each return to the screen, the all-shows list follows its flag again. */
    private suspend fun refreshOnResume() {
        refreshContinueListening(
            getExperimentBooleanUseCase.getStickyFlag(
                StickyFlagParam(RemoteConfigKey.LEGACY_PODCASTS_ALL_SHOWS_PORTFOLIO_ENABLED, false)
            ) == true
        )
    }

    /**
     * The download button of an episode: a download that is there (queued or done) asks first
     * whether to remove it, a failed one shows its error, and none starts one.
     */
    private suspend fun toggleEpisodeDownload(
        episodeId: String,
        collectionType: String,
        contentPosition: Int,
        collectionPosition: Int,
    ) {
        val info = podcastUseCases.podcastRepo.getDownloadInfo(episodeId, DownloadTaskId.PODCAST_EPISODE)
        when {
            info == null -> launchEpisodeTask(contentPosition, episodeId, collectionType, collectionPosition)
            info.error != null -> showDownloadDialog(episodeId, false, info.error, collectionType, contentPosition, collectionPosition)
            else -> {
                pendingEpisode = PodcastDownloadUiActionParam(contentPosition, episodeId, collectionType, collectionPosition)
                updateState { it.copy(showDeleteDownloadDialog = true) }
            }
        }
    }

    /**
     * kind 0, the answer of the mobile-data dialog: the download starts (over any network when
     * the user allowed it). kind 1: with wifiOnly the episode waits for the user's confirmation in
     * the delete sheet; without, a download that is there is removed and else one starts.
     */
    private fun saveEpisode(
        wifiOnly: Boolean,
        episodeId: String,
        collectionType: String,
        contentPosition: Int,
        collectionPosition: Int,
        kind: Int,
    ) {
        val repository = podcastUseCases.podcastRepo
        if (kind == 0) {
            repository.startDownload(episodeId, DownloadTaskId.PODCAST_EPISODE, wifiOnly = !wifiOnly)
            return
        }
        if (wifiOnly) {
            pendingEpisode = PodcastDownloadUiActionParam(contentPosition, episodeId, collectionType, collectionPosition)
            updateState { it.copy(showDeleteDownloadDialog = true) }
        } else if (repository.getDownloadInfo(episodeId, DownloadTaskId.PODCAST_EPISODE) != null) {
            repository.cancelDownload(episodeId)
        } else {
            launchEpisodeTask(contentPosition, episodeId, collectionType, collectionPosition)
        }
    }
}
