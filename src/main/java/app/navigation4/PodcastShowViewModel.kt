/*
 * Drives a podcast show page. It resolves the show from saved-state arguments: either a passed
 * podcast object, or an id or slug to fetch. It builds a paged, mapped stream of episodes and
 * turns view actions into repository calls, dialogs, navigation events and analytics. Every
 * episode load goes through loadEpisodes, which uses the held podcast or loads it, and calls
 * onPodcastLoaded to refresh navigation info, sponsorship and page tracking. It then bumps a
 * paging generation and publishes a new inner Flow into episodes. Each mapped episode feeds the
 * seen-id, audio-id and tracked-article sets, which drive position lookups, audio sync and
 * related-article tracking through single replaceable jobs.
 */
package app.navigation4

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import analytics.info.EventDetailInfo
import app.dialog.AlertDialogManager
import app.analytics.AnalyticsRepository
import app.analytics.event.PageViewEvent
import app.analytics.events5.SponsorshipClickEvent
import app.articles.ArticleStub
import app.article.ui.StringResourceProvider
import app.core.model.FeatureErrorCode
import app.download.CacheManager
import app.error.DisplayError
import app.impressions.ImpressionBuffer
import app.impressions.ImpressionEvent
import app.impressions.ImpressionSource
import app.logging.Logger
import app.mvi.BaseMviViewModel
import app.mvi.ViewAction
import app.navigation.ScreenManager
import app.paging.PagingErrorReporter
import app.task2.DownloadState2
import app.welredor.CloseableHandle
import app.welredor.PageViewIdProvider
import app.welredor.WelredorConfigProvider
import app.welredor.WelredorPageInfo
import app.welredor.WelredorReadiness
import app.welredor.WelredorTracker
import app.welredor.trackWelredorPage
import podcast.Podcast
import app.podcast.PodcastDetailHeaderColor
import podcast.Episode
import app.podcast.mapper.toEpisodeUiModel
import app.podcast.ui.EpisodeUiModel
import app.podcastheader.PodcastHeader
import app.podcast2.EpisodesPagingRequest
import app.podcast2.PodcastArticleRelationRequest
import app.podcast2.ById
import app.podcast2.BySlug
import app.podcast2.PodcastShowUseCases
import app.podcast2.PodcastArticleRelationUseCase
import app.podcast3.ShowEpisodeRepository
import app.remoteconfig2.RemoteConfigSource
import app.sponsorship.tracking.SponsorshipImpressionEvent
import app.sponsorship.SponsorshipAdTarget
import app.broadcast.Sponsorship
import app.foryou.SponsorshipSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import download.DownloadType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import items.PodcastEpisodeItem
import podcasts.PodcastEpisode
import podcasts.PodcastShow
import kotlinx.coroutines.launch

/**
 * Implements DefaultLifecycleObserver so onResume runs once this object is added to a lifecycle.
 * The saved-state handle is read only during construction, for the slug, podcast object and
 * default season.
 */
class PodcastShowViewModel(
        private val mainDispatcher: CoroutineDispatcher,
        savedStateHandle: SavedStateHandle,
        private val podcastShowUseCases: PodcastShowUseCases,
        private val podcastEpisodesRepository: ShowEpisodeRepository,
        private val getPodcastArticleRelationUseCase: PodcastArticleRelationUseCase,
        private val configRepository: RemoteConfigSource,
        private val analyticsRepository: AnalyticsRepository,
        private val screenManager: ScreenManager,
        private val pagingErrorReporter: PagingErrorReporter,
        private val alertDialogManager: AlertDialogManager,
        private val downloadDialogUiStateProvider: CacheManager,
        private val stringResourceProvider: StringResourceProvider,
        private val pageViewIdManager: PageViewIdProvider,
        private val welredorConfigProvider: WelredorConfigProvider,
        private val welredorTracker: WelredorTracker,
        private val welredorReadinessChecker: WelredorReadiness,
    ) : BaseMviViewModel<PodcastDetailUIState, ViewAction, UiEventBase>(),
        DefaultLifecycleObserver {
        /**
         * Episode waiting on a permission answer. A granted PermissionResult downloads it and then
         * clears it, while a denial leaves it in place.
         */
        private var pendingEpisodeId: String? = null
        /**
         * Latest syncAudio launch. mapEpisode cancels it before starting another, so only the sync
         * with the newest full id list keeps running.
         */
        private var audioJob: Job? = null
        /**
         * Sponsorship fetch for the current podcast. It is cancelled before a new fetch starts, so
         * a slower, older result cannot overwrite the sponsorship in state.
         */
        private var showJob: Job? = null
        /**
         * Id that onPodcastLoaded last handled. A different incoming id triggers a rebuild of
         * navigation info and sponsorship.
         */
        private var currentPodcastId: String? = null
        /**
         * Set by fetchSponsorship when every attempt fails. It makes the next onPodcastLoaded
         * refetch even for the same podcast id.
         */
        private var sponsorshipFailed = false
        /**
         * Read and cleared on every onPodcastLoaded. When it is true for the same id, the call
         * counts as a reload.
         */
        private var needsRefresh = false
        /**
         * Allows at most one sponsorship impression event per podcast load. onPodcastLoaded resets
         * it when it refetches the sponsor.
         */
        private var hasTrackedImpression = false
        /**
         * Non-null after the first page tracking in onPodcastLoaded, which returns early
         * afterwards. Page tracking therefore happens once per instance until onCleared closes and
         * clears it.
         */
        private var playerHandle: CloseableHandle? = null
        /**
         * Latest trackRelatedArticles launch. Each relaunch cancels it first, so only one copy of
         * the tracked-id list is being sent at a time.
         */
        private var welredorJob: Job? = null
        private var seasonJob: Job? = null
        /**
         * Incremented by every loadEpisodes call. Example: loads 1 and 2 overlap, so
         * pagingGeneration is 2; load 1's callback compares 1 with 2 and leaves isLoading alone.
         */
        private var pagingGeneration = 0L
        /**
         * Used only when the podcast has no id to request by; see loadPodcast.
         */
        private val podcastSlug: String? = savedStateHandle.get<String>("param_podcast_slug")
        private var podcast: Podcast? = savedStateHandle.get<Podcast>("param_podcast_object")
        /**
         * Holds a season value, not a list index; seasonIndex converts it for the UI.
         */
        private var defaultSeason: Int? = savedStateHandle.get<Int?>("param_default_podcast_season")
        /**
         * Insertion-ordered content ids, used by episodePosition. A repeated id is not re-added,
         * so an episode keeps the position of its first sighting.
         */
        private val seenEpisodeIds = LinkedHashSet<String>()
        /**
         * Every audio id ever mapped. The whole list is sent on each sync, not just the new id.
         */
        private val audioIds = LinkedHashSet<String>()
        private val episodeOfflineStatuses = HashMap<String, DownloadState2?>()
        /** The episodes mapped for the list, by id and in list order: the player queues them. */
        private val loadedEpisodes = LinkedHashMap<String, Episode>()
        /**
         * Holds a flow of flows. Each load swaps in a new inner paging flow, so collectors must
         * switch to the newest one.
         */
        private val _episodes = MutableStateFlow<Flow<PagingData<EpisodeUiModel>>>(emptyFlow())
        val episodes = _episodes
        /**
         * Related article ids. Because add returns false for a duplicate, tracking is relaunched
         * only when a new article appears; resetPaging empties the set.
         */
        private val trackedPageIds = LinkedHashSet<String>()
        /**
         * Shared between loadEpisodes and onResume. Both read and write it only inside
         * synchronized on the buffer itself.
         */
        private val impressionBuffer = ImpressionBuffer(podcastShowUseCases.impressionTracker, viewModelScope)
        /**
         * Evaluated once at construction, so a later config change does not affect this instance.
         */
        private val playGlobalLaunchEnabled =
            podcastShowUseCases.remoteConfig.isEnabledOrDefault(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true)

        private companion object {
            val DARK_COLORS = PodcastDetailHeaderColor("#1A1A1A", "#1A1A1A")
            // Two delays allow up to three attempts, waiting 1000 ms and then 2000 ms, which is at
            // most 3000 ms of waiting in total.
            val RETRY_DELAYS_MS = listOf(1000L, 2000L)
        }

        /**
         * The first coroutine performs the initial, non-forced load. The second waits for
         * readiness and then sends whatever article ids are tracked at that moment, which may be
         * none if no episode has been mapped yet.
         */
        init {
            viewModelScope.launch {
                _episodes.value = loadEpisodes(isRefresh = false, forceReload = false)
            }
            if (hasRelatedContent()) {
                viewModelScope.launch {
                    welredorReadinessChecker.awaitReady()
                    welredorTracker.trackRelatedArticles(trackedPageIds.toList())
                }
            }
        }

        // Loads the sponsor, retrying after each delay in RETRY_DELAYS_MS while the request fails.
        private suspend fun fetchSponsorship(
            podcastId: String,
            context: String,
        ): Sponsorship? {
            // First attempt; the loop below runs only while the result is a failure.
            var result = podcastShowUseCases.sponsorRepository.getSponsor(podcastId)
            for (delayMs in RETRY_DELAYS_MS) {
                // Checked before waiting. Example: the first call fails, the loop waits 1000 ms
                // and retries; if that succeeds, the next iteration breaks without the 2000 ms
                // wait.
                if (!result.isFailure) break
                delay(delayMs)
                result = podcastShowUseCases.sponsorRepository.getSponsor(podcastId)
            }
            // Reflects only the final attempt, and is read by onPodcastLoaded to force a refetch.
            sponsorshipFailed = result.isFailure
            result.onSuccess { sponsor ->
                Logger.tag("LISKOV_AD_MODULE")
                Logger.debug("SponsorshipData [%s] %s ---> %s", "Show page", context, sponsor)
            }
            result.onFailure { error ->
                val message = "request failed: " + error.message
                Logger.tag("LISKOV_AD_MODULE")
                Logger.debug("SponsorshipData [%s] %s ---> %s", "Show page", context, message)
            }
            // Null on failure, so the state's sponsorship is cleared instead of keeping a stale
            // sponsor.
            return result.getOrNull()
        }

        // One-based position of the episode among those seen so far, or -1.
        private fun episodePosition(episodeId: String): Int {
            // -1 for an unseen id; otherwise the zero-based index plus one. Example: seen ids a,
            // b, c give position 3 for c.
            val index = seenEpisodeIds.indexOf(episodeId).takeIf { it != -1 }
            return if (index != null) index + 1 else -1
        }

        /**
         * Builds a stub from the episode's display fields under the related article id. A failure
         * is only logged, so the caller's coroutine does not fail.
         */
        private suspend fun cacheArticleStub(
            episode: EpisodeUiModel,
            articleId: String,
        ) {
            val stub =
                ArticleStub(
                    articleId,
                    episode.title,
                    episode.description,
                    episode.imageUrl,
                    episode.datePublishedRaw,
                    episode.isPremiumPodcast,
                )
            val result = podcastShowUseCases.articleRepository.cacheArticleStub(stub)
            result.exceptionOrNull()?.let { error ->
                Logger.error(error, "Failed to cache article stub for $articleId")
            }
        }

        /**
         * An explicit downloadState wins; otherwise the stored offline content's state is used,
         * which is null if nothing is stored. The dialog's two callbacks refresh or play this
         * episode.
         */
        suspend fun showDownloadDialog(
            episodeId: String,
            isDownloaded: Boolean,
            downloadState: DisplayError?,
        ) {
            val state =
                downloadState
                    ?: podcastShowUseCases.offlineContent.podcastRepo
                        .getDownloadInfo(episodeId, DownloadType.PODCAST_EPISODE)
                        ?.error
            val dialog =
                downloadDialogUiStateProvider.createDialogState(
                    isDownloaded,
                    state,
                    { refreshEpisode(episodeId) },
                    { playEpisode(episodeId) },
                )
            alertDialogManager.show(dialog)
        }

        override fun createInitialState(): PodcastDetailUIState {
            // The flag defaults to false. A show is treated as insider only when the flag is on
            // and the brand is exactly "INSIDER".
            val relatedContentGate =
                podcastShowUseCases.remoteConfig
                    .isEnabledOrDefault(RemoteConfigKey.UNIFIED_AV_SHOW_PAGE_ENABLED, false)
            val isInsiderPodcast = relatedContentGate && podcast?.showBrand == "INSIDER"
            // Without a passed podcast, the header starts empty and isLoading starts true until
            // loadPodcast fills both.
            val header =
                podcast?.let { PodcastHeader(it.title, it.description, it.coverUrl, it.availableSeasons.map(Number::toInt)) }
                    ?: PodcastHeader("", "", "", emptyList())
            val darkHeaderColors = if (isInsiderPodcast) DARK_COLORS else PodcastDetailHeaderColor("#F5F4EF", "#1A1A1A")
            // Falls back to index 0 when there is no podcast or the season is not in its list.
            val initialSeasonIndex = seasonIndex(defaultSeason)
            return PodcastDetailUIState(
                podcastHeader = header,
                isInitialLoading = podcast == null,
                headerColor = darkHeaderColors,
                defaultSeasonTabIndex = initialSeasonIndex,
                isUnifiedShowPageEnabled = relatedContentGate,
                isInsiderTheme = isInsiderPodcast,
            )
        }

        /**
         * Long-running work is launched in viewModelScope, so this returns immediately and results
         * arrive through state or events.
         */
        override fun handleAction(action: ViewAction) {
            when (action) {
                is ChangePageSelection -> {
                    viewModelScope.launch {
                        podcastEpisodesRepository.onPageSelectionChanged(action)
                    }
                }

                is Refresh -> {
                    viewModelScope.launch {
                        _episodes.value = loadEpisodes(isRefresh = true, forceReload = true)
                    }
                }

                is PlayPodcastEpisode -> {
                    playEpisode(action.episodeId)
                }

                is RetryLoading -> {
                    // A new list: its episodes load again, and the show first when it has not.
                    viewModelScope.launch {
                        _episodes.value = loadEpisodes(isRefresh = false, forceReload = false)
                    }
                }

                is DownloadEpisode -> {
                    // Passing false and null makes showDownloadDialog look up the stored download
                    // state.
                    val episodeId = action.episodeId
                    viewModelScope.launch {
                        showDownloadDialog(episodeId, false, null)
                    }
                }

                is DialogDismissed -> {
                    // The dialog is dismissed synchronously, before the repository hears about it.
                    alertDialogManager.dismiss()
                    viewModelScope.launch {
                        podcastEpisodesRepository.onDialogDismissed(action)
                    }
                }

                is PermissionResult -> {
                    if (action.granted) {
                        val episodeId = pendingEpisodeId
                        if (episodeId != null) {
                            viewModelScope.launch {
                                podcastEpisodesRepository.download(episodeId)
                            }
                            pendingEpisodeId = null
                        }
                    }
                    // The rationale is hidden whether permission was granted or denied.
                    updateState { it.copy(showPermissionRationale = false) }
                }

                is SelectSeason -> {
                    // Maps the list index to a season value; an out-of-range index gives null. The
                    // paging reset then reloads episodes for that season.
                    defaultSeason = podcast?.availableSeasons?.getOrNull(action.index)?.toInt()
                    resetPaging(isRefresh = false, showLoading = false)
                    val index = action.index
                    viewModelScope.launch {
                        analyticsRepository.trackEvent(SeasonSelectedEvent(index), null)
                    }
                }

                is OpenEpisodeArticle2 -> {
                    // Blank article ids are ignored. With the launch flag on, navigation is sent
                    // only after play returns inside the same coroutine.
                    if (action.articleId.isBlank().not()) {
                        if (playGlobalLaunchEnabled) {
                            viewModelScope.launch {
                                podcastEpisodesRepository.play(action.episodeId)
                                dispatchEvent(NavigateToArticle2(action.articleId))
                            }
                        } else {
                            dispatchEvent(NavigateToArticle2(action.articleId))
                        }
                    }
                }

                is EpisodeDisplayed -> {
                    val episode = action.episode
                    if (hasRelatedContent()) {
                        // A blank article id is treated as absent, so no stub is cached.
                        val articleId = episode.articleId?.takeUnless { it.isBlank() }
                        if (articleId != null) {
                            welredorJob?.cancel()
                            welredorJob = viewModelScope.launch {
                                welredorTracker.trackRelatedArticles(trackedPageIds.toList())
                            }
                            viewModelScope.launch {
                                cacheArticleStub(episode, articleId)
                            }
                        }
                    }
                }

                is SponsorshipClicked -> {
                    // A null url skips navigation, but the click is still tracked.
                    action.link?.let { dispatchEvent(OpenWebView(it)) }
                    val event =
                        SponsorshipClickEvent(EventDetailInfo(action.name))
                    viewModelScope.launch {
                        analyticsRepository.track(event)
                    }
                }

                is SponsorshipViewed -> {
                    // Set before launching, so a second view arriving before tracking completes is
                    // still ignored.
                    if (!hasTrackedImpression) {
                        hasTrackedImpression = true
                        val event =
                            SponsorshipImpressionEvent(action.source, action.name, state.value.navigationInfo?.id)
                        viewModelScope.launch {
                            analyticsRepository.track(event)
                        }
                    }
                }
            }
        }

        override fun onCleared() {
            playerHandle?.close()
            playerHandle = null
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            // Set first so that the page view below records this page as current and the one
            // before it as previous.
            screenManager.onPageChanged("podcast_show_page", "podcasts")
            val pageViewEvent =
                PageViewEvent(pageViewInfo = mapOf("page_name" to screenManager.currentScreen, "previous_page" to screenManager.previousPageName))
            analyticsRepository.trackEvent(pageViewEvent, null)
            if (hasRelatedContent()) {
                welredorJob?.cancel()
                welredorJob = viewModelScope.launch {
                    welredorTracker.trackRelatedArticles(trackedPageIds.toList())
                }
            }
            // Flush impressions buffered while the page was not visible.
            var impressionEvent: ImpressionEvent? = null
            // Builds the event under the lock but tracks it after releasing it. isRefresh is reset
            // so a refresh is reported once, and the items are left in place because only
            // loadEpisodes empties them.
            synchronized(impressionBuffer) {
                if (impressionBuffer.items.isNotEmpty()) {
                    val isRefresh = impressionBuffer.isRefresh
                    impressionBuffer.isRefresh = false
                    impressionEvent =
                        ImpressionEvent(
                            ImpressionSource.SHOW_PAGE,
                            impressionBuffer.items,
                            isRefresh,
                            impressionBuffer.scope,
                            false,
                        )
                }
            }
            impressionEvent?.let { impressionBuffer.tracker.track(it) }
        }

        /**
         * A null relation gives the UI model a null article id.
         */
        suspend fun attachArticleRelation(episode: Episode): EpisodeUiModel {
            val relation = getPodcastArticleRelationUseCase.execute(PodcastArticleRelationRequest(episode))
            return episode.toEpisodeUiModel(relation?.articleId())
        }

        fun playEpisode(episodeId: String) {
            // Ignored while the page is loading, so no playback starts before the podcast is
            // known.
            if (state.value.isInitialLoading) return
            viewModelScope.launch {
                podcastEpisodesRepository.play(episodeId)
            }
        }

        /**
         * Example: seasons [1, 2, 3] and season 3 give 2; season 5, a null season or no podcast
         * give 0.
         */
        fun seasonIndex(season: Int?): Int {
            val seasons = podcast?.availableSeasons?.map(Number::toInt)
            val idx = seasons
                ?.indexOf(season)
                ?.takeIf { it != -1 }
                ?: 0
            return idx
        }

        fun hasRelatedContent(): Boolean = state.value.isUnifiedShowPageEnabled

        /**
         * Runs for every episode of every page as paging maps data, so the sets below grow across
         * pages and reloads.
         */
        suspend fun mapEpisode(episode: Episode): EpisodeUiModel {
            seenEpisodeIds.add(episode.tegID)
            episode.audio?.id?.let { audioIds.add(it) }
            val uiModel = attachArticleRelation(episode)
            episodeOfflineStatuses[episode.id] = uiModel.downloadStatus
            loadedEpisodes[episode.id] = episode
            val articleId = uiModel.articleId?.takeUnless { it.isBlank() }
            // Relaunched only for a new, non-blank article when related content is enabled.
            if (hasRelatedContent() && articleId != null && trackedPageIds.add(articleId)) {
                welredorJob?.cancel()
                welredorJob = viewModelScope.launch {
                    welredorTracker.trackRelatedArticles(trackedPageIds.toList())
                }
            }
            // Restarted for every mapped episode with the cumulative id list, so the latest launch
            // carries all ids.
            audioJob?.cancel()
            audioJob = viewModelScope.launch {
                podcastEpisodesRepository.syncAudio(audioIds.toList())
            }
            return uiModel
        }

        fun onPodcastLoaded(loadedPodcast: Podcast) {
            // Example: the same id with needsRefresh true is a reload. The same id with
            // needsRefresh false and no failed sponsorship skips the block and goes straight to
            // the tracking check.
            val isReload = needsRefresh && loadedPodcast.id == currentPodcastId
            needsRefresh = false
            if (isReload || loadedPodcast.id != currentPodcastId || sponsorshipFailed) {
                currentPodcastId = loadedPodcast.id
                sponsorshipFailed = false
                hasTrackedImpression = false
                // The earlier fetch is cancelled before navigation info and the new fetch are set.
                showJob?.cancel()
                val navigationInfo =
                    ShowNavigationInfo(
                        "show",
                        loadedPodcast.showBrand,
                        loadedPodcast.slug,
                        loadedPodcast.title,
                        pageViewIdManager.pageViewId(),
                    )
                updateState { it.copy(navigationInfo = navigationInfo) }
                showJob = viewModelScope.launch {
                    val sponsorship = fetchSponsorship(loadedPodcast.id, loadedPodcast.title)
                    // The sponsor slot's ad target, with the sponsor (as the other version's
                    // app/player/ui/PlaylistSyncTask.kt sets them): the page view; no ad unit.
                    val adTarget = SponsorshipAdTarget(null, emptyMap(), navigationInfo.id, null)
                    updateState { it.copy(sponsorship = sponsorship, sponsorshipAdTarget = adTarget) }
                }
            }
            // Page tracking is done once; later loads, including of another podcast, stop here.
            if (playerHandle != null) return
            val pageInfo =
                WelredorPageInfo(
                    loadedPodcast.title,
                    if (loadedPodcast.showBrand == "INSIDER") {
                        "https://www.publisher.example/insider"
                    } else {
                        "https://www.publisher.example/audio/podcasts"
                    },
                )
            playerHandle = trackWelredorPage(welredorTracker, pageInfo, welredorConfigProvider, welredorReadinessChecker)
        }

        fun refreshEpisode(episodeId: String): Job =
            viewModelScope.launch {
                podcastEpisodesRepository.refreshEpisode(episodeId)
            }

        /**
         * Uses the held podcast directly, or loads it while showing loading. A failed or
         * impossible load ends in an empty flow.
         */
        suspend fun loadEpisodes(
            isRefresh: Boolean,
            forceReload: Boolean,
        ): Flow<PagingData<EpisodeUiModel>> {
            val currentPodcast = podcast
            val loadedPodcast =
                if (currentPodcast != null) {
                    onPodcastLoaded(currentPodcast)
                    currentPodcast
                } else {
                    updateState { it.copy(isInitialLoading = true) }
                    loadPodcast(forceRefresh = false)
                }
            // A prefetch from an earlier load is cancelled even when this load skips prefetching.
            seasonJob?.cancel()
            seasonJob = null
            val generation = ++pagingGeneration
            // Clears buffered items for the new list. isRefresh stays true once any forced reload
            // happens, until onResume reports it.
            synchronized(impressionBuffer) {
                impressionBuffer.items = emptyList()
                impressionBuffer.isRefresh = impressionBuffer.isRefresh || forceReload
            }
            val podcastId = loadedPodcast?.id
            val pagingDataFlow: Flow<PagingData<EpisodeUiModel>> =
                if (loadedPodcast == null || podcastId == null) {
                    emptyFlow()
                } else {
                    val season = defaultSeason
                    // A forced refresh skips the prefetch, and its page callback then never clears
                    // isLoading.
                    val skipSeasonPrefetch = isRefresh && forceReload
                    if (!skipSeasonPrefetch) {
                        seasonJob = viewModelScope.launch {
                            podcastEpisodesRepository.prefetchSeason(podcastId, season)
                        }
                    }
                    val pageSize = configRepository.getEpisodesPageSize()
                    val request =
                        EpisodesPagingRequest(
                            viewModelScope,
                            podcastId,
                            loadedPodcast.podcastType,
                            loadedPodcast.slug,
                            pageSize,
                            season,
                            isRefresh,
                        ) {
                            // Only the newest load with prefetching may end the loading state.
                            if (generation == pagingGeneration && !skipSeasonPrefetch) {
                                updateState { it.copy(isInitialLoading = false) }
                            }
                        }
                    val episodesFlow = podcastShowUseCases.episodesPaging.getEpisodes(request)
                    // Mapping runs inside the upstream flow, and cacheIn shares the mapped pages
                    // in viewModelScope.
                    episodesFlow.map { pagingData -> pagingData.map { episode -> mapEpisode(episode) } }
                        .cachedIn(viewModelScope)
                }
            val reporter = pagingErrorReporter
            val scope = viewModelScope
            val featureErrorCode = FeatureErrorCode.PODCAST
            // Cancels the job stored by the previous load before storing a new one. The new job
            // collects the current flow with an empty body.
            reporter.job?.cancel()
            reporter.featureErrorCode = featureErrorCode
            reporter.job = scope.launch {
                pagingDataFlow.collect { }
            }
            return pagingDataFlow
        }

        /**
         * Clears tracked article ids before reloading, so related-article tracking restarts from
         * the new pages. showLoading is passed as forceReload.
         */
        fun resetPaging(
            isRefresh: Boolean,
            showLoading: Boolean,
        ) {
            welredorJob?.cancel()
            trackedPageIds.clear()
            // The player's queue is rebuilt from the new pages only.
            loadedEpisodes.clear()
            viewModelScope.launch {
                _episodes.value = loadEpisodes(isRefresh, showLoading)
            }
        }

        suspend fun loadPodcast(forceRefresh: Boolean): Podcast? {
            // The id is preferred over the slug; with neither, no request is made and state is
            // left unchanged.
            val request =
                podcast?.id?.let { ById(it, forceRefresh) }
                    ?: podcastSlug?.let { BySlug(it, forceRefresh) }
            val loaded: Podcast? =
                if (request == null) {
                    null
                } else {
                    val result = podcastShowUseCases.podcastLoader.getPodcast(request)
                    if (result.exceptionOrNull() != null) {
                        // On failure, only loading is cleared here; the returned null makes
                        // loadEpisodes produce an empty flow.
                        updateState { it.copy(isInitialLoading = false) }
                    }
                    result.getOrNull()
                }
            if (loaded == null) return loaded
            // Stored before onPodcastLoaded, so later loads reuse it instead of fetching again.
            podcast = loaded
            onPodcastLoaded(loaded)
            val season = defaultSeason
            // Keeps the requested season only if the loaded show has it; otherwise it asks the
            // repository for the show's default.
            defaultSeason =
                if (season != null && loaded.availableSeasons.any { it.toInt() == season }) {
                    season
                } else {
                    podcastShowUseCases.getDefaultSeason(loaded)
                }
            // Computed after defaultSeason is final, so the header and the selected index agree.
            val selectedIndex = seasonIndex(defaultSeason)
            updateState {
                it.copy(
                    podcastHeader = PodcastHeader(loaded.title, loaded.description, loaded.coverUrl, loaded.availableSeasons.map(Number::toInt)),
                    isInitialLoading = false,
                    defaultSeasonTabIndex = selectedIndex,
                )
            }
            return loaded
        }

        // What the show page's screen (app.podcasts.ui.PodcastDetailScreenRoute) calls: each asks for
        // the matching action, or sets the state it shows.
        fun refresh() = dispatchAction(Refresh)

        fun reloadScreen(errorMessage: String, forceRefresh: Boolean) = dispatchAction(RetryLoading)

        fun selectSeason(index: Int) = dispatchAction(SelectSeason(index))

        fun onEpisodeClick(episode: EpisodeUiModel) {
            val articleId = episode.articleId ?: return
            dispatchAction(OpenEpisodeArticle2(articleId, episode.episodeId))
        }

        fun onSponsorshipClick(link: String, name: String, source: SponsorshipSource) =
            dispatchAction(SponsorshipClicked(link, name, source))

        fun onSponsorshipVisible(name: String, source: SponsorshipSource) = dispatchAction(SponsorshipViewed(name, source))

        /** The header's colours: the show's own teaser colours once it is loaded (the image is not read). */
        fun retrieveHeaderColor(imageUrl: String) {
            val light = podcast?.backgroundColorLight ?: return
            val dark = podcast?.backgroundColorDark ?: return
            updateState { it.copy(headerColor = PodcastDetailHeaderColor(light, dark)) }
        }

        /** The delete dialog closes; nothing is deleted unless the reader confirmed. */
        fun dismissDeleteDialog(confirmToDelete: Boolean) = updateState { it.copy(showDeleteDownloadDialog = false) }

        fun deleteEpisode() = updateState { it.copy(showDeleteDownloadDialog = false) }

        /**
         * The episodes that the reader plays (the repository's play requests), for the player: the
         * show's listed episodes as its queue, and the one to play. A request for an episode that is
         * not listed, or before the show is known, is dropped.
         */
        val playRequests: Flow<Pair<List<PodcastEpisodeItem>, PodcastEpisodeItem>> =
            podcastEpisodesRepository.playRequests.mapNotNull { episodeId ->
                val show = podcast ?: return@mapNotNull null
                val playerShow = PodcastShow(show.id, show.title, show.coverUrl)
                val queue = loadedEpisodes.values.map { PodcastEpisodeItem(PodcastEpisode(it, show.id), playerShow) }
                queue.firstOrNull { it.id == episodeId }?.let { queue to it }
            }
    }
