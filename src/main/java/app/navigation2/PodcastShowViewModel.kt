/*
 * Drives a podcast show screen. It resolves the show from saved navigation arguments, exposes its
 * episodes as a cached paging flow, and turns UI actions into playback, download, deletion and
 * navigation calls. Each episode passes through mapEpisode as pages load; this records its ids and
 * relaunches background jobs for article relations and audio prefetch. Screen state changes go
 * through setState, and isAudioAvailable reads unifiedAvEnabled back from that state. A download
 * can be deferred: one dialog callback stores the episode id in pendingDownloadEpisodeId, and a
 * later DownloadDialogResultAction starts it.
 */
package app.navigation2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import analytics4.AnalyticsRepository
import app.analytics.event.PageViewEvent
import analytics.info.NavigationInfo
import app.bridge4.DelegatingHandler
import common.TypedDelegate as ValueHolder
import app.config3.RemoteConfigFlag
import app.coroutines11.StringResourceProvider
import app.database.dao.RequestDispatcher
import app.dialog.AlertDialogController
import app.download6.DownloadContentType
import app.task2.DownloadState2
import app.logging.Logger
import app.model.DownloadStatus
import app.model.FeatureErrorCode
import app.mvi.BaseMviViewModel
import app.navigation.NavigationTab
import app.navigation.state.ScreenManager
import app.podcast.ByEpisodeId
import app.podcast.PodcastDetailUseCases
import app.podcast.PodcastIdKey
import app.podcast.PodcastPageParams
import app.podcast.PodcastSlugKey
import app.podcast.mapper.toEpisodeItem
import podcast.Podcast
import podcast.PodcastDetailHeaderColor
import app.podcast.model.PodcastEpisode
import podcast.Episode
import app.podcast.ui.PodcastDetailsUiModel
import app.podcast.ui.toArticleStub
import app.remoteconfig2.RemoteConfigSource
import app.tasks5.ContentRepository
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class PodcastShowViewModel(
    private val mainDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
    private val podcastShowUseCases: PodcastDetailUseCases,
    private val podcastEpisodesRepository: ContentRepository,
    private val getPodcastArticleRelationUseCase: ValueHolder,
    private val configRepository: RemoteConfigSource,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    private val pagingErrorReporter: RequestDispatcher,
    private val alertDialogManager: AlertDialogController,
    private val downloadDialogUiStateProvider: DelegatingHandler,
    private val stringResourceProvider: StringResourceProvider,
) : BaseMviViewModel<PodcastShowUiState, PodcastShowAction>(), DefaultLifecycleObserver {
    /**
     * Used only when podcast is null, as the fallback lookup key in loadPodcast.
     */
    private val slug = savedStateHandle.get<String>("param_podcast_slug")
    /**
     * When null, the show is fetched before episodes load; once loadPodcast succeeds it is
     * replaced with the loaded show.
     */
    private var podcast: Podcast? = savedStateHandle.get<Podcast>("param_podcast_object")
    /**
     * Season used for episode paging; loadPodcast replaces it with the default season when the
     * show lacks it.
     */
    private var initialSeason: Int? = savedStateHandle.get<Int>("param_default_podcast_season")
    /**
     * Insertion-ordered so that indexOfEpisode reflects the order in which episodes were mapped;
     * reloadEpisodes clears it.
     */
    private val loadedEpisodesIds = LinkedHashSet<String>()
    private val loadedPodcastRelations = LinkedHashSet<String>()
    private val downloadStates = HashMap<String, DownloadState2?>()

    // Episode waiting for the download dialog result before its download starts
    private var pendingDownloadEpisodeId: String? = null
    /**
     * Holds a whole paging flow rather than paging data, so a reload swaps in a new flow for
     * collectors.
     */
    private val _episodes = MutableStateFlow<Flow<PagingData<Episode>>>(emptyFlow())
    val episodes: StateFlow<Flow<PagingData<Episode>>> = _episodes
    /**
     * Cancelled before each relaunch, so at most one prefetch and one relation refresh run at a
     * time.
     */
    private var relatedJob: Job? = null
    private var episodeJob: Job? = null

    /**
     * Article ids of mapped episodes; Set.add returning false stops repeat relation refreshes for
     * the same article.
     */
    private val usedAudioEpisodes = LinkedHashSet<String>()
    /**
     * Evaluated once at construction, so later config changes do not affect
     * OpenEpisodeArticleAction handling.
     */
    private val isGlobalLaunchFeatureEnabled =
        podcastShowUseCases.isFeatureEnabled(RemoteConfigFlag(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true))

    init {
        viewModelScope.launch {
            _episodes.value = loadEpisodes(false)
        }
        if (isAudioAvailable()) {
            viewModelScope.launch {
                // Merges each emitted map into downloadStates; entries are never removed here.
                podcastEpisodesRepository.observeDownloadStates().collect { states ->
                    downloadStates.putAll(states)
                }
            }
        }
    }

    // 1-based position of the episode among the loaded ones, or -1 when it is not loaded
    private fun indexOfEpisode(contentId: String): Int =
        loadedEpisodesIds.indexOf(contentId).takeIf { it != -1 }?.let { it + 1 } ?: -1

    /**
     * Guarantees a podcast before paging. When none is available, an empty flow is returned but is
     * still registered with the error reporter.
     */
    private suspend fun loadEpisodes(refresh: Boolean): Flow<PagingData<Episode>> {
        var currentPodcast = podcast
        if (currentPodcast == null) {
            // Loading is shown only when the show must be fetched first.
            setState { it.copy(isLoading = true) }
            currentPodcast = loadPodcast(false)
        }
        val podcastId = currentPodcast?.id
        val pagingDataFlow: Flow<PagingData<Episode>> = if (currentPodcast == null || podcastId == null) {
            emptyFlow()
        } else {
            val pageSize = configRepository.getEpisodesPageSize()
            val params = PodcastPageParams(
                viewModelScope,
                podcastId,
                currentPodcast.feedType,
                currentPodcast.sortOrder,
                pageSize,
                initialSeason,
                refresh,
            )
            // cachedIn lets repeated collectors share one paging stream. Each item goes through
            // mapEpisode, which has side effects on the id sets and jobs.
            podcastShowUseCases.getPodcastEpisodes(params)
                .map { pagingData -> pagingData.map { episode -> mapEpisode(episode) } }
                .cachedIn(viewModelScope)
        }
        pagingErrorReporter.observe(viewModelScope, FeatureErrorCode.PODCAST, pagingDataFlow)
        return pagingDataFlow
    }

    private suspend fun saveArticleStub(episode: Episode, articleId: String) {
        // Failures are logged only; callers are not told the stub was not saved.
        val error = podcastShowUseCases.saveArticleStub(episode.toArticleStub(articleId)).exceptionOrNull()
        if (error != null) {
            Logger.error(error, "Failed to cache article stub for $articleId")
        }
    }

    /**
     * Without a saved podcast, the header starts with empty texts and no seasons, and loading is
     * on until loadPodcast fills it.
     */
    override fun getInitialState(): PodcastShowUiState = PodcastShowUiState(
        podcastUiModel = podcast?.let { PodcastDetailsUiModel(it.title, it.description, it.imageUrl, it.seasons) }
            ?: PodcastDetailsUiModel("", "", "", emptyList()),
        isLoading = podcast == null,
        headerColors = PodcastDetailHeaderColor(
            backgroundColor = "#F5F4EF",
            textColor = "#1A1A1A",
        ),
        currentSeasonIndex = seasonIndex(initialSeason),
        unifiedAvEnabled = podcastShowUseCases.isFeatureEnabled(
            RemoteConfigFlag(RemoteConfigKey.UNIFIED_AV_SHOW_PAGE_ENABLED, false)
        ),
    )

    override fun handleAction(action: PodcastShowAction) {
        when (action) {
            is PlayPodcastEpisodeAction -> viewModelScope.launch {
                // The position comes from the order of mapped episodes; an unmapped id passes -1.
                podcastEpisodesRepository.playEpisode(action.episodeId, indexOfEpisode(action.episodeId))
            }

            is ReloadAction -> viewModelScope.launch { loadPodcast(true) }

            is OpenPodcastAction -> viewModelScope.launch { showDownloadDialog(action.episodeId, false, null) }

            is RefreshAction -> viewModelScope.launch { reloadEpisodes(true) }

            is ToggleAction -> viewModelScope.launch { showDownloadDialog(action.episodeId, true, null) }

            is EpisodeRequestAction -> {
                // The dialog is closed before the deletion starts.
                alertDialogManager.dismiss()
                viewModelScope.launch { podcastEpisodesRepository.deleteDownload(action.episodeId) }
            }

            is DownloadDialogResultAction -> {
                // A declined dialog or no pending id starts nothing, but loading is cleared in
                // every case.
                if (action.confirmed) {
                    val episodeId = pendingDownloadEpisodeId
                    if (episodeId != null) {
                        viewModelScope.launch { podcastEpisodesRepository.downloadEpisode(episodeId) }
                        // Cleared once used, so a later confirmation cannot download the same
                        // episode twice.
                        pendingDownloadEpisodeId = null
                    }
                }
                setState { it.copy(isLoading = false) }
            }

            is SelectSeasonAction -> {
                // An out-of-range index gives a null season, which paging receives as no season
                // filter value.
                initialSeason = podcast?.seasons?.getOrNull(action.seasonIndex)
                reloadEpisodes(false)
                val seasonIndex = action.seasonIndex
                viewModelScope.launch {
                    setState { it.copy(currentSeasonIndex = seasonIndex) }
                }
            }

            is OpenEpisodeArticleAction -> {
                // A blank podcast id is ignored entirely.
                if (!action.podcastId.isBlank()) {
                    if (isGlobalLaunchFeatureEnabled) {
                        viewModelScope.launch {
                            podcastEpisodesRepository.openEpisodeArticle(
                                articleId = action.articleId,
                                podcastId = action.podcastId,
                            )
                        }
                    } else {
                        sendEvent(ChangePageSelection(action.podcastId))
                    }
                }
            }

            is DownloadEpisode -> if (isAudioAvailable()) {
                // Blank article ids are treated like missing ones, so nothing is refreshed or
                // saved.
                val articleId = action.episode.articleId?.takeUnless { it.isBlank() }
                if (articleId != null) {
                    episodeJob?.cancel()
                    episodeJob = viewModelScope.launch {
                        podcastEpisodesRepository.refreshArticleRelations(usedAudioEpisodes.toList())
                    }
                    viewModelScope.launch {
                        saveArticleStub(action.episode, articleId)
                    }
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val screenName = NavigationTab.FOR_YOU_ALL_TOPICS
        val pageName = "podcast_show_page"
        // The page view event is built from screenManager's pageName and pageSection, read after
        // this call.
        screenManager.trackScreen(
            pageName = pageName,
            pageSection = "podcasts",
        )
        val pageViewEvent = PageViewEvent(
            navigationInfo = NavigationInfo(
                pageName = screenManager.pageName,
                pageSection = screenManager.pageSection,
            )
        )
        analyticsRepository.trackEvent(pageViewEvent, null)
        if (isAudioAvailable()) {
            // Re-requests relations for every article seen so far, each time the screen resumes.
            episodeJob?.cancel()
            episodeJob = viewModelScope.launch {
                podcastEpisodesRepository.refreshArticleRelations(usedAudioEpisodes.toList())
            }
        }
    }

    suspend fun resolveEpisodeItem(episode: PodcastEpisode): Episode {
        // A missing relation yields an episode built with a null article.
        val relation = getPodcastArticleRelationUseCase(ByEpisodeId(episode.id))
        return episode.toEpisodeItem(relation?.article)
    }

    /**
     * Example: seasons [1, 2, 5] and season 5 give 2. A null season, an absent season or a missing
     * podcast gives 0.
     */
    fun seasonIndex(season: Int?): Int = podcast?.seasons?.indexOf(season)?.takeIf { it != -1 } ?: 0

    fun isAudioAvailable(): Boolean = stateHolder().state.value.unifiedAvEnabled

    /**
     * Runs once per episode as pages are mapped, so it collects ids incrementally. It restarts the
     * relation refresh only when a new article id appears, and restarts the audio prefetch on
     * every episode, with all audio ids collected so far.
     */
    suspend fun mapEpisode(episode: PodcastEpisode): Episode {
        loadedEpisodesIds.add(episode.contentId)
        val audioId = episode.audio?.id
        if (audioId != null) {
            loadedPodcastRelations.add(audioId)
        }
        val item = resolveEpisodeItem(episode)
        // Keyed by episode.id, while loadedEpisodesIds uses contentId.
        downloadStates[episode.id] = item.downloadState
        val articleId = item.articleId?.takeUnless { it.isBlank() }
        if (isAudioAvailable() && articleId != null && usedAudioEpisodes.add(articleId)) {
            episodeJob?.cancel()
            episodeJob = viewModelScope.launch {
                podcastEpisodesRepository.refreshArticleRelations(usedAudioEpisodes.toList())
            }
        }
        // Each newer episode cancels the previous prefetch, so the latest call covers the full
        // accumulated list.
        relatedJob?.cancel()
        relatedJob = viewModelScope.launch {
            podcastEpisodesRepository.prefetchAudio(loadedPodcastRelations.toList())
        }
        return item
    }

    fun startDownload(episodeId: String): Job = viewModelScope.launch {
        podcastEpisodesRepository.downloadEpisode(episodeId)
    }

    /**
     * Clears tracked ids so indexes and relation refreshes start over for the new paging stream;
     * loadedPodcastRelations is kept.
     */
    fun reloadEpisodes(refresh: Boolean) {
        episodeJob?.cancel()
        usedAudioEpisodes.clear()
        loadedEpisodesIds.clear()
        viewModelScope.launch {
            _episodes.value = loadEpisodes(refresh)
        }
    }

    /**
     * Prefers the podcast id over the slug. It returns null without changing state when neither
     * exists, and clears loading on a failed fetch.
     */
    suspend fun loadPodcast(refresh: Boolean): Podcast? {
        val request = podcast?.id?.let { PodcastIdKey(it, refresh) } ?: slug?.let { PodcastSlugKey(it, refresh) }
        val loaded: Podcast? = if (request == null) {
            null
        } else {
            val result = podcastShowUseCases.getPodcast(request)
            if (result.exceptionOrNull() != null) {
                setState { it.copy(isLoading = false) }
            }
            result.getOrNull()
        }
        if (loaded == null) {
            return loaded
        }
        podcast = loaded
        // Example: saved season 3 with seasons [1, 2] falls back to getDefaultSeason; saved season
        // 2 is kept.
        initialSeason = initialSeason?.takeIf { loaded.seasons.contains(it) }
            ?: podcastShowUseCases.getDefaultSeason(loaded.id)
        // Computed after podcast is set, so the index refers to the newly loaded seasons.
        val index = seasonIndex(initialSeason)
        setState {
            it.copy(
                podcastUiModel = PodcastDetailsUiModel(loaded.title, loaded.description, loaded.imageUrl, loaded.seasons),
                isLoading = false,
                currentSeasonIndex = index,
            )
        }
        return loaded
    }

    /**
     * An explicit status wins. Otherwise the stored download record's status is used, and that is
     * null when no record exists. Confirming either downloads immediately or defers the id to a
     * DownloadDialogResultAction.
     */
    suspend fun showDownloadDialog(contentId: String, isDownloaded: Boolean, status: DownloadStatus?) {
        val downloadStatus = status
            ?: podcastShowUseCases.getDownloadedContent(contentId, DownloadContentType.PODCAST_EPISODE)?.status
        val dialogState = downloadDialogUiStateProvider.createDialogState(
            isDownloaded,
            downloadStatus,
            { startDownload(contentId) },
            { pendingDownloadEpisodeId = contentId },
        )
        alertDialogManager.show(dialogState)
    }
}
