/*
 * Runs the podcast feed screen: it loads the feed, turns the observed feed sections into typed
 * feed items, and answers user actions with playback, navigation, download, sponsorship tracking
 * and analytics. The init block reads flags, gives the delegates viewModelScope and wires several
 * flows. refreshRequests drives loadFeed. The observed sections, sponsor placements,
 * continue-playing rail and the saved filter and season selections are combined into
 * state.sections. Most action handlers look up items in content as FeedLoadedContent, so they do
 * nothing until loaded content is present. Playback queues are built by buildQueue from those
 * items. The class also hands out video and autoplay controllers to UI components, and onCleared
 * releases them.
 */
package app.continuelistening

import analytics.AnalyticsRepository
import android.support.v4.media.session.b_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model.article.AudioContent
import audiocontent.EpisodeAudioContent
import audiopaywall.ResolveAudioPaywallTypeUseCase
import autoplaycoordinator.VideoAutoPlayCoordinator
import com.bumptech.glide.c_2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.podcast.PodcastSponsor
import com.google.android.gms.internal.measurement.i5_2
import com.google.android.gms.internal.measurement.k4_2
import com.uber.rxdogtag.p
import componentcontrollers.AutoPlayControllerType
import app.video2.ComponentController
import app.video2.ComponentControllerProvider
import componentcontrollers.VideoControllerType
import componenttype.ComponentType
import continueplaying.ContinuePlayingRailDelegate
import app.tasks2.ObserveContentUserDataCollectionUseCase
import androidx.media3.exoplayer.offline.DownloadHelper
import downloadstate.DownloadStatus
import durationformat.formatDuration
import episodefilters.isQuickLinkEligible
import episodeplayback.EpisodePlaybackDelegate
import episodeui.EpisodeUiModel
import app.ads.errors.ErrorEvent
import errorscreens.ErrorScreen
import featuredseries.QueueContext
import featuredseries.SeriesPlaybackSelection
import featuredseries.ShowDestination
import featuredseries.briefingEpisode
import featuredseries.featuredSeasons
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam
import feedplacements.FeedPlacements
import feedqueue.queueEpisodes
import feedqueue.sectionEpisodes
import feedsupport.isNetworkFailure
import feedsupport.quickLinkEpisodes
import feedsupport.quickLinkQueue
import feedsupport.toFeedFailure
import java.io.Closeable
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mvi.BaseMviViewModel
import outcome.Outcome
import pageview.PageViewIdManager
import welredor.startTracking
import permutiveconfig.WelredorConfigProvider
import welredor.readiness.WelredorReadinessChecker
import permutivetracking.WelredorTrackingSession
import playbackparity.PlaybackParityConfig
import playersource.PlayerSource
import podcastdomain.CarouselVariant
import podcastdomain.PodcastSection
import podcastdomain.PresentationMode
import podcastdomain.SectionType
import podcastfeed.FilterShowsParams
import podcastfeed.FilteredShows
import podcastfeed.ObservePodcastsFeedUseCase
import podcastloading.LoadPodcastsFeedUseCase
import podcastloading.WelredorTracker
import podcastpresentation.PodcastsFeedPresentationUseCase
import podcastshows.FilterPodcastShowsUseCase
import screenanalytics.ScreenViewEvent
import app.navigation.ScreenManager
import showlisting.toShowList
import sponsoredcarousel.SponsoredCarouselInfo
import sponsorshipclick.TrackSponsorshipClickUseCase
import sponsorshipevents.SponsorshipClickEvent
import sponsorshipevents.SponsorshipImpressionEvent
import sponsorshipimpression.TrackSponsorshipImpressionUseCase
import sponsorui.toSponsorUiModel
import userdata.ContentUserDataCollection
import app.autoplay.AutoplayPlayerPool
import app.autoplay.VideoUiControllerHolder

/**
 * The two flag use cases, the presentation use case and the controller holder are plain
 * constructor parameters, not properties, so they are used only while the object is built: in the
 * property initializers and the init block.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PodcastsFeedViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val savedStateHandle: SavedStateHandle,
    private val observePodcastsFeedUseCase: ObservePodcastsFeedUseCase,
    private val loadPodcastsFeedUseCase: LoadPodcastsFeedUseCase,
    private val filterPodcastShowsUseCase: FilterPodcastShowsUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    private val observeContentUserDataCollectionUseCase: ObserveContentUserDataCollectionUseCase,
    private val continuePlayingRailDelegate: ContinuePlayingRailDelegate,
    private val episodePlaybackDelegate: EpisodePlaybackDelegate,
    private val downloadHelper: DownloadHelper,
    getExperimentBooleanUseCase: GetStickyFlagUseCase,
    getFeatureFlagUseCase: GetFlagUseCase,
    private val resolveAudioPaywallTypeUseCase: ResolveAudioPaywallTypeUseCase,
    private val pageViewIdManager: PageViewIdManager,
    private val trackSponsorshipClickUseCase: TrackSponsorshipClickUseCase,
    private val trackSponsorshipImpressionUseCase: TrackSponsorshipImpressionUseCase,
    private val welredorConfigProvider: WelredorConfigProvider,
    private val welredorTracker: WelredorTracker,
    private val welredorReadinessChecker: WelredorReadinessChecker,
    getPodcastsFeedPresentationUseCase: PodcastsFeedPresentationUseCase,
    videoUiControllerProviderFactory: VideoUiControllerHolder,
) : BaseMviViewModel<PodcastsFeedUiState, PodcastsFeedViewAction, PodcastsFeedEffect>(),
    ComponentControllerProvider {

    // Volatile because a viewModelScope coroutine writes it and action handling and queue building
    // read it. It stays null until observeContentUserDataCollectionUseCase emits, so any
    // quick-link queue or buildQueue call made before then gets null user data.
    @Volatile
    var contentUserData: ContentUserDataCollection? = null

    // Set to true by every emission of the observed feed sections, before they reach
    // buildFeedSections.
    private var isInitialized = false

    // Guards the sponsorship impression so it is tracked once per page view.
    private var isRefreshing = false
    // Holds the current tracking session, and null means none is running. Starting happens only
    // when this is null, and stopping closes the session and nulls the field, so at most one
    // session is open at a time.
    private var feedCollectionJob: WelredorTrackingSession? = null

    // Property initializers run in declaration order, so the coordinator exists before
    // playerController, which takes it. Its callbacks go back into this class:
    // findAutoPlayContent, openPlayer (its Boolean says whether a player was opened) and
    // sectionQueue. It is attached to viewModelScope straight away.
    private val videoAutoPlayCoordinator: VideoAutoPlayCoordinator =
        VideoAutoPlayCoordinator(
            ::findAutoPlayContent,
            { contentId: String, source: PlayerSource, content: AudioContent, queue: List<EpisodeAudioContent> ->
                openPlayer(contentId, source, content, queue)
            },
            { sectionId: String -> sectionQueue(sectionId) },
        ).apply { attach(viewModelScope) }
    // Video controllers are taken from this pool by id. ScreenViewed resets the pool and onCleared
    // releases every player in it.
    private val playerController: AutoplayPlayerPool = AutoplayPlayerPool(
        viewModelScope,
        videoUiControllerProviderFactory.provider,
        videoAutoPlayCoordinator,
    )

    // Emits a load request; true forces a refresh from the network.
    private val refreshRequests =
        MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Only its sponsors list is used, as one input of the feed-section combine, so each new value
    // here re-runs buildFeedSections.
    private val feedPlacementsState = MutableStateFlow(FeedPlacements(emptyList(), emptyList()))
    // Paired with the download states below. distinctUntilChanged compares the whole pair, but
    // only the downloads half is written to state.
    private val expandedSectionIds = MutableStateFlow<Set<String>>(emptySet())
    // Backed by the SavedStateHandle key that ShowListFilterChanged writes, so the selected
    // show-list filter survives state restoration. Each write re-emits here and rebuilds the feed
    // sections. The default is null, meaning no filter is requested.
    private val showListFilterState =
        savedStateHandle.getStateFlow<String?>("show_list_filter_id", null)
    // Maps a featured-series section id to its selected season id. It starts as an empty map and
    // is replaced with a new HashMap on each SeasonSelected.
    private val featuredSeriesSeasonIdsState =
        savedStateHandle.getStateFlow("featured_series_season_ids", HashMap<String, String>())

    // Assigned exactly once in init, before observePodcastsFeedUseCase receives it.
    private val playbackParityConfig: PlaybackParityConfig

    // The order matters. Flags and presentation mode go into state first, then the delegates get
    // viewModelScope before any flow or action can call them, then the collectors are launched,
    // and only at the end is the first load requested.
    init {
        // UNIFIED when the sticky launch flag is on (default true), otherwise LEGACY_PARITY.
        val presentationMode: PresentationMode =
            if (getPodcastsFeedPresentationUseCase.getStickyFlagUseCase(
                    StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true),
                )
            ) {
                PresentationMode.UNIFIED
            } else {
                PresentationMode.LEGACY_PARITY
            }
        // The config's flag is true only in LEGACY_PARITY mode.
        playbackParityConfig = PlaybackParityConfig(presentationMode == PresentationMode.LEGACY_PARITY)
        // Both flags must be on. For example, launch flag true and HLS download flag false gives
        // false.
        val isHlsDownloadsEnabled =
            getExperimentBooleanUseCase(StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true)) &&
                getFeatureFlagUseCase(FlagParam(RemoteConfigKey.PLAY_HLS_DOWNLOAD_ENABLED, true))
        setState {
            it.copy(
                isHlsDownloadsEnabled = isHlsDownloadsEnabled,
                presentationMode = presentationMode,
            )
        }
        // Each value emitted by this flow queues one non-forced load.
        k4_2.D(getExperimentBooleanUseCase)
            .onEach { refreshRequests.emit(false) }
            .launchIn(viewModelScope)
        // Called first so the state has a page view id, and the impression guard is cleared,
        // before any sponsorship event arrives.
        refreshFeed()
        // Starts tracking with an empty property map. StartWelredorTracking uses the same null
        // check.
        if (feedCollectionJob == null) {
            feedCollectionJob = welredorTracker.startTracking(
                { emptyMap<String, Any>() },
                welredorConfigProvider,
                welredorReadinessChecker,
            )
        }
        // The prompt stays visible until DownloadPromptResult sets showDownloadPrompt back to
        // false.
        downloadHelper.onDownloadPromptRequested = {
            setState { it.copy(showDownloadPrompt = true) }
        }
        continuePlayingRailDelegate.scope = viewModelScope
        // Any earlier rail job is cancelled before a new one starts, so only one rail observer
        // runs. observeRail is told whether the screen is in UNIFIED mode.
        continuePlayingRailDelegate.railJob?.cancel()
        continuePlayingRailDelegate.railJob = viewModelScope.launch {
            continuePlayingRailDelegate.observeRail(presentationMode == PresentationMode.UNIFIED)
        }
        episodePlaybackDelegate.scope = viewModelScope
        viewModelScope.launch {
            observeContentUserDataCollectionUseCase().collect { contentUserData = it }
        }
        // collect handles one request at a time, so a new load starts only after the current one
        // returns. replay = 1 with DROP_OLDEST lets tryEmit always succeed. Requests that arrive
        // during a load collapse to the latest one, and a request made before this collector
        // starts is still delivered.
        viewModelScope.launch {
            refreshRequests.collect { forceRefresh -> loadFeed(forceRefresh) }
        }
        val feedSections = observePodcastsFeedUseCase(playbackParityConfig)
            .onEach { isInitialized = true }
        // mapLatest drops the mapping of a placement value if a newer one arrives first.
        val placements = feedPlacementsState.mapLatest { it.sponsors }
        // The combine emits only after all five inputs have produced a value. It rebuilds on every
        // change, although only sections, the filter id and the season selections affect the
        // result, and pairs the feed with the season selections for the state.
        // flowOn moves everything upstream, including buildFeedSections,
        // to ioDispatcher, while setState runs in viewModelScope.
        combine(
            feedSections,
            placements,
            continuePlayingRailDelegate.railState,
            showListFilterState,
            featuredSeriesSeasonIdsState,
        ) { sections, _, _, showListFilterId, seasonIds ->
            buildFeedSections(sections, showListFilterId) to seasonIds
        }
            .flowOn(ioDispatcher)
            .onEach { (feed, seasonIds) ->
                setState { it.copy(sections = feed, selectedSeasonIds = seasonIds) }
            }
            .launchIn(viewModelScope)
        // filterNotNull holds this back until the repository has published download states.
        combine(
            expandedSectionIds,
            downloadHelper.downloadsUseCase.repository.downloadStates.filterNotNull(),
        ) { expandedIds, downloads -> expandedIds to downloads }
            .distinctUntilChanged()
            .onEach { (_, downloads) ->
                setState { it.copy(downloadStates = downloads) }
            }
            .launchIn(viewModelScope)
        viewModelScope.launch { continuePlayingRailDelegate.refresh() }
        // The initial load, not forced. The replay buffer keeps it for the collector launched
        // above.
        refreshRequests.tryEmit(false)
    }

    // The load runs on ioDispatcher. Success and Failure each have a handler, and any other
    // outcome leaves the state as it is.
    suspend fun loadFeed(forceRefresh: Boolean) {
        val result = withContext(ioDispatcher) { loadPodcastsFeedUseCase(forceRefresh) }
        if (result is Outcome.Success) {
            handleLoadSuccess()
        }
        if (result is Outcome.Failure) {
            handleLoadFailure(result.error)
        }
    }

    // Maps each section, in order, to at most one FeedItem, and drops sections that yield null.
    // The requested filter id goes to every show-list section up to and including the first one
    // whose filtered shows are non-empty, and later show lists get null. Example: show list A,
    // filtered with "x", comes back empty, so show list B also gets "x"; B has shows, so show list
    // C gets null. The third result field is the selected filter id from B, or from A if no show
    // list had results, or the requested id if there were no show lists.
    suspend fun buildFeedSections(sections: List<PodcastSection>, showListFilterId: String?): FeedSections {
        var firstShowsWithResults: FilteredShows? = null
        var firstShows: FilteredShows? = null
        val items = ArrayList<FeedItem>()
        for (section in sections) {
            // Computed before the when so the SHOW_LIST branch can reuse it. This is also where
            // the first-shows trackers are updated.
            val filteredShows: FilteredShows? = if (section.type == SectionType.SHOW_LIST) {
                val shows = filterPodcastShowsUseCase(
                    FilterShowsParams(
                        section.items,
                        section.filters,
                        if (firstShowsWithResults == null) showListFilterId else null,
                    ),
                )
                if (firstShows == null) {
                    firstShows = shows
                }
                if (firstShowsWithResults == null && shows.shows.isNotEmpty()) {
                    firstShowsWithResults = shows
                }
                shows
            } else {
                null
            }
            val sectionId = section.id
            val title = section.title
            val item: FeedItem? = when (section.type) {
                // A briefing becomes an item only if its media stream URL is present and not
                // blank.
                SectionType.BRIEFING -> {
                    section.briefing
                        ?.takeIf { briefing ->
                            val streamUrl = briefing.media?.streamUrl
                            streamUrl != null && !streamUrl.isBlank()
                        }
                        ?.let { briefing -> BriefingItem(sectionId, title, briefing) }
                }
                // Uses the first section episode accepted by p.w. With none, the section is
                // dropped.
                SectionType.FEATURED_EPISODE -> {
                    sectionEpisodes(section)
                        .firstOrNull { p.w(it) }
                        ?.let { episode -> FeaturedEpisodeItem(sectionId, title, episode, 0L, 0L, false) }
                }
                // Always produces an item with an empty entry list, whatever the section contains.
                SectionType.CONTINUE_PLAYING -> ContinuePlayingItem(sectionId, title, persistentListOf())
                SectionType.CAROUSEL -> {
                    // Only the exact string "COMPACT_CAROUSEL" selects COMPACT. Null and any other
                    // style give STANDARD.
                    val variant = if (section.displayStyle == "COMPACT_CAROUSEL") {
                        CarouselVariant.COMPACT
                    } else {
                        CarouselVariant.STANDARD
                    }
                    // An empty episode list drops the carousel.
                    i5_2.M(section, variant)
                        .takeIf { it.isNotEmpty() }
                        ?.let { episodes ->
                            CarouselItem(section.id, section.title, variant, i5_2.H(section.layout), episodes)
                        }
                }
                SectionType.PROMOTED_CAROUSEL -> {
                    val variant = if (section.displayStyle == "COMPACT_CAROUSEL") {
                        CarouselVariant.COMPACT
                    } else {
                        CarouselVariant.STANDARD
                    }
                    // With no episodes the whole promoted carousel is dropped.
                    val episodes = i5_2.J(section).takeIf { it.isNotEmpty() }
                    if (episodes != null) {
                        // Sponsor data comes from the show of the first episode only.
                        val show = episodes.first().episode.show
                        val sponsor = show?.sponsor
                        // A sponsor is attached only for the standard style (displayStyle null or
                        // "STANDARD_CAROUSEL"). Its missing name and URLs become empty strings.
                        val sponsorUiModel =
                            if ((section.displayStyle == null || section.displayStyle == "STANDARD_CAROUSEL") &&
                                sponsor != null
                            ) {
                                toSponsorUiModel(
                                    PodcastSponsor(
                                        sponsor.id,
                                        sponsor.name ?: "",
                                        sponsor.logoUrl ?: "",
                                        sponsor.darkLogoUrl ?: "",
                                        sponsor.linkUrl ?: "",
                                        sponsor.startDate,
                                        sponsor.endDate,
                                    ),
                                )
                            } else {
                                null
                            }
                        // Sponsor info needs both a show and a sponsor model. Without them the
                        // carousel is still built, with null sponsorInfo.
                        val sponsorInfo = if (show != null && sponsorUiModel != null) {
                            // A non-blank trimmed tier decides on its own. tierName is checked
                            // only when tier is null or blank. Example: tier "Premium" with
                            // tierName "INSIDER" gives NON_INSIDER, while tier " " with tierName
                            // "insider" gives INSIDER, because the comparison ignores case.
                            val tier = show.tier?.trim()?.takeIf { it.isNotEmpty() }
                            val isInsider = if (tier != null) {
                                tier.equals("INSIDER", ignoreCase = true)
                            } else {
                                show.tierName?.trim().equals("INSIDER", ignoreCase = true)
                            }
                            // A blank or missing slug gives a null brand name.
                            val brandName = show.slug?.trim()?.takeIf { it.isNotEmpty() }
                            SponsoredCarouselInfo(
                                if (isInsider) "INSIDER" else "NON_INSIDER",
                                brandName,
                                sponsorUiModel,
                            )
                        } else {
                            null
                        }
                        PromotedCarouselItem(
                            section.id,
                            section.title,
                            variant,
                            i5_2.H(section.layout),
                            episodes,
                            sponsorInfo,
                        )
                    } else {
                        null
                    }
                }
                SectionType.SHOW_LIST -> {
                    // A null filteredShows cannot happen for this type, because it is computed for
                    // every SHOW_LIST section. A blank title becomes null.
                    filteredShows
                        ?.let { shows ->
                            toShowList(shows.title, shows.selectedFilterId, shows.filters, shows.shows, shows.hosts)
                        }
                        ?.let { showList ->
                            ShowListItem(sectionId, title?.takeUnless { it.isBlank() }, showList)
                        }
                }
                SectionType.QUICK_LINKS -> {
                    val episodes = section.items ?: emptyList()
                    val seenShowIds = LinkedHashSet<String>()
                    val linksByEpisodeId = LinkedHashMap<String, Any>()
                    // Up to four episodes, newest first, at most one per show.
                    for (episode in episodes.sortedWith(compareByDescending(nullsFirst()) { it.publishedAt })) {
                        if (linksByEpisodeId.size != 4) {
                            val episodeTitle = episode.title
                            // Episodes with a missing or blank title are skipped.
                            if (episodeTitle != null && !episodeTitle.isBlank()) {
                                // The map key is the episode id, or, when that is null or blank,
                                // the value from b_2.K over the audio guid and feed URL.
                                val key = episode.id?.takeUnless { it.isBlank() }
                                    ?: b_2.K(episode.audio?.guid, episode.audio?.feedUrl)
                                // Skipped when no key can be formed, when the key is already
                                // taken, or when isQuickLinkEligible rejects the episode.
                                if (key == null || linksByEpisodeId.containsKey(key) || !isQuickLinkEligible(episode)) {
                                    continue
                                }
                                val showId = episode.show?.id?.takeUnless { it.isBlank() }
                                // Only the first (newest) episode of each show id is kept.
                                // Episodes without a show id are never limited this way.
                                if (showId != null && !seenShowIds.add(showId)) {
                                    continue
                                }
                                linksByEpisodeId[key] = episode
                            }
                        }
                    }
                    // With no links collected, the section produces no item.
                    linksByEpisodeId.toImmutableMap()
                        .takeIf { it.isNotEmpty() }
                        ?.let { links ->
                            QuickLinksItem(
                                sectionId,
                                title?.takeUnless { it.isBlank() },
                                quickLinkEpisodes(links, null),
                                links,
                            )
                        }
                }
                SectionType.FEATURED_SERIES -> {
                    // The header is dropped only when both its id and its name are blank.
                    val header = section.seriesHeader
                        ?.takeUnless { it.id.isNullOrBlank() && it.name.isNullOrBlank() }
                    val seasons = featuredSeasons(section).mapIndexed { index, season ->
                        val seasonId = season.id?.takeUnless { it.isBlank() } ?: (sectionId + ":season:" + index)
                        val seasonTitle = season.title?.takeUnless { it.isBlank() }
                        val seasonNumber = season.number ?: (index + 1)
                        val isDefault = season.isDefault == true
                        val seasonEpisodes = (season.episodes ?: emptyList())
                            .filter { !it.id.isNullOrBlank() }
                            .map { episode ->
                                val episodeId = episode.id ?: ""
                                val isPlayable = p.w(episode)
                                // Download fields start at not downloadable, NOT_DOWNLOADED and
                                // progress 0, and the episode starts as accessible. The play
                                // button follows p.w.
                                val uiModel = EpisodeUiModel(
                                    id = episodeId,
                                    episodeId = episodeId,
                                    title = episode.title ?: "",
                                    subtitle = p.e(episode),
                                    duration = formatDuration(p.k(episode)),
                                    publishedDate = p.q(episode, true),
                                    isPlayable = isPlayable,
                                    isDownloadable = false,
                                    downloadStatus = DownloadStatus.NOT_DOWNLOADED,
                                    progress = 0.0f,
                                    imageUrl = p.n(episode),
                                    showName = episode.show?.name?.takeUnless { it.isBlank() },
                                    articleId = episodeId,
                                    isAccessible = true,
                                    description = episode.description ?: "",
                                    showPlayButton = isPlayable,
                                )
                                SeriesEpisode(uiModel, episode, isPlayable, 0L, 0L, false)
                            }
                        SeriesSeason(seasonId, seasonTitle, seasonNumber, isDefault, seasonEpisodes.toImmutableList())
                    }.toImmutableList()
                    // Dropped when there are no seasons, or when there is no header and every
                    // season is empty. A header alone is enough to keep a series whose seasons
                    // have no episodes.
                    if (seasons.isEmpty()) {
                        null
                    } else if (header == null && seasons.none { it.episodes.isNotEmpty() }) {
                        null
                    } else {
                        val nonBlankTitle = title?.takeUnless { it.isBlank() }
                        val seriesHeader = header?.let { show ->
                            SeriesHeader(
                                show.name ?: "",
                                show.tags?.firstOrNull { !it.isBlank() } ?: nonBlankTitle,
                                show.subtitle?.takeUnless { it.isBlank() },
                                show.description ?: "",
                                show.slug?.takeUnless { it.isBlank() },
                                show.artworkUrl,
                                show.heroImageUrl,
                            )
                        }
                        val seasonLink = section.seasonLink?.let { link ->
                            SeasonLink(link.number, link.label?.takeUnless { it.isBlank() })
                        }
                        // The saved season id is passed as the selection when it is still present,
                        // otherwise the first season's id.
                        val selectedSeasonId = featuredSeriesSeasonIdsState.value[section.id]
                            ?.takeIf { savedId -> seasons.any { it.id == savedId } }
                            ?: seasons.first().id
                        FeaturedSeriesItem(
                            section.id,
                            nonBlankTitle,
                            seriesHeader,
                            seasons,
                            selectedSeasonId,
                            seasonLink,
                        )
                    }
                }
                SectionType.FEATURED_AUDIO -> {
                    // Takes the first episode with a non-blank id whose i5_2.g value is "AUDIO"
                    // and that passes p.w.
                    sectionEpisodes(section)
                        .firstOrNull { episode ->
                            !episode.id.isNullOrBlank() && i5_2.g(episode) == "AUDIO" && p.w(episode)
                        }
                        ?.let { episode -> AudioEpisodeItem(section.id, section.title, episode, 0L, 0L, false) }
                }
            }
            if (item != null) {
                items.add(item)
            }
        }
        // Prefers the first show list that had results, then the first show list of any kind.
        val selectedShows = firstShowsWithResults ?: firstShows
        return FeedSections(
            items.toImmutableList(),
            showListFilterId,
            if (selectedShows == null) showListFilterId else selectedShows.selectedFilterId,
            sections.isNotEmpty(),
        )
    }

    // Used as the autoplay coordinator's open callback. It returns false when a paywall applies
    // (after sending ShowPaywall) and true once OpenPlayer is sent. If a carousel in the current
    // items holds an episode whose ui id equals the content's episode id, that carousel's section
    // queue replaces the queue that was passed in.
    suspend fun openPlayer(
        contentId: String,
        source: PlayerSource,
        content: AudioContent,
        queue: List<EpisodeAudioContent>,
    ): Boolean {
        val paywall = resolveAudioPaywallTypeUseCase.resolve(content)
        val episodeId = (content as? EpisodeAudioContent)?.episode?.id
        val sectionId = currentItems()
            .firstOrNull { item -> carouselEpisodes(item).any { it.uiModel.id == episodeId } }
            ?.sectionId
        if (paywall != null) {
            sendEffect(PodcastsFeedEffect.ShowPaywall(paywall))
            return false
        }
        val playerQueue = if (sectionId != null) sectionQueue(sectionId) else queue
        sendEffect(PodcastsFeedEffect.OpenPlayer(contentId, source, playerQueue))
        return true
    }

    // Only the two carousel item types have episodes. Every other item gives an empty list.
    fun carouselEpisodes(item: FeedItem): List<CarouselEpisode> =
        when (item) {
            is CarouselItem -> item.episodes
            is PromotedCarouselItem -> item.episodes
            else -> emptyList()
        }

    // For each promoted carousel it builds a context string such as "section=abc variant=COMPACT
    // brand=b show=…" and passes it to c_2.O with the sponsor tier, which is null for unsponsored
    // carousels.
    fun logSponsoredCarousels(items: ImmutableList<FeedItem>) {
        for (item in items.filterIsInstance<PromotedCarouselItem>()) {
            val context = "section=" + item.id + " variant=" + item.variant
            val sponsorInfo = item.sponsorInfo
            val fullContext = if (sponsorInfo != null) {
                context + " brand=" + sponsorInfo.brandName + " show=" + sponsorInfo.sponsor
            } else {
                context
            }
            c_2.O("Podcasts tab", fullContext, sponsorInfo?.tier)
        }
    }

    // Starts a new page view. It clears the one-impression guard and stores a fresh page view id,
    // so the next SponsorshipImpression is tracked again under that id. It does not load anything,
    // so callers emit on refreshRequests themselves.
    fun refreshFeed() {
        isRefreshing = false
        val pageViewId = pageViewIdManager.newPageViewId()
        setState { it.copy(pageViewId = pageViewId) }
    }

    override fun createInitialState(): PodcastsFeedUiState = PodcastsFeedUiState()

    // Video controllers come from the pool, one per id. Every autoplay request gets the same
    // coordinator instance. Other types go to the base class.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ComponentController> getController(type: ComponentType<T>, id: String): T =
        when (type) {
            is VideoControllerType -> playerController.getOrCreatePlayer(id) as T
            is AutoPlayControllerType -> videoAutoPlayCoordinator as T
            else -> super.getController(type, id)
        }

    override fun handleAction(action: PodcastsFeedViewAction) {
        when (action) {
            is PodcastsFeedViewAction.RefreshFeed -> {
                // A pull-to-refresh forces a network load.
                setState { it.copy(isRefreshing = true) }
                refreshFeed()
                refreshRequests.tryEmit(true)
            }
            is PodcastsFeedViewAction.RetryClicked -> {
                // The loading flag is raised only when the error screen is showing. A retry over
                // loaded content relies on the error effect instead.
                if (uiState.value.content is FeedErrorContent) {
                    setState { it.copy(isLoading = true) }
                }
                refreshFeed()
                refreshRequests.tryEmit(false)
            }
            is PodcastsFeedViewAction.SponsorshipClicked -> {
                // The URL is opened only when present, but the click is tracked either way,
                // against the current page view id.
                val url = action.url
                if (url != null) {
                    sendEffect(PodcastsFeedEffect.OpenSponsorUrl(url))
                }
                val event = SponsorshipClickEvent(action.placement, action.sponsorId, uiState.value.pageViewId)
                viewModelScope.launch { trackSponsorshipClickUseCase(event) }
            }
            is PodcastsFeedViewAction.SponsorshipImpression -> {
                // Only the first impression after each refreshFeed is tracked. Later ones are
                // ignored until the next page view starts.
                if (!isRefreshing) {
                    isRefreshing = true
                    val event = SponsorshipImpressionEvent(action.placement, action.sponsorId, uiState.value.pageViewId)
                    viewModelScope.launch { trackSponsorshipImpressionUseCase(event) }
                }
            }
            is PodcastsFeedViewAction.BriefingPlayClicked -> {
                // Only the first briefing item in the loaded content is played, at index 0.
                val briefing = (uiState.value.content as? FeedLoadedContent)
                    ?.items
                    ?.filterIsInstance<BriefingItem>()
                    ?.firstOrNull()
                if (briefing != null) {
                    val episode = briefingEpisode(briefing)
                    if (episode != null) {
                        episodePlaybackDelegate.play(
                            0,
                            "twib_podcast_feed",
                            buildQueue(briefing.id, listOf(episode)),
                            episode,
                        )
                    }
                }
            }
            is PodcastsFeedViewAction.FeaturedEpisodePlayClicked -> {
                // A null result from p.L means nothing is played.
                val item = featuredEpisodeItem()
                if (item != null) {
                    val episode = p.L(item.episode, item.isPlayed, item.positionMs, item.durationMs, true)
                    if (episode != null) {
                        episodePlaybackDelegate.play(
                            0,
                            "featured_podcasts",
                            buildQueue(item.id, listOf(episode)),
                            episode,
                        )
                    }
                }
            }
            is PodcastsFeedViewAction.FeaturedEpisodeShowClicked -> {
                // Navigates only when p.H gives a show id for the first featured episode.
                val showId = featuredEpisodeItem()?.episode?.let { p.H(it) }
                if (showId != null) {
                    sendEffect(PodcastsFeedEffect.NavigateToShow(null, showId))
                }
            }
            is PodcastsFeedViewAction.AudioEpisodeShowClicked -> {
                val item = (uiState.value.content as? FeedLoadedContent)
                    ?.items
                    ?.filterIsInstance<AudioEpisodeItem>()
                    ?.firstOrNull()
                val showId = item?.episode?.let { p.H(it) }
                if (showId != null) {
                    sendEffect(PodcastsFeedEffect.NavigateToShow(null, showId))
                }
            }
            is PodcastsFeedViewAction.AudioEpisodePlayClicked -> {
                // The item's position in the feed list is passed as the play index. A missing
                // isAccessible counts as accessible.
                val items = (uiState.value.content as? FeedLoadedContent)?.items ?: return
                val index = items.indexOfFirst { it is AudioEpisodeItem }
                val item = items.getOrNull(index) as? AudioEpisodeItem ?: return
                val episode = p.L(
                    item.episode,
                    item.isPlayed,
                    item.positionMs,
                    item.durationMs,
                    item.episode.isAccessible ?: true,
                ) ?: return
                episodePlaybackDelegate.play(index, "featured_podcasts", buildQueue(item.id, listOf(episode)), episode)
            }
            is PodcastsFeedViewAction.ScreenViewed -> {
                // Players from an earlier visit are reset before the screen is recorded.
                playerController.resetPlayers()
                screenManager.setCurrentScreen("podcast", "podcasts")
                analyticsRepository.trackScreenView(ScreenViewEvent(), null)
            }
            is PodcastsFeedViewAction.StartWelredorTracking -> {
                // Does nothing if a session is already open. StopWelredorTracking closes the
                // session and clears the field so a later start can open a new one.
                if (feedCollectionJob == null) {
                    feedCollectionJob = welredorTracker.startTracking(
                        { emptyMap<String, Any>() },
                        welredorConfigProvider,
                        welredorReadinessChecker,
                    )
                }
            }
            is PodcastsFeedViewAction.StopWelredorTracking -> {
                (feedCollectionJob as Closeable?)?.close()
                feedCollectionJob = null
            }
            is PodcastsFeedViewAction.ContinuePlayingPlayClicked -> {
                continuePlayingRailDelegate.playEpisode(action.episodeId, action.playlistType, action.index)
            }
            is PodcastsFeedViewAction.ContinuePlayingEpisodeOpened -> {
                continuePlayingRailDelegate.openEpisode(action.episodeId)
            }
            is PodcastsFeedViewAction.ContinuePlayingArticleClicked -> {
                continuePlayingRailDelegate.openArticle(action.articleId)
            }
            is PodcastsFeedViewAction.ContinuePlayingItemClicked -> {
                continuePlayingRailDelegate.onItemClicked(action.item)
            }
            is PodcastsFeedViewAction.CarouselEpisodeClicked -> {
                // The section is found by id among the loaded items. Non-carousel sections give no
                // episodes, so the click is ignored.
                val section = (uiState.value.content as? FeedLoadedContent)
                    ?.items
                    ?.firstOrNull { it.sectionId == action.sectionId }
                val episodes = if (section != null) carouselEpisodes(section) else null
                if (episodes != null) {
                    val match = episodes.firstOrNull { it.uiModel.id == action.episodeId }
                    if (match != null) {
                        // If i5_2.L gives null for the matched episode, the handler returns
                        // without playing.
                        val episode = i5_2.L(match) ?: return
                        episodePlaybackDelegate.play(
                            action.index,
                            "podcast_feed_carousel",
                            sectionQueue(action.sectionId),
                            episode,
                        )
                    }
                }
            }
            is PodcastsFeedViewAction.CarouselSeeAllClicked -> {
                sendEffect(PodcastsFeedEffect.OpenSection(action.sectionId, "carousel", "carousel"))
            }
            is PodcastsFeedViewAction.DownloadEpisodeClicked -> {
                // An episode with no recorded state is toggled as NOT_DOWNLOADED.
                val downloadState = uiState.value.downloadStates[action.episodeId]
                downloadHelper.toggleDownload(
                    viewModelScope,
                    action.episodeId,
                    action.title,
                    action.isVideo,
                    downloadState?.status ?: DownloadStatus.NOT_DOWNLOADED,
                    action.analyticsSource,
                    -1,
                )
            }
            is PodcastsFeedViewAction.QuickLinkClicked -> {
                val quickLinks = (uiState.value.content as? FeedLoadedContent)
                    ?.items
                    ?.filterIsInstance<QuickLinksItem>()
                    ?.firstOrNull { it.id == action.sectionId }
                val links = quickLinks?.links
                if (links != null) {
                    // quickLinkQueue orders the queue from the clicked episode using the latest
                    // user data. Its first entry is what plays.
                    val queue = quickLinkQueue(links, action.episodeId, contentUserData)
                    val first = queue.firstOrNull()
                    if (first != null) {
                        episodePlaybackDelegate.play(
                            action.index,
                            "podcast_feed_quick_links",
                            buildQueue(action.sectionId, queue),
                            first,
                        )
                    }
                }
            }
            is PodcastsFeedViewAction.DownloadPromptResult -> {
                // A declined prompt discards the pending download. The prompt is hidden in both
                // cases.
                if (action.confirmed) {
                    downloadHelper.confirmPendingDownload()
                } else {
                    downloadHelper.pendingDownload = null
                }
                setState { it.copy(showDownloadPrompt = false) }
            }
            is PodcastsFeedViewAction.ShowListFilterChanged -> {
                // Writing the saved key re-emits showListFilterState, which rebuilds the feed with
                // the new filter.
                savedStateHandle["show_list_filter_id"] = action.filterId
            }
            is PodcastsFeedViewAction.ShowClicked -> {
                sendEffect(PodcastsFeedEffect.NavigateToShow(null, action.showId))
            }
            is PodcastsFeedViewAction.SeasonSelected -> {
                // Replaces only this section's entry. A new HashMap is stored so the saved state
                // flow emits a changed value.
                val seasonIds = featuredSeriesSeasonIdsState.value + (action.sectionId to action.seasonId)
                savedStateHandle["featured_series_season_ids"] = HashMap(seasonIds)
            }
            is PodcastsFeedViewAction.SeriesEpisodeClicked -> {
                val series = featuredSeriesItem(action.sectionId) ?: return
                val season = series.selectedSeason
                val target = season.episodes.firstOrNull { it.uiModel.id == action.episodeId }
                // The queue holds every episode of the selected season that p.L maps to non-null,
                // not just the episodes after the clicked one. It is built only if the clicked
                // episode itself maps.
                val selection = target
                    ?.let { p.L(it.episode, it.isPlayed, it.positionMs, it.durationMs, it.uiModel.isAccessible) }
                    ?.let { first ->
                        SeriesPlaybackSelection(
                            first,
                            season.episodes.mapNotNull {
                                p.L(it.episode, it.isPlayed, it.positionMs, it.durationMs, it.uiModel.isAccessible)
                            },
                        )
                    }
                if (selection != null) {
                    episodePlaybackDelegate.play(
                        action.index,
                        "podcast_feed_featured_series",
                        buildQueue(action.sectionId, selection.queue),
                        selection.episode,
                    )
                }
            }
            is PodcastsFeedViewAction.SeriesEpisodeArticleClicked -> {
                val series = featuredSeriesItem(action.sectionId) ?: return
                val target = series.selectedSeason.episodes.firstOrNull { it.uiModel.id == action.episodeId }
                    ?: return
                // The access flag comes from the episode's ui model.
                episodePlaybackDelegate.openArticle(action.episodeId, "featured_series", target.uiModel.isAccessible)
            }
            is PodcastsFeedViewAction.SeriesPlayAllClicked -> {
                val series = featuredSeriesItem(action.sectionId) ?: return
                // Episodes that p.L maps to null are left out, and the first remaining one starts
                // playback.
                val queue = series.selectedSeason.episodes.mapNotNull {
                    p.L(it.episode, it.isPlayed, it.positionMs, it.durationMs, it.uiModel.isAccessible)
                }
                val first = queue.firstOrNull()
                if (first != null) {
                    episodePlaybackDelegate.playFromCollection(
                        first,
                        "podcast_feed_featured_series",
                        buildQueue(action.sectionId, queue),
                        action.index,
                    )
                }
            }
            is PodcastsFeedViewAction.SeriesHeaderClicked -> {
                val series = featuredSeriesItem(action.sectionId) ?: return
                val showId = series.header?.showId
                // Navigation needs a header with a show id, and it carries the selected season's
                // number.
                val destination = if (showId != null) {
                    ShowDestination(series.selectedSeason.number, showId)
                } else {
                    null
                }
                if (destination != null) {
                    sendEffect(PodcastsFeedEffect.NavigateToShow(destination.seasonNumber, destination.showId))
                }
            }
        }
    }

    // Closes tracking, stops autoplay and releases every pooled player, so none of them outlive
    // the screen.
    override fun onCleared() {
        (feedCollectionJob as Closeable?)?.close()
        feedCollectionJob = null
        videoAutoPlayCoordinator.autoPlayJob?.cancel()
        videoAutoPlayCoordinator.autoPlayJob = null
        playerController.releaseAll()
    }

    // Uses the same mapping as getController. Only the base-class path can return null.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ComponentController> getControllerOrNull(type: ComponentType<T>, id: String): T? {
        if (type is VideoControllerType) {
            return playerController.getOrCreatePlayer(id) as T
        }
        if (type is AutoPlayControllerType) {
            return videoAutoPlayCoordinator as T
        }
        return super.getControllerOrNull(type, id)
    }

    // Only carousel sections contribute episodes, mapped through i5_2.L with nulls dropped.
    // buildQueue then appends the sections below. An unknown section id gives an empty list.
    fun sectionQueue(sectionId: String): List<EpisodeAudioContent> {
        val item = currentItems().firstOrNull { it.sectionId == sectionId }
        val episodes = if (item != null) carouselEpisodes(item) else null
        return buildQueue(sectionId, (episodes ?: emptyList()).mapNotNull { i5_2.L(it) })
    }

    fun featuredEpisodeItem(): FeaturedEpisodeItem? {
        val content = uiState.value.content as? FeedLoadedContent ?: return null
        return content.items.filterIsInstance<FeaturedEpisodeItem>().firstOrNull()
    }

    fun featuredSeriesItem(sectionId: String): FeaturedSeriesItem? {
        val content = uiState.value.content as? FeedLoadedContent ?: return null
        return content.items.filterIsInstance<FeaturedSeriesItem>().firstOrNull { it.id == sectionId }
    }

    // Empty until content holds loaded items, so every lookup built on it does nothing before the
    // first successful load.
    fun currentItems(): List<FeedItem> =
        (uiState.value.content as? FeedLoadedContent)?.items ?: emptyList()

    // Cancellation is not treated as a failure. With no items the error screen replaces the
    // content. With items, the content stays and a ShowLoadError effect is sent instead. The error
    // is tracked in both cases.
    suspend fun handleLoadFailure(error: Throwable) {
        if (error is CancellationException) {
            return
        }
        val failure = toFeedFailure(error)
        val errorType = failure.toErrorType(ErrorScreen.PODCAST)
        val isNetworkError = isNetworkFailure(failure)
        val items = withContext(ioDispatcher) { currentItems().toImmutableList() }
        logSponsoredCarousels(items)
        setState {
            it.copy(
                isRefreshing = false,
                isLoading = false,
                content = if (items.isEmpty()) FeedErrorContent(errorType, isNetworkError) else it.content,
            )
        }
        if (items.isNotEmpty()) {
            sendEffect(PodcastsFeedEffect.ShowLoadError(isNetworkError))
        }
        analyticsRepository.trackError(ErrorEvent(errorType))
    }

    // The loaded content is built from the items of the observed feed sections, and the refresh
    // indicator is cleared.
    suspend fun handleLoadSuccess() {
        val items = withContext(ioDispatcher) { uiState.value.sections.items.toImmutableList() }
        logSponsoredCarousels(items)
        setState { it.copy(content = FeedLoadedContent(items), isRefreshing = false) }
    }

    // Joins every carousel's episodes in feed order, dropping those that i5_2.L maps to null.
    fun allCarouselEpisodes(): ArrayList<EpisodeAudioContent> =
        currentItems()
            .flatMap { carouselEpisodes(it) }
            .mapNotNullTo(ArrayList()) { i5_2.L(it) }

    // Appends the episodes of every section below the given one after head, with duplicates
    // skipped. Example: items A (e1, e2), B (e3), C (e2, e4), and buildQueue("A", [e1]). The ids
    // queued up front are {e1, e2}, B adds e3, and C adds only e4, giving [e1, e3, e4]. An unknown
    // section id returns head unchanged.
    fun buildQueue(sectionId: String, head: List<EpisodeAudioContent>): List<EpisodeAudioContent> {
        val items = currentItems()
        val queueContext = QueueContext(continuePlayingRailDelegate.currentEpisodeIds(), contentUserData)
        val index = items.indexOfFirst { it.sectionId == sectionId }
        if (index < 0) {
            return head
        }
        // A continue-playing section counts its entries' content ids as already seen. Every other
        // section counts its queueEpisodes ids, so the section's own episodes never reappear in
        // the tail.
        val seenIds = when (val item = items[index]) {
            is ContinuePlayingItem -> item.entries.mapTo(LinkedHashSet()) { it.contentId }
            else -> queueEpisodes(item, queueContext).mapTo(LinkedHashSet()) { it.episode.id }
        }
        val queuedIds = (seenIds + head.map { it.episode.id }).toMutableSet()
        // Episodes from the sections below, skipping anything already queued.
        val tail = items
            .drop(index + 1)
            .flatMap { queueEpisodes(it, queueContext) }
            .filter { queuedIds.add(it.episode.id) }
        return head + tail
    }
}
