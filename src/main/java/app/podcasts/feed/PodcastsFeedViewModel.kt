/*
 * Turns the cached podcasts feed into screen state and routes user actions to playback, navigation
 * and downloads. The init block wires several flows into viewModelScope: feed sections combined
 * with playback progress, the continue playing rail, the saved show filter and the saved season
 * choices are mapped by mapFeedSections into FeedLoaded, download states are narrowed to
 * selectedIds, and autoPlayTrigger drives fetchAutoPlayContent, which ends in reloadFeed or
 * handleError. Action handlers read the current FeedLoaded items to find the tapped section, and
 * buildSectionSourceList turns that section into a playback queue by appending episodes from later
 * sections. Show filter and season choices live in SavedStateHandle, so handlers only write there
 * and the change flows back through the combine. Video controllers are handed to components by
 * type and released in onCleared.
 */
package app.podcasts.feed

import analytics4.AnalyticsRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analyticsevents.PodcastErrorEvent
import app.analytics.event.PageViewEvent
import app.candidate.CandidateManager
import app.client2.TypedHolder
import app.content.feed.PodcastEpisode
import app.continuation3.DefaultFlagParam
import app.continuation3.DefaultFlagResolver
import app.continuation3.StickyFlagParam
import app.continuation3.StickyFlagResolver
import app.coroutines14.ContinuePlayingRailDelegate
import app.dispatch2.ActionHandler
import app.entitlement.ui.Failure
import app.entitlement.ui.Success
import app.belmetor.tagged.TaggedDelegate
import app.mvi.BaseMviViewModel
import app.navigation.state.ScreenManager
import app.playback.state.FeaturedSeriesPlayback
import app.playback.state.FeaturedSeriesShowTarget
import app.playback.state.LocalPlaybackState
import app.playback.state.featuredSeriesSeasons
import app.playback.state.toTwibEpisode
import app.podcast.FilterResult
import app.podcast.ShowFilterParams
import app.podcast.ui.EpisodeUiModel
import app.podcasts.data.PodcastsFeedKey
import app.remoteconfig4.TaskDispatcher
import app.shared2.SessionCoordinator
import app.task2.DownloadRequestStatus
import app.teaser.state.AutoplayRepository
import app.teaser.state.AutoplayUiFactory
import app.userdata.ContentUserDataCollection
import audio.playback.history.MultiIdsParam
import carousel.carouselEpisodes
import carousel.carouselHeader
import carousel.mediaType
import carousel.mixedCarouselEpisodes
import carousel.toPlayableEpisode
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.domain.entity.audio.AudioContent
import com.google.android.gms.internal.ads.pl_2
import com.google.android.gms.internal.measurement.c4_2
import componenttype.ControllerType
import controller.AutoPlayControllerType
import controller.ComponentController
import controller.ComponentControllerProvider
import controller.VideoControllerType
import crashreporting.CrashReportHub
import downloads.PendingDeleteRequest
import e21.ResultMapper
import episodes.displaySubtitle
import episodes.durationSeconds
import episodes.imageUrl
import episodes.isPlayable
import episodes.publishedLabel
import episodes.showSlug
import episodes.toPodcastEpisode
import errors.isConnectionError
import errors.toFailure
import errortracking.ErrorScreen
import formatting.formatDuration
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.AudioLaunchSource
import playlist.playableEpisodes
import podcast.CarouselStyle
import podcast.Episode
import podcast.PodcastFeedSection
import podcast.PodcastFeedSectionType
import podcast.PodcastsFeedPresentation
import quicklinks.toQuickLinkPlaylist
import quicklinks.toQuickLinkShows
import text.firstNotBlank

/**
 * ViewModel of the podcasts feed: maps the cached feed sections into feed items, keeps
 * download states and the show list / featured series selections, and starts playback.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PodcastsFeedViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val savedStateHandle: SavedStateHandle,
    private val observePodcastsFeedUseCase: ActionHandler,
    private val loadPodcastsFeedUseCase: TaskDispatcher,
    private val filterPodcastShowsUseCase: io.talbelia.internal.functions.c_2,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    private val observeContentUserDataCollectionUseCase: SessionCoordinator,
    private val continuePlayingRailDelegate: ContinuePlayingRailDelegate,
    private val episodePlaybackDelegate: CrashReportHub,
    private val downloadHelper: pl_2,
    getExperimentBooleanUseCase: StickyFlagResolver,
    getFeatureFlagUseCase: DefaultFlagResolver,
    private val resolveAudioPaywallTypeUseCase: TypedHolder,
    getPodcastsFeedPresentationUseCase: TaggedDelegate,
    videoUiControllerProviderFactory: AutoplayUiFactory,
) : BaseMviViewModel<PodcastsFeedUiState, PodcastsFeedAction, PodcastsFeedEvent>(), ComponentControllerProvider {

    // region Video State

    private val videoAutoPlayCoordinator: CandidateManager
    /**
     * Built from the factory with viewModelScope and the auto play coordinator; getController and
     * getControllerOrNull return its per-id controller for VideoControllerType.
     */
    private val videoUiController: AutoplayRepository
    /**
     * Carries load requests to fetchAutoPlayContent: true comes from pull to refresh, false from
     * the first load and from retry.
     */
    private val autoPlayTrigger: MutableSharedFlow<Boolean>
    /**
     * Set to true every time the feed observer emits a list of sections.
     */
    private var started: Boolean = false

    // endregion

    // region StateFlows

    private val sectionsState: MutableStateFlow<MultiIdsParam>
    /**
     * The download states flow keeps only entries whose id is in this set, so it starts with an
     * empty downloadStatuses map.
     */
    private val selectedIds: MutableStateFlow<Set<String>>
    /**
     * Backed by the "show_list_filter_id" saved state key, so it keeps its value across process
     * recreation; ShowListFilterSelected changes it by writing to the handle, not to this flow.
     */
    private val showListFilterState: StateFlow<String?>
    /**
     * Maps a featured series section id to the season id the user picked; mapFeedSections falls
     * back to the first season when a stored id no longer exists.
     */
    private val featuredSeriesSeasonIds: StateFlow<Map<String, String>>

    // endregion

    // region Snapshot Cache

    @Volatile
    private var contentCache: ContentUserDataCollection? = null

    // endregion

    // region State

    private val _isLegacyParityState: PodcastsFeedKey

    // endregion

    override fun getInitialState(): PodcastsFeedUiState = PodcastsFeedUiState()

    /**
     * Each val declared above without an initializer is assigned here, before the flows that read
     * it are built; the last step emits the first load trigger, so the feed loads as soon as the
     * view model exists.
     */
    init {
        // The coordinator resolves ids against the current feed items through findAutoPlayContent,
        // takes its candidates from collectAllEpisodes and forwards progress saves to the playback
        // delegate; its selection runs in viewModelScope and ends with it.
        videoAutoPlayCoordinator = CandidateManager(
            selectionEngine = ::findAutoPlayContent,
            screenTimeTracker = { collectAllEpisodes() },
            saveProgress = { content -> episodePlaybackDelegate.saveProgress(content) },
        ).also { it.launchSelection(viewModelScope) }
        // Shares the coordinator and scope with the coordinator above, so both stop with the view
        // model.
        videoUiController = videoUiControllerProviderFactory.create(viewModelScope, videoAutoPlayCoordinator)

        // With replay of 1 and DROP_OLDEST, tryEmit always succeeds and only the newest request is
        // kept.
        autoPlayTrigger = MutableSharedFlow(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

        // Each new value replaces the progress observation in the combine below, because
        // transformLatest cancels the previous observeProgress flow.
        sectionsState = MutableStateFlow(MultiIdsParam(emptyList(), emptyList()))
        selectedIds = MutableStateFlow(emptySet())
        // Null until a show is picked; mapFeedSections then passes no selected show id to the
        // first show list.
        showListFilterState = savedStateHandle.getStateFlow<String?>("show_list_filter_id", null)
        // Defaults to an empty HashMap, and writes also store a HashMap, a map type that saved
        // state can persist.
        featuredSeriesSeasonIds = savedStateHandle.getStateFlow<Map<String, String>>("featured_series_season_ids", HashMap())
        // Read once; the same mode decides the legacy parity key for the feed observer and whether
        // the rail runs in unified mode.
        val mode = getPodcastsFeedPresentationUseCase()
        _isLegacyParityState = PodcastsFeedKey(isLegacyParity = mode == PodcastsFeedPresentation.LEGACY_PARITY)
        // Downloads are enabled only when both flags resolve to true; each flag defaults to true.
        val isDownloadEnabled =
            getExperimentBooleanUseCase.resolveSticky(StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true)) &&
                getFeatureFlagUseCase.resolveWithDefault(DefaultFlagParam(RemoteConfigKey.PLAY_HLS_DOWNLOAD_ENABLED, defaultValue = true))
        reduceState {
            copy(
                isDownloadEnabled = isDownloadEnabled,
                mode = mode,
            )
        }

        // The assigned lambda opens the delete confirmation dialog; the DeleteDialogResult branch
        // closes it again.
        downloadHelper.h = { reduceState { copy(isDeleteDialogVisible = true) } }

        // The rail gets a flag that is true only when the presentation mode is UNIFIED.
        continuePlayingRailDelegate.attach(viewModelScope, mode == PodcastsFeedPresentation.UNIFIED)
        episodePlaybackDelegate.attach(viewModelScope)

        // Only the newest user data collection is kept; quick link playlists and queue building
        // read it, and it stays null until the first emission.
        viewModelScope.launch {
            observeContentUserDataCollectionUseCase().collect { collection ->
                contentCache = collection
            }
        }

        // Audio requests from the playback delegate pass through launchAudio, which may show a
        // paywall instead of opening the player.
        viewModelScope.launch {
            episodePlaybackDelegate.audioRequests.collect { request ->
                launchAudio(request.articleId, request.source, request.content, request.collection)
            }
        }

        // Feed sections combined with playback progress, the continue playing rail and the
        // selected show filter and the selected featured series seasons
        combine(
            observePodcastsFeedUseCase(_isLegacyParityState).onEach { started = true },
            sectionsState.transformLatest { param -> emitAll(episodePlaybackDelegate.observeProgress(param)) },
            continuePlayingRailDelegate.expandedRows,
            showListFilterState,
            featuredSeriesSeasonIds,
        ) { sections, _, _, showListFilterId, seasonIds ->
            mapFeedSections(sections, showListFilterId) to seasonIds
        }
            .flowOn(ioDispatcher)
            .onEach { (mapped, seasonIds) ->
                reduceState { copy(sectionsState = FeedLoaded(mapped.items, seasonIds)) }
            }
            .launchIn(viewModelScope)

        // Download states of the episodes currently shown
        selectedIds
            .combine(downloadHelper.b.primary.delegate.downloadStates.map { states -> states.associateBy { it.id } }) { ids, downloads ->
                downloads.filterKeys { it in ids }
            }
            .distinctUntilChanged()
            .onEach { downloads -> reduceState { copy(downloadStatuses = downloads) } }
            .launchIn(viewModelScope)

        // collectLatest cancels a load still in progress when a newer trigger arrives, so only the
        // latest request updates the refresh flags.
        viewModelScope.launch {
            autoPlayTrigger.collectLatest { isResume -> fetchAutoPlayContent(isResume) }
        }

        // Starts the first load; the collector launched above picks it up from the replay cache.
        autoPlayTrigger.tryEmit(false)
    }

    /**
     * Branches read a snapshot of store.state; feed items exist only while sectionsState is
     * FeedLoaded, so before that most branches return without doing anything.
     */
    override fun handleAction(action: PodcastsFeedAction) {
        when (action) {
            is PullToRefresh -> {
                // The flag is cleared again by reloadFeed on success or by handleError on failure.
                reduceState { copy(isRefreshing = true) }
                autoPlayTrigger.tryEmit(true)
            }

            is RetryClicked -> {
                // The retrying flag is set only when sectionsState is a BaseEvent2; the load is
                // triggered either way.
                if (store.state.value.sectionsState is BaseEvent2) {
                    reduceState { copy(isRetrying = true) }
                }
                autoPlayTrigger.tryEmit(false)
            }

            is TwibPlayClicked -> {
                // Only the first TwibPodcast item is used.
                val twib = (store.state.value.sectionsState as? FeedLoaded)
                    ?.items?.filterIsInstance<TwibPodcast>()?.firstOrNull()
                if (twib != null) {
                    // toTwibEpisode can return null, and then nothing plays.
                    val pe = twib.toTwibEpisode()
                    if (pe != null) {
                        // Plays at index 0; the queue is this episode followed by the playable
                        // episodes of the sections after it.
                        episodePlaybackDelegate.playEpisode(
                            0, pe, "twib_podcast_feed", buildSectionSourceList(twib.id, listOf(pe)),
                        )
                    }
                }
            }

            is FeaturedPodcastPlayClicked -> {
                val featured = findFeaturedItem()
                if (featured != null) {
                    // Availability is passed as true; the stored progress values come from the
                    // item, which mapFeedSections creates with 0L, 0L and false.
                    val pe = featured.episode.toPodcastEpisode(
                        featured.listened, featured.lastPlaybackPosition, featured.lastPlaybackDuration, true,
                    )
                    if (pe != null) {
                        episodePlaybackDelegate.playEpisode(
                            0, pe, "featured_podcasts", buildSectionSourceList(featured.id, listOf(pe)),
                        )
                    }
                }
            }

            is FeaturedPodcastShowClicked -> {
                val slug = findFeaturedItem()?.episode?.showSlug()
                // A null default season opens the show without choosing a season.
                if (slug != null) sendEvent(ActionRunnable(defaultSeason = null, slug = slug))
            }

            is FeaturedEpisodeShowClicked -> {
                val featuredEpisode = (store.state.value.sectionsState as? FeedLoaded)
                    ?.items?.filterIsInstance<FeaturedEpisode>()?.firstOrNull()
                val slug = featuredEpisode?.episode?.showSlug()
                if (slug != null) sendEvent(ActionRunnable(defaultSeason = null, slug = slug))
            }

            is FeaturedEpisodePlayClicked -> {
                // Returns early when the feed is not loaded.
                val items = (store.state.value.sectionsState as? FeedLoaded)?.items ?: return
                // The item's position in the feed is used as the playback index; for items
                // [TwibPodcast, FeaturedEpisode] it is 1, and -1 makes getOrNull return null.
                val featuredIndex = items.indexOfFirst { it is FeaturedEpisode }
                val featured = items.getOrNull(featuredIndex) as? FeaturedEpisode ?: return
                val pe = featured.episode.toPodcastEpisode(
                    featured.listened, featured.lastPlaybackPosition, featured.lastPlaybackDuration,
                    featured.episode.isAvailable ?: true,
                ) ?: return
                episodePlaybackDelegate.playEpisode(
                    featuredIndex, pe, "featured_podcasts", buildSectionSourceList(featured.id, listOf(pe)),
                )
            }

            is BrowseAllClicked -> {
                // Videos are paused before switching tabs so they do not keep playing off screen.
                videoUiController.pauseAll()
                screenManager.navigateToTab("podcast", "podcasts")
                analyticsRepository.trackEvent(PageViewEvent(), null)
            }

            is ContinuePlayingEpisodeClicked -> {
                // The continue playing rail branches only forward to the rail delegate, which
                // handles its own clicks.
                continuePlayingRailDelegate.onEpisodeClicked(action.episodeId, action.playlistType, action.index)
            }

            is ContinuePlayingVideoClicked -> {
                continuePlayingRailDelegate.onVideoClicked(action.episodeId)
            }

            is ContinuePlayingArticleClicked -> {
                continuePlayingRailDelegate.onArticleClicked(action.articleId)
            }

            is ContinuePlayingDownloadClicked -> {
                continuePlayingRailDelegate.onDownloadClicked(action.param)
            }

            is CarouselEpisodeClicked -> {
                // The section is matched by label; only carousel items yield entries, so for any
                // other section the card lookup finds nothing and the branch returns.
                val entries = (store.state.value.sectionsState as? FeedLoaded)
                    ?.items?.firstOrNull { it.getLabel() == action.sectionId }?.let { getSectionEntries(it) }
                    ?: return
                val card = entries.firstOrNull { it.card.id == action.episodeId } ?: return
                val pe = card.toPlayableEpisode() ?: return
                // The queue is the carousel's playable episodes followed by those of later
                // sections.
                episodePlaybackDelegate.playEpisode(
                    action.index, pe, "podcast_feed_carousel", buildSectionItems(action.sectionId),
                )
            }

            is CarouselSeeAllClicked -> {
                sendEvent(OpenSection(action.sectionId, "carousel", "carousel"))
            }

            is DownloadClicked -> {
                // The current status comes from downloadStatuses; an id missing from that map, for
                // example because it is not in selectedIds, counts as NOT_DOWNLOADED.
                downloadHelper.m(
                    viewModelScope,
                    action.id,
                    action.url,
                    action.isVideo,
                    store.state.value.downloadStatuses[action.id]?.status ?: DownloadRequestStatus.NOT_DOWNLOADED,
                    action.source,
                    -1,
                )
            }

            is QuickLinkClicked -> {
                val quickLinks = (store.state.value.sectionsState as? FeedLoaded)
                    ?.items?.filterIsInstance<QuickLinksSection>()?.firstOrNull { it.id == action.sectionId }
                val links = quickLinks?.links ?: return
                // The tapped link's key and the cached user data pick the playlist; its first
                // episode plays at action.index and the whole playlist is the head of the queue.
                val episodes = links.toQuickLinkPlaylist(action.key, contentCache)
                val pe = episodes.firstOrNull() ?: return
                episodePlaybackDelegate.playEpisode(
                    action.index, pe, "podcast_feed_quick_links", buildSectionSourceList(action.sectionId, episodes),
                )
            }

            is DeleteDialogResult -> {
                // On confirm, a non-null value cast to PendingDeleteRequest is confirmed and then
                // cleared; on cancel it is cleared without confirming. The dialog is hidden in
                // both cases.
                if (action.confirmed) {
                    val pendingDelete = downloadHelper.i as PendingDeleteRequest?
                    if (pendingDelete != null) {
                        pendingDelete.onConfirm()
                        downloadHelper.i = null
                    }
                } else {
                    downloadHelper.i = null
                }
                reduceState { copy(isDeleteDialogVisible = false) }
            }

            is ShowListFilterSelected -> {
                // Writing the key updates showListFilterState, which reruns the combine and remaps
                // every section, so no reduceState is needed here.
                savedStateHandle["show_list_filter_id"] = action.showId
            }

            is ShowClicked -> {
                sendEvent(ActionRunnable(defaultSeason = null, slug = action.slug))
            }

            is FeaturedSeriesSeasonSelected -> {
                val current = featuredSeriesSeasonIds.value
                // Merges into a fresh HashMap: {"s1" to "a"} plus ("s2" to "b") gives both
                // entries, and picking again for "s1" replaces "a". The new instance makes the
                // StateFlow emit.
                savedStateHandle["featured_series_season_ids"] = HashMap(current + (action.sectionId to action.seasonId))
            }

            is FeaturedSeriesEpisodeClicked -> {
                // Only FeaturedSeries items are searched; a missing section ends the branch.
                val series = findItemById(action.sectionId) ?: return
                val season = series.selectedSeason()
                val episode = season.episodes.firstOrNull { it.row.id == action.episodeId }
                // Converts the clicked episode and the whole selected season; episodes that fail
                // conversion are left out of the queue, and the branch returns if the clicked one
                // fails or is not found.
                val playback = episode?.let { selected ->
                    selected.episode.toPodcastEpisode(
                        selected.listened, selected.lastPlaybackPosition, selected.lastPlaybackDuration,
                        selected.row.isAvailable,
                    )?.let { ep ->
                        val episodes = season.episodes.mapNotNull {
                            it.episode.toPodcastEpisode(
                                it.listened, it.lastPlaybackPosition, it.lastPlaybackDuration, it.row.isAvailable,
                            )
                        }
                        FeaturedSeriesPlayback(ep, episodes)
                    }
                } ?: return
                // The clicked episode plays at action.index with the season as the queue head,
                // followed by episodes of later sections that are not already in it.
                episodePlaybackDelegate.playEpisode(
                    action.index, playback.episode, "podcast_feed_featured_series",
                    buildSectionSourceList(action.sectionId, playback.queue),
                )
            }

            is FeaturedSeriesEpisodePlayClicked -> {
                val series = findItemById(action.sectionId) ?: return
                val episode = series.selectedSeason().episodes.firstOrNull { it.row.id == action.episodeId } ?: return
                // Plays by article id with the row's availability; no queue is built for this
                // path.
                episodePlaybackDelegate.playArticle(action.episodeId, episode.row.isAvailable, "featured_series")
            }

            is FeaturedSeriesPlayAllClicked -> {
                val series = findItemById(action.sectionId) ?: return
                // The first convertible episode of the selected season starts playback, and the
                // whole converted season heads the queue; an empty result returns without playing.
                val episodes = series.selectedSeason().episodes.mapNotNull {
                    it.episode.toPodcastEpisode(
                        it.listened, it.lastPlaybackPosition, it.lastPlaybackDuration, it.row.isAvailable,
                    )
                }
                val targetEpisode = episodes.firstOrNull() ?: return
                episodePlaybackDelegate.playAll(
                    targetEpisode, "podcast_feed_featured_series",
                    buildSectionSourceList(action.sectionId, episodes), action.index,
                )
            }

            is FeaturedSeriesShowClicked -> {
                val series = findItemById(action.sectionId) ?: return
                // mapFeedSections stores blank slugs as null, so a series without a usable slug
                // opens nothing.
                val slug = series.header?.slug
                val target = if (slug != null) {
                    // The show opens on the season currently selected in the series.
                    FeaturedSeriesShowTarget(series.selectedSeason().seasonNumber, slug)
                } else {
                    null
                }
                if (target != null) {
                    sendEvent(ActionRunnable(defaultSeason = target.seasonNumber, slug = target.slug))
                }
            }
        }
    }

    // region Helpers

    private fun findAutoPlayContent(id: String): AudioContent? =
        collectAllEpisodes().firstOrNull { it.article.id == id }

    /**
     * Loads on the IO dispatcher; results that are neither Success nor Failure change nothing.
     * Feed items are not taken from the result: they arrive through the observed feed flow.
     */
    private suspend fun fetchAutoPlayContent(isResume: Boolean) {
        val result = withContext(ioDispatcher) {
            loadPodcastsFeedUseCase(isResume)
        }
        if (result is Success) {
            reloadFeed()
        }
        if (result is Failure) {
            handleError(result.exception)
        }
    }

    /**
     * Runs inside the combine on ioDispatcher and keeps the section order; sections that cannot be
     * shown map to null and are dropped. The saved filter id goes to every show list until one
     * yields shows, and later show lists get null. With [list A empty, list B with shows, list C],
     * A and B receive the id and C does not.
     */
    private suspend fun mapFeedSections(sections: List<PodcastFeedSection>, showListFilterId: String?): MappedSections {
        // First show list filter result, and the first one that actually has shows
        var firstNonEmptyFilter: FilterResult? = null
        var firstFilter: FilterResult? = null
        val items = sections.mapNotNull { section ->
            val filterResult = if (section.type == PodcastFeedSectionType.SHOW_LIST) {
                // The filter use case is called only for SHOW_LIST sections; every other type gets
                // a null filter result.
                filterPodcastShowsUseCase.p(
                    ShowFilterParams(
                        section.items, section.shows, if (firstNonEmptyFilter == null) showListFilterId else null,
                    ),
                ).also { result ->
                    if (firstFilter == null) {
                        firstFilter = result
                    }
                    if (firstNonEmptyFilter == null && result.filteredShows.isNotEmpty()) {
                        firstNonEmptyFilter = result
                    }
                }
            } else {
                null
            }
            when (section.type) {
                // Dropped when there is no twib or its audio url is null or blank.
                PodcastFeedSectionType.TWIB -> section.twib
                    ?.takeUnless { it.audio?.url.isNullOrBlank() }
                    ?.let { TwibPodcast(section.id, section.title, it) }

                // Uses the first playable episode, starting with zero progress and not listened.
                PodcastFeedSectionType.FEATURED_PODCAST -> section.allEpisodes()
                    .firstOrNull { it.isPlayable() }
                    ?.let { FeaturedPodcast(section.id, section.title, it, 0L, 0L, false) }

                // The rail section is always emitted with an empty list, because its rows come
                // from the rail delegate.
                PodcastFeedSectionType.CONTINUE_PLAYING ->
                    ContinuePlayingSection(section.id, section.title, persistentListOf())

                PodcastFeedSectionType.CAROUSEL -> {
                    // Each carousel is dropped when it has no episodes.
                    val style = CarouselStyle.fromLayout(section.layout)
                    section.carouselEpisodes(style).takeIf { it.isNotEmpty() }
                        ?.let { PodcastCarousel(section.id, section.title, style, section.carousel.carouselHeader(), it) }
                }

                PodcastFeedSectionType.MIXED_CAROUSEL -> {
                    val style = CarouselStyle.fromLayout(section.layout)
                    section.mixedCarouselEpisodes().takeIf { it.isNotEmpty() }
                        ?.let { MixedEpisodeCarousel(section.id, section.title, style, section.carousel.carouselHeader(), it) }
                }

                // A SHOW_LIST filter result always exists here, since it was computed above for
                // this type; a blank title becomes null.
                PodcastFeedSectionType.SHOW_LIST -> filterResult
                    ?.let { ResultMapper.toShowList(it.title, it.selectedShowId, it.allShows, it.filteredShows, it.filters) }
                    ?.let { ShowListSection(section.id, section.title?.takeUnless { title -> title.isBlank() }, it) }

                PodcastFeedSectionType.QUICK_LINKS -> {
                    val seenShowIds = LinkedHashSet<String>()
                    val linksByKey = LinkedHashMap<String, Episode>()
                    // Sorting by sortOrder puts null orders last. Example: sorted e1 (show X), e2
                    // (show X), e3 (no show), e4 (show Y), e5 (show Z), e6 keeps e1, e3, e4 and
                    // e5; e2 repeats show X and e6 comes after the limit. Episodes without a show
                    // id are never removed as duplicates.
                    for (episode in section.items.orEmpty().sortedWith(compareBy(nullsLast(naturalOrder())) { it.sortOrder })) {
                        // At most four quick links, one per show
                        if (linksByKey.size == 4) continue
                        if (episode.title.isNullOrBlank()) continue
                        // The key is the episode id, or else the first non-blank of the podcast's
                        // external id and id.
                        val key = episode.id?.takeUnless { it.isBlank() }
                            ?: firstNotBlank(episode.podcast?.externalId, episode.podcast?.id)
                        // Episodes with no key, a key already used, or that fail the c_2.A check
                        // are skipped.
                        if (key == null || linksByKey.containsKey(key) || !com.bumptech.glide.c_2.A(episode)) continue
                        val showId = episode.show?.id?.takeUnless { it.isBlank() }
                        if (showId != null && !seenShowIds.add(showId)) continue
                        linksByKey[key] = episode
                    }
                    // An empty result produces no quick links section.
                    c4_2.Q(linksByKey).takeIf { it.isNotEmpty() }?.let { links ->
                        QuickLinksSection(
                            section.id, section.title?.takeUnless { it.isBlank() }, links.toQuickLinkShows(null), links,
                        )
                    }
                }

                PodcastFeedSectionType.FEATURED_SERIES -> {
                    // The show is kept unless both its id and its title are null or blank.
                    val show = section.show?.takeUnless { it.id.isNullOrBlank() && it.title.isNullOrBlank() }
                    val seasons = c4_2.O(
                        featuredSeriesSeasons(section).mapIndexed { index, season ->
                            val seasonId = season.id?.takeUnless { it.isBlank() } ?: (section.id + ":season:" + index)
                            // Episodes without an id are dropped; the id then serves as row id,
                            // article id and content id.
                            val episodes = season.episodes.orEmpty()
                                .filter { !it.id.isNullOrBlank() }
                                .map { episode ->
                                    val id = episode.id ?: ""
                                    val isPlayable = episode.isPlayable()
                                    // Rows start as not playing, not downloaded and available,
                                    // with audio and playable flags both taken from isPlayable.
                                    val row = EpisodeUiModel(
                                        id = id,
                                        articleId = id,
                                        title = episode.title ?: "",
                                        subtitle = episode.displaySubtitle(),
                                        duration = formatDuration(episode.durationSeconds()),
                                        date = episode.publishedLabel(true),
                                        isPlayable = isPlayable,
                                        isPlaying = false,
                                        downloadStatus = DownloadRequestStatus.NOT_DOWNLOADED,
                                        downloadProgress = 0.0f,
                                        imageUrl = episode.imageUrl(),
                                        showName = episode.show?.title?.takeUnless { it.isBlank() },
                                        contentId = id,
                                        isAvailable = true,
                                        description = episode.description ?: "",
                                        isAudio = isPlayable,
                                    )
                                    FeaturedSeriesEpisode(row, episode, isPlayable, 0L, 0L, false)
                                }
                            FeaturedSeriesSeason(
                                seasonId,
                                season.title?.takeUnless { it.isBlank() },
                                season.number ?: (index + 1),
                                season.isDefault == true,
                                c4_2.O(episodes),
                            )
                        },
                    )
                    // A series is dropped when it has no seasons, or when it has no show and every
                    // season is empty.
                    when {
                        seasons.isEmpty() -> null
                        show == null && !seasons.any { it.episodes.isNotEmpty() } -> null
                        else -> {
                            val title = section.title?.takeUnless { it.isBlank() }
                            val header = show?.let {
                                FeaturedSeriesHeader(
                                    it.title ?: "",
                                    it.subtitles?.firstOrNull { subtitle -> !subtitle.isBlank() } ?: title,
                                    it.description?.takeUnless { description -> description.isBlank() },
                                    it.imageUrl ?: "",
                                    it.slug?.takeUnless { slug -> slug.isBlank() },
                                    it.accentColor,
                                    it.logoUrl,
                                )
                            }
                            // The footer exists only when the section has a call to action; a
                            // blank label becomes null.
                            val footer = section.cta?.let {
                                FeaturedSeriesFooter(it.count, it.label?.takeUnless { label -> label.isBlank() })
                            }
                            // The saved season is used only if it still exists; saved "s3" with
                            // seasons [s1, s2] selects s1. seasons.first() cannot fail because
                            // empty seasons were handled above.
                            val savedSeasonId = featuredSeriesSeasonIds.value[section.id]
                            FeaturedSeries(section.id, title, header, seasons, seasons.firstOrNull { it.id == savedSeasonId }?.id ?: seasons.first().id, footer)
                        }
                    }
                }

                // Needs a non-blank id, media type "AUDIO" and a playable episode.
                PodcastFeedSectionType.FEATURED_EPISODE -> section.allEpisodes()
                    .firstOrNull { !it.id.isNullOrBlank() && it.mediaType() == "AUDIO" && it.isPlayable() }
                    ?.let { FeaturedEpisode(section.id, section.title, it, 0L, 0L, false) }
            }
        }
        // The reported selected show comes from the first show list with shows, else the first
        // show list; with no show list at all the raw saved id is reported.
        val selectedFilter = firstNonEmptyFilter ?: firstFilter
        return MappedSections(
            c4_2.O(items),
            showListFilterId,
            if (selectedFilter == null) showListFilterId else selectedFilter.selectedShowId,
            sections.isNotEmpty(),
        )
    }

    /**
     * The paywall check runs first: a paywalled item sends ShowAudioPaywall and returns false.
     */
    private suspend fun launchAudio(
        articleId: String,
        source: AudioLaunchSource,
        content: AudioContent,
        collection: List<PodcastEpisode>,
    ): Boolean {
        val paywallType = resolveAudioPaywallTypeUseCase.resolve(content)
        // Only a PodcastEpisode has an article id here; any other content gets null and no
        // carousel match.
        val contentId = (content as? PodcastEpisode)?.article?.id
        val sectionId = getItems()
            .firstOrNull { item -> getSectionEntries(item).any { it.card.id == contentId } }
            ?.getLabel()
        return if (paywallType != null) {
            sendEvent(ShowAudioPaywall(paywallType))
            false
        } else {
            // A carousel that contains the item provides the queue; otherwise the request's own
            // collection is used.
            val queue = sectionId?.let { buildSectionItems(it) } ?: collection
            sendEvent(OpenAudioPlayer(articleId, source, queue))
            true
        }
    }

    /**
     * Cancellation is ignored; this covers the coroutines CancellationException, which is the same
     * type as the java.util.concurrent one.
     */
    private suspend fun handleError(throwable: Throwable) {
        if (throwable is CancellationException) return
        val failure = throwable.toFailure()
        val errorType = failure.toErrorType(ErrorScreen.PODCAST)
        val isConnectionError = failure.isConnectionError()
        // Cached items decide the display: with an empty cache the full error type shows,
        // otherwise only a RefreshFailed event is sent.
        val cachedItems = withContext(ioDispatcher) { loadPodcastsFeedUseCase.cachedItems() }
        reduceState {
            copy(
                isRefreshing = false,
                isRetrying = false,
                errorType = errorType.takeIf { cachedItems.isEmpty() },
                isConnectionError = isConnectionError,
            )
        }
        // Content is still on screen, so only report the failed refresh
        if (cachedItems.isNotEmpty()) {
            sendEvent(RefreshFailed(isConnectionError))
        }
        // Every failure except cancellation is tracked, whether or not cached content is shown.
        analyticsRepository.trackError(PodcastErrorEvent(errorType))
    }

    /**
     * Clears both progress flags and records whether cached content exists.
     */
    private suspend fun reloadFeed() {
        val cachedItems = withContext(ioDispatcher) { loadPodcastsFeedUseCase.cachedItems() }
        reduceState { copy(isRefreshing = false, isRetrying = false, hasCachedContent = cachedItems.isNotEmpty()) }
    }

    /**
     * Empty while the feed is not loaded, so every lookup built on it finds nothing.
     */
    private fun getItems(): List<ContentItem> =
        (store.state.value.sectionsState as? FeedLoaded)?.items.orEmpty()

    /**
     * Only the two carousel types have entries; other items give an empty list.
     */
    private fun getSectionEntries(item: ContentItem): List<PodcastFeedEpisodeUiModel> = when (item) {
        is PodcastCarousel -> item.episodes
        is MixedEpisodeCarousel -> item.episodes
        else -> emptyList()
    }

    /**
     * Returns the first FeaturedPodcast, or null when the feed is not loaded.
     */
    private fun findFeaturedItem() =
        (store.state.value.sectionsState as? FeedLoaded)?.items?.filterIsInstance<FeaturedPodcast>()?.firstOrNull()

    private fun findItemById(id: String) =
        (store.state.value.sectionsState as? FeedLoaded)?.items?.filterIsInstance<FeaturedSeries>()?.firstOrNull { it.id == id }

    /**
     * Auto play candidates are the carousel cards that convert to playable episodes, in feed
     * order.
     */
    private fun collectAllEpisodes(): List<PodcastEpisode> =
        getItems().flatMap { getSectionEntries(it) }.mapNotNull { it.toPlayableEpisode() }

    /**
     * The carousel's own playable episodes head the queue; an unknown label gives an empty head.
     */
    private fun buildSectionItems(label: String): List<PodcastEpisode> {
        val entries = getItems().firstOrNull { it.getLabel() == label }?.let { getSectionEntries(it) }
        return buildSectionSourceList(label, entries.orEmpty().mapNotNull { it.toPlayableEpisode() })
    }

    // Playback queue: the given head followed by the episodes of the later sections,
    // skipping episodes that the tapped section or the head already contain.
    private fun buildSectionSourceList(label: String, head: List<PodcastEpisode>): List<PodcastEpisode> {
        val sections = getItems()
        val local = LocalPlaybackState(continuePlayingRailDelegate.playbackHistory(), contentCache)
        // An unknown label returns the head alone, and sections before the tapped one are never
        // added.
        val idx = sections.indexOfFirst { it.getLabel() == label }
        if (idx < 0) return head
        val sectionIds = when (val item = sections[idx]) {
            is ContinuePlayingSection -> item.entries.mapTo(LinkedHashSet()) { it.id }
            else -> playableEpisodes(item, local).mapTo(LinkedHashSet()) { it.article.id }
        }
        // Example: sections A (e1, e2), B (e2, e3), C (e3, e4), label A and head [e1, e2]. Seen
        // starts as {e1, e2}, B adds e3, C skips e3 and adds e4, giving [e1, e2, e3, e4].
        val seenIds = (sectionIds + head.map { it.article.id }).toMutableSet()
        val extras = sections.drop(idx + 1)
            .flatMap { playableEpisodes(it, local) }
            .filter { seenIds.add(it.article.id) }
        return head + extras
    }

    /**
     * Each video id gets its own controller, while every AutoPlayControllerType request gets the
     * one coordinator; other types go to the base class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ComponentController> getControllerOrNull(type: ControllerType<T>, id: String): T? = when (type) {
        is VideoControllerType -> videoUiController.controllerFor(id) as T
        is AutoPlayControllerType -> videoAutoPlayCoordinator as T
        else -> super.getControllerOrNull(type, id)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ComponentController> getController(type: ControllerType<T>, id: String): T = when (type) {
        is VideoControllerType -> videoUiController.controllerFor(id) as T
        is AutoPlayControllerType -> videoAutoPlayCoordinator as T
        else -> super.getController(type, id)
    }

    /**
     * Releases the auto play coordinator and clears the video controllers that the view model
     * created.
     */
    override fun onCleared() {
        videoAutoPlayCoordinator.release()
        videoUiController.clear()
    }

    // endregion
}
