package app.feed.list

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import com.priraro.liskov.core.model.home.CarouselCollectionType
import com.google.android.gms.internal.measurement.c4_2
import com.uber.rxdogtag.p
import app.ui.collection.AdContent
import ads.AdResponse
import ads.compose.AdSlotComposable
import ads.compose.TrackedAdSlotComposable
import app.podcast.detail.ContinueListeningCarousel
import autoplay.AutoPlayScrollGate
import app.insider.calendar.HomeScreenBanner
import ui.collection.containers.CarouselCollectionTeaserItems
import ui.collection.containers.EspressoCollectionItems
import carousel.PodcastEpisodeCarouselCompactTeaserItems
import ui.collection.containers.PodcastEpisodeCarouselTeaserItems
import ui.collection.containers.TagCarouselCollectionTeaserItems
import ui.collection.containers.TopicsYouFollowCollectionTeaserItems
import app.collection.teaser.AdsCollectionTeaser
import collection.BaseScrollState
import collection.CarouselCollectionTeaser
import collection.CollectionTeaser
import app.collection.teaser.ContinueListeningCollectionTeaser
import app.collection.teaser.DefaultScrollState
import app.collections2.EpisodeList
import collection.EspressoCollectionTeaser
import app.collection.teaser.HeroCarouselCollectionTeaser
import app.collection.teaser.HomeFeaturedVideoCollectionTeaser
import collection.InsiderEventsCollectionTeaser
import app.collection.teaser.PagerScrollState
import app.collection.teaser.PodcastCarouselCollectionTeaser
import collection.PodcastEpisodeCollectionTeaser
import app.collection.teaser.QuickLinksCollectionTeaser
import collection.ScrollableCollectionTeaser
import app.collection.teaser.ShowListCollectionTeaser
import app.collection.teaser.TagCollectionTeaser
import app.collection.teaser.TopicsYouFollowCollectionTeaser
import collection.VideoCarouselCollectionTeaser
import components.CollectionFeaturedVideo
import components.CollectionVideo
import app.video.FeaturedInsiderEventContainer
import app.task2.DownloadRequestStatus
import app.task2.EditionType
import embed.EmbedState
import embed.LiskovEmbedComponent
import embed.rememberEmbedWebViewsState
import app.insider.ui.EventUiModel
import app.home.collection.HomeType
import hero.HeroCarouselCollectionItems
import hero.rememberHeroPagerState
import app.logging4.d_2
import mapper.toAudioTrack
import episodes.AudioItem
import quicklinks.QuickLinksGrid
import screens.ScreenSource
import app.home.showlist.HomeShowList
import app.embedded.view.rememberAirshipEmbeddedViewState
import app.content.feed.ArticleTeaser
import app.content.feed.PodcastEpisodeCardUiModel
import app.content.feed.Teaser
import app.content.feed.VideoCollectionTeaser
import app.theme.Dimens
import app.theme.ThemeAccessor
import app.entitlement.ui.ItemType

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HomeCollectionContent(
    collectionPosition: Int,
    items: List<CollectionTeaser>,
    savedArticleIds: Set<String>,
    downloadStatuses: Map<EditionType, Map<String, DownloadRequestStatus>>,
    activeAudioTrackId: String,
    homeType: HomeType,
    hasSubscription: Int,
    videoCollections: Map<String, VideoCollectionTeaser>,
    isExpanded: Boolean,
    onEspressoItemClick: (ArticleTeaser) -> Unit,
    addToCalendarClick: (EventUiModel, Int) -> Unit,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onVideoClick: (Teaser, Int) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    onCollectionCtaClick: (CollectionTeaser, Int) -> Unit,
    onEmbedLinkClick: (String) -> Unit,
    onReloadVideoCollectionClick: (CollectionTeaser) -> Unit,
    onConstructUrl: (String, Boolean, Int?) -> String,
    prepareEmbedUrl: suspend (String) -> Unit,
    onVideoImpression: (CollectionTeaser, Int, Int) -> Unit,
    lazyListState: LazyListState,
    screenWidthDp: Int,
    adResponseState: AdResponse?,
    adSlot1Unit: AdResponse?,
    featureFlags: FeatureFlags,
    modifier: Modifier = Modifier,
    slideTimestamp: (Int, EpisodeList, Int) -> Unit = { _, _, _ -> },
    onUiAction: (UiAction) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    val lifecycleOwner = LocalLifecycleOwner.current

    // The first collection uses the compact section spacing and all others the normal spacing.
    // This same value is the horizontal padding for every item.
    val paddingSpaceDp = if (collectionPosition == 0) {
        ThemeAccessor.dimen.layout.spacing.sectionSpacingCompact
    } else {
        ThemeAccessor.dimen.layout.spacing.sectionSpacing
    }

    // The first collection passes null as the width to onConstructUrl. The others pass the screen
    // width in pixels, computed once and then kept by remember.
    val screenWidthPx = if (collectionPosition == 0) {
        null
    } else {
        val density = LocalDensity.current
        val currentConfig = LocalConfiguration.current
        remember { with(density) { currentConfig.screenWidthDp.dp.roundToPx() } }
    }

    val isDarkMode = ThemeAccessor.colors.isDark
    // The collection ids of EpisodeList items are the keys for the embed states looked up in
    // collectionItems.
    val episodeListTeasers = items
        .filterIsInstance<EpisodeList>()
        .map { it.collectionId }
    val embedWebViewsState = rememberEmbedWebViewsState(
        episodeListTeasers,
        LocalContext.current,
        { url, isDarkTheme -> onConstructUrl(url, isDarkTheme, screenWidthPx) },
        prepareEmbedUrl,
        onEmbedLinkClick,
        isDarkMode,
    )

    // Collect the state flow
    val embedViewState = embedWebViewsState.embedStates.collectAsState()

    val listStates = createListStates(items)
    // Keyed on isExpanded, so this runs only when the flag changes. Only a change to true resets
    // every carousel to its start. Each reset runs in its own coroutine so they happen together.
    // States other than PagerState or ScrollState are left as they are.
    LaunchedEffect(isExpanded) {
        if (isExpanded) {
            listStates.forEach { listState ->
                coroutineScope.launch {
                    when (val scrollableState = listState.state) {
                        is PagerState -> scrollableState.scrollToPage(0)
                        is ScrollState -> scrollableState.scrollTo(0)
                    }
                }
            }
        }
    }

    // Releases the embed web views when this leaves composition or the lifecycle owner changes.
    DisposableEffect(lifecycleOwner) {
        onDispose { embedWebViewsState.release() }
    }

    val playerHolder = rememberAirshipEmbeddedViewState("home-banner")

    AutoPlayScrollGate("home-feed", lazyListState)

    // The bottom content padding lets the last item scroll clear of the bottom nav bar and mini
    // player, plus the extra bottom spacing.
    val fabHeight = ThemeAccessor.dimen.layout.bottomNavHeight + ThemeAccessor.dimen.layout.miniPlayerHeight
    val contentPadding = PaddingValues(bottom = fabHeight + ThemeAccessor.dimen.layout.spacing.bottomSpacing)

    LazyColumn(
        modifier = modifier
            .semantics { testTagsAsResourceId = true }
            .testTag("collection-content-lazy-column"),
        state = lazyListState,
        contentPadding = contentPadding,
    ) {
        // The banner is always the first row, before any collection.
        item { HomeScreenBanner(playerHolder) }

        items.forEachIndexed { itemIndex, collectionItem ->
            if (itemIndex == screenWidthDp && adResponseState != null) {
                item { AdContent(adResponseState, Modifier.fillMaxWidth()) }
            }
            collectionItems(
                index = itemIndex,
                collectionTeaser = collectionItem,
                collectionPosition = collectionPosition,
                horizontalPadding = paddingSpaceDp,
                listStates = listStates,
                embedStates = embedViewState.value,
                savedArticleIds = savedArticleIds,
                downloadStatuses = downloadStatuses,
                activeAudioTrackId = activeAudioTrackId,
                hasSubscription = hasSubscription,
                videoCollections = videoCollections,
                homeType = homeType,
                featureFlags = featureFlags,
                onEspressoItemClick = onEspressoItemClick,
                addToCalendarClick = addToCalendarClick,
                onItemClick = onItemClick,
                onAudioClick = onAudioClick,
                onVideoClick = onVideoClick,
                onToggleBookmark = onToggleBookmark,
                onCollectionCtaClick = onCollectionCtaClick,
                onReloadVideoCollectionClick = onReloadVideoCollectionClick,
                slideTimestamp = slideTimestamp,
                onVideoImpression = onVideoImpression,
                onUiAction = onUiAction,
            )
        }

        // This ad, when present, always comes after the last collection.
        if (adSlot1Unit != null) {
            item { AdContent(adSlot1Unit, Modifier.fillMaxWidth()) }
        }
    }
}

/**
 * Calls remember once per scrollable collection, in list order, so each state is tied to its
 * position among scrollable collections. Adding, removing or reordering them moves the remembered
 * states to other collections.
 */
@Composable
fun createListStates(items: List<CollectionTeaser>): List<BaseScrollState> =
    items.filterIsInstance<ScrollableCollectionTeaser>().map { collectionItem ->
        if (collectionItem is HeroCarouselCollectionTeaser) {
            // The pager is given 40 pages per teaser and starts at page 20 per teaser, so the
            // carousel can be swiped either way from the start. With 5 teasers that is 200 pages
            // starting at page 100. The start page is a multiple of the teaser count, so it lines
            // up with the first teaser. With no teasers both values are 0.
            val pagerState = rememberPagerState(initialPage = collectionItem.collection.teasers.size * 20) {
                collectionItem.collection.teasers.size * 40
            }
            PagerScrollState(collectionItem.id, pagerState, rememberHeroPagerState(pagerState))
        } else {
            DefaultScrollState(
                (collectionItem as CollectionTeaser).id,
                rememberScrollState()
            )
        }
    }

/**
 * Emits a header item for every collection, then its body. The header appears even when the body
 * emits nothing. That happens for an EpisodeList with no embed state, for an ads slot with ads
 * disabled and no response, and for empty event or show lists.
 */
private fun LazyListScope.collectionItems(
    index: Int,
    collectionTeaser: CollectionTeaser,
    collectionPosition: Int,
    horizontalPadding: Dp,
    listStates: List<BaseScrollState>,
    embedStates: Map<String, Pair<String, EmbedState>>,
    savedArticleIds: Set<String>,
    downloadStatuses: Map<EditionType, Map<String, DownloadRequestStatus>>,
    activeAudioTrackId: String,
    hasSubscription: Int,
    videoCollections: Map<String, VideoCollectionTeaser>,
    homeType: HomeType,
    featureFlags: FeatureFlags,
    onEspressoItemClick: (ArticleTeaser) -> Unit,
    addToCalendarClick: (EventUiModel, Int) -> Unit,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onVideoClick: (Teaser, Int) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    onCollectionCtaClick: (CollectionTeaser, Int) -> Unit,
    onReloadVideoCollectionClick: (CollectionTeaser) -> Unit,
    slideTimestamp: (Int, EpisodeList, Int) -> Unit,
    onVideoImpression: (CollectionTeaser, Int, Int) -> Unit,
    onUiAction: (UiAction) -> Unit,
) {
    item {
        HomeCollectionHeader(
            collectionTeaser,
            collectionPosition,
            featureFlags,
            homeType,
            horizontalPadding,
            downloadStatuses,
            activeAudioTrackId,
            onUiAction,
            { teaser -> onCollectionCtaClick(teaser, index) },
            index,
        )
    }

    when (collectionTeaser) {
        is EspressoCollectionTeaser -> item {
            // The state is looked up by collection id among those built in createListStates. If
            // none matches, or it is not a ScrollState, a local state is remembered instead, and
            // the isExpanded reset never reaches it.
            val scrollState = listStates.firstOrNull { it.id == collectionTeaser.collection.id }?.state as? ScrollState
                ?: rememberScrollState()
            EspressoCollectionItems(
                horizontalPadding,
                collectionTeaser,
                scrollState,
                savedArticleIds,
                onEspressoItemClick,
                onAudioClick,
                onToggleBookmark,
                index,
                activeAudioTrackId,
                Modifier,
                featureFlags.showEspressoAudio,
                !featureFlags.hideEspressoBookmarks,
                featureFlags.showEspressoDate,
                featureFlags.showEspressoTimer,
            )
        }

        is EpisodeList -> embedStates[collectionTeaser.collectionId]?.let { embed ->
            item {
                val embedState = embed.second
                val embedUrl = embed.first
                LiskovEmbedComponent(
                    embedState,
                    embedUrl,
                    { url -> onUiAction(UiAction.OpenEmbedLink(url)) },
                    Dp.Unspecified,
                    Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
                    onImpression = { position -> slideTimestamp(index, collectionTeaser, position) },
                )
            }
        }

        is VideoCarouselCollectionTeaser -> item {
            // An unknown video collection id falls back to an empty paging flow, so the carousel
            // renders with no videos instead of failing.
            val videoFlow = videoCollections[collectionTeaser.collection.videoCollectionId]?.videos
                ?: flowOf(PagingData.empty())
            val videos = videoFlow.collectAsLazyPagingItems()
            CollectionVideo(
                horizontalPadding,
                videos,
                onVideoClick,
                { onReloadVideoCollectionClick(collectionTeaser) },
                Modifier,
                { position -> onVideoImpression(collectionTeaser, index, position) },
            )
        }

        is HomeFeaturedVideoCollectionTeaser -> item {
            // The same empty-flow fallback applies when the featured video collection is missing.
            val videoFlow = videoCollections[collectionTeaser.collection.videoCollectionId]?.videos
                ?: flowOf(PagingData.empty())
            val videos = videoFlow.collectAsLazyPagingItems()
            CollectionFeaturedVideo(
                horizontalPadding,
                videos,
                onVideoClick,
                { onReloadVideoCollectionClick(collectionTeaser) },
                { position -> onVideoImpression(collectionTeaser, index, position) },
                Modifier,
            )
        }

        is HeroCarouselCollectionTeaser -> item {
            val listState = listStates.firstOrNull { it.id == collectionTeaser.collection.id }
            // The fallback must use the same page arithmetic as createListStates, so the carousel
            // behaves the same whether or not the shared state was found.
            val heroState = if (listState is PagerScrollState) {
                listState
            } else {
                val pagerState = rememberPagerState(initialPage = collectionTeaser.collection.teasers.size * 20) {
                    collectionTeaser.collection.teasers.size * 40
                }
                PagerScrollState(collectionTeaser.collection.id, pagerState, rememberHeroPagerState(pagerState))
            }
            HeroCarouselCollectionItems(
                collectionPosition,
                horizontalPadding,
                heroState,
                collectionTeaser,
                activeAudioTrackId,
                savedArticleIds,
                index,
                onItemClick,
                onAudioClick,
                onToggleBookmark,
                Modifier,
            )
        }

        is InsiderEventsCollectionTeaser -> collectionTeaser.events.forEachIndexed { eventIndex, event ->
            item {
                // Only collections other than the first add the mini player height to the event's
                // bottom padding.
                val bottomPadding = if (collectionPosition != 0) {
                    ThemeAccessor.dimen.layout.bottomNavHeight + ThemeAccessor.dimen.layout.miniPlayerHeight
                } else {
                    ThemeAccessor.dimen.layout.bottomNavHeight
                }
                FeaturedInsiderEventContainer(
                    horizontalPadding,
                    event,
                    featureFlags.isInsiderEventsEnabled,
                    eventIndex,
                    ScreenSource.HOME,
                    { onUiAction(UiAction.OpenInsiderEvent(event, eventIndex, featureFlags)) },
                    { calendarEvent -> addToCalendarClick(calendarEvent, eventIndex) },
                    { sharedEvent, position -> onUiAction(UiAction.ShareInsiderEvent(sharedEvent, position)) },
                    { link -> onUiAction(UiAction.OpenInsiderEventLink(link)) },
                    Modifier,
                    bottomPadding = bottomPadding,
                    showDivider = featureFlags.showInsiderEventDivider,
                    eventConfig = featureFlags.insiderEventConfig,
                )
            }
        }

        is AdsCollectionTeaser -> item {
            // When Google ads are enabled, the collection's own adResponse is never used. When
            // they are disabled and adResponse is null, this item is still emitted but stays
            // empty.
            if (featureFlags.isGoogleAdsEnabled) {
                if (featureFlags.isTrackedAdSlotEnabled) {
                    // The ad position is the numeric part after the first "_" of the slot id
                    val position = collectionTeaser.collection.id.split("_").getOrNull(1)?.toIntOrNull() ?: run {
                        val log = d_2.a
                        log.q("HomeCollectionContent")
                        log.o(
                            "Failed to parse ad position from slot id '%s', defaulting to 0",
                            collectionTeaser.collection.id
                        )
                        0
                    }
                    TrackedAdSlotComposable(
                        collectionTeaser.collection.id,
                        horizontalPadding = horizontalPadding,
                        minHeight = ThemeAccessor.dimen.layout.adSlotMinHeight,
                        trackingName = "home_banner_pos_$position",
                        screenName = "home",
                        position = position,
                    )
                } else {
                    AdSlotComposable(
                        collectionTeaser.collection.id,
                        horizontalPadding = horizontalPadding,
                        minHeight = ThemeAccessor.dimen.layout.adSlotMinHeight,
                    )
                }
            } else if (collectionTeaser.adResponse != null) {
                AdContent(collectionTeaser.adResponse, Modifier.fillMaxWidth())
            }
        }

        is CarouselCollectionTeaser -> item {
            val scrollState = listStates.firstOrNull { it.id == collectionTeaser.collection.id }?.state as? ScrollState
                ?: rememberScrollState()
            CarouselCollectionTeaserItems(
                horizontalPadding,
                collectionTeaser,
                activeAudioTrackId,
                savedArticleIds,
                scrollState,
                index,
                onItemClick,
                onAudioClick,
                onToggleBookmark,
                Modifier,
            )
        }

        is TopicsYouFollowCollectionTeaser -> item {
            val scrollState = listStates.firstOrNull { it.id == collectionTeaser.collection.id }?.state as? ScrollState
                ?: rememberScrollState()
            TopicsYouFollowCollectionTeaserItems(
                horizontalPadding,
                collectionTeaser,
                activeAudioTrackId,
                savedArticleIds,
                scrollState,
                index,
                onItemClick,
                onAudioClick,
                onToggleBookmark,
                Modifier,
            )
        }

        is TagCollectionTeaser -> item {
            val scrollState = listStates.firstOrNull { it.id == collectionTeaser.collection.id }?.state as? ScrollState
                ?: rememberScrollState()
            TagCarouselCollectionTeaserItems(
                horizontalPadding,
                collectionTeaser,
                activeAudioTrackId,
                savedArticleIds,
                scrollState,
                index,
                onItemClick,
                onAudioClick,
                onToggleBookmark,
                Modifier,
            )
        }

        is ContinueListeningCollectionTeaser -> item {
            // The track list is rebuilt only when entries changes. Otherwise the remembered list
            // is reused across recompositions.
            val tracks = remember(collectionTeaser.entries) {
                c4_2.O(collectionTeaser.entries.map { entry -> AudioItem(entry.toAudioTrack()) })
            }
            ContinueListeningCarousel(
                tracks,
                collectionPosition,
                activeAudioTrackId,
                index,
                hasSubscription,
                { track, position, progress -> onUiAction(UiAction.PlayAudioTrack(track, position, progress)) },
                { },
                { track -> onUiAction(UiAction.RemoveAudioTrack(track, collectionTeaser)) },
                Modifier,
                true,
                false,
                { track -> onUiAction(UiAction.OpenAudioTrack(track)) },
            )
        }

        is PodcastEpisodeCollectionTeaser -> item {
            // A missing PODCAST_EPISODE entry becomes an empty map, so every episode then shows no
            // download status.
            val podcastDownloads = downloadStatuses[EditionType.PODCAST_EPISODE] ?: emptyMap()
            val collection = collectionTeaser.collection
            val episodes = c4_2.O(collection.teasers.map { p.T(it.teaser.article) })
            val scrollState = listStates.firstOrNull { it.id == collection.id }?.state as? ScrollState
                ?: rememberScrollState()
            // Each carousel uses its own key, built from the collection id, so carousels do not
            // share a gate with each other or with the feed.
            AutoPlayScrollGate("carousel-${collection.id}", scrollState)
            PodcastEpisodeCarouselTeaserItems(
                horizontalPadding,
                collectionPosition,
                episodes,
                scrollState,
                activeAudioTrackId,
                index,
                { episode -> onUiAction(UiAction.PlayPodcastEpisode(episode, collectionTeaser)) },
                { episode -> onUiAction(UiAction.OpenPodcastEpisode(episode, collectionTeaser)) },
                podcastDownloads,
                { episode, status -> onUiAction(UiAction.DownloadPodcastEpisode(episode, status)) },
                Modifier,
                downloadsEnabled = featureFlags.isPodcastDownloadEnabled,
            )
        }

        is PodcastCarouselCollectionTeaser -> item {
            val podcastDownloads = downloadStatuses[EditionType.PODCAST_EPISODE] ?: emptyMap()
            val onPlayEpisode: (PodcastEpisodeCardUiModel) -> Unit = { episode ->
                onUiAction(UiAction.PlayPodcastEpisode(episode, collectionTeaser))
            }
            val onOpenEpisode: (PodcastEpisodeCardUiModel) -> Unit = { episode ->
                onUiAction(UiAction.OpenPodcastEpisode(episode, collectionTeaser))
            }
            val onDownloadEpisode: (PodcastEpisodeCardUiModel, DownloadRequestStatus?) -> Unit = { episode, status ->
                onUiAction(UiAction.DownloadPodcastEpisode(episode, status))
            }
            val scrollState = listStates.firstOrNull { it.id == collectionTeaser.collection.id }?.state as? ScrollState
                ?: rememberScrollState()
            val collection = collectionTeaser.collection
            // Only COMPACT uses the compact layout. Every other carousel type uses the full
            // layout, and isCompact is forced to false on each episode.
            if (collectionTeaser.carouselType == CarouselCollectionType.COMPACT) {
                PodcastEpisodeCarouselCompactTeaserItems(
                    horizontalPadding,
                    c4_2.O(collection.teasers.map { p.T(it.teaser.article) }),
                    scrollState,
                    activeAudioTrackId,
                    index,
                    onPlayEpisode,
                    onOpenEpisode,
                    podcastDownloads,
                    onDownloadEpisode,
                    Modifier,
                )
            } else {
                PodcastEpisodeCarouselTeaserItems(
                    horizontalPadding,
                    collectionPosition,
                    c4_2.O(collection.teasers.map { p.T(it.teaser.article).copy(isCompact = false) }),
                    scrollState,
                    activeAudioTrackId,
                    index,
                    onPlayEpisode,
                    onOpenEpisode,
                    podcastDownloads,
                    onDownloadEpisode,
                    Modifier,
                    true,
                    featureFlags.isPodcastDownloadEnabled,
                )
            }
        }

        is QuickLinksCollectionTeaser -> item {
            // The link list is rebuilt only when links changes.
            val links = remember(collectionTeaser.links) {
                c4_2.O(collectionTeaser.links.map { it.link })
            }
            // With a blank title there is no title gap above the grid, so the horizontal padding
            // is used as the top gap instead.
            val topPadding = if (collectionTeaser.collection.title.isBlank()) horizontalPadding else Dimens.titleSpacing
            QuickLinksGrid(
                links,
                { link -> onUiAction(UiAction.OpenQuickLink(link)) },
                Modifier.padding(horizontal = horizontalPadding).padding(top = topPadding),
            )
        }

        is ShowListCollectionTeaser -> collectionTeaser.shows.forEach { show ->
            item {
                HomeShowList(
                    collectionTeaser.collection.title,
                    show,
                    hasSubscription,
                    horizontalPadding,
                    onUiAction,
                    Modifier,
                )
            }
        }
    }
}
