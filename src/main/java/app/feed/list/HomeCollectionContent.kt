/*
 * Builds the home feed as one lazy column: a banner first, then for each collection teaser a
 * header item and a body chosen by the teaser's type, then an optional trailing ad.
 * HomeCollectionContent prepares the shared state before the column: embed web views keyed by
 * embed link, and carousel scroll states from createListStates. It passes both to collectionItems
 * for each collection, and the bodies look their state up by collection id, falling back to
 * item-local state. User actions leave through typed callbacks or as HomeStateItem values sent to
 * onUiAction. Embed web views are released when the composable leaves composition.
 */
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
import androidx.compose.runtime.key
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
import kotlinx.collections.immutable.toImmutableList
import app.ads2.AdContent
import ads.AdResponse
import ads.compose.AdSlotComposable
import ads.compose.TrackedAdSlotComposable
import app.podcast.detail.ContinueListeningCarousel
import autoplay.AutoPlayScrollGate
import app.insider.calendar.HomeScreenBanner
import ui.collection.containers.CarouselCollectionTeaserItems
import ui.collection.containers.EspressoCollectionItems
import ui.collection.containers.PodcastMixedEpisodeCarouselCompactTeaserItems as PodcastEpisodeCarouselCompactTeaserItems
import ui.collection.containers.PodcastEpisodeCarouselTeaserItems
import ui.collection.containers.TagCarouselCollectionTeaserItems
import ui.collection.containers.TopicsYouFollowCollectionTeaserItems
import ui.collection.containers.regularCollectionItems
import ui.collection.containers.topStoriesItemContent
import app.collection.teaser.EditionCollectionTeaser
import app.collection.teaser.StandardCollectionTeaser
import app.collection.teaser.TakeoverCollectionTeaser
import app.collection.teaser.TopStoriesCollectionTeaser
import app.collection.teaser.AdsCollectionTeaser
import app.collection.teaser.ScrollStateHolder
import app.collection.teaser.DefaultCarouselCollectionTeaser
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.ContinueListeningCollectionTeaser
import app.collection.teaser.DefaultScrollState
import app.collection.teaser.HomeEmbedCollectionTeaser
import app.collection.teaser.TwibCollectionTeaser
import app.collection.teaser.HeroCarouselCollectionTeaser
import app.collection.teaser.HomeFeaturedVideoCollectionTeaser
import app.collection.teaser.FeaturedInsiderEventCollectionTeaser
import app.collection.teaser.PagerScrollState
import app.collection.teaser.PodcastCarouselCollectionTeaser
import app.collection.teaser.MixedEpisodeCarouselCollectionTeaser
import app.collection.teaser.QuickLinksCollectionTeaser
import app.collection.teaser.CarouselTeaser
import app.collection.teaser.ShowListCollectionTeaser
import app.collection.teaser.TagCollectionTeaser
import app.collection.teaser.TopicsYouFollowCollectionTeaser
import app.collection.teaser.HomeVideoCarouselCollectionTeaser
import app.video.ui.CollectionFeaturedVideo
import app.video.ui.CollectionVideo
import app.video.FeaturedInsiderEventContainer
import app.task2.DownloadRequestStatus
import app.task2.EditionType
import app.qna.webstate.WebViewHolder
import app.qna.webstate.LiskovEmbedComponent
import app.qna.webstate.rememberEmbedWebViewsState
import app.insider.ui.EventUiModel
import app.home.collection.HomeType
import app.carousel2.HeroCarouselCollectionItems
import app.carousel2.rememberHeroPagerState
import timber.log.Timber
import mapper.toAudioTrack
import episodes.Audio as AudioItem
import quicklinks.QuickLinksGrid
import app.screens.ContentSource
import app.home.showlist.HomeShowList
import app.embedded.view.rememberAirshipEmbeddedViewState
import app.content.feed.ArticleTeaser
import app.content.feed.PodcastEpisodeCardUiModel
import app.content.feed.toPodcastEpisodeCardUiModel
import app.model.article.FeaturedVideoData
import app.content.feed.VideoCollectionTeaser
import app.theme.Dimens
import app.theme.ThemeAccessor
import app.entitlement.ui.ItemType

/**
 * collectionPosition picks the spacing rules: 0 gives compact section spacing, no pixel screen
 * width for embed URLs and a smaller bottom gap under featured events. Any other value gives the
 * full spacing. Scroll positions of carousels are held here rather than inside lazy items, so they
 * outlive items scrolling off screen and can be reset together when isExpanded turns true.
 */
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
    onVideoClick: (FeaturedVideoData, Int) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType?) -> Unit,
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
    featureFlags: HomeFeatureFlags,
    modifier: Modifier = Modifier,
    slideTimestamp: (Int, HomeEmbedCollectionTeaser, Int) -> Unit = { _, _, _ -> },
    onUiAction: (HomeStateItem) -> Unit
) {
    // Each scroll reset in the isExpanded effect runs in its own coroutine from this scope, so the
    // carousels scroll back in parallel rather than one after another.
    val coroutineScope = rememberCoroutineScope()

    // Used only as the DisposableEffect key, so the embed web views are also released and the
    // effect restarted if the lifecycle owner changes.
    val lifecycleOwner = LocalLifecycleOwner.current

    // The first collection on the screen uses the compact section spacing as its horizontal
    // padding; every later one uses the regular spacing.
    val paddingSpaceDp = if (collectionPosition == 0) {
        ThemeAccessor.dimen.layout.spacing.sectionSpacingCompact
    } else {
        ThemeAccessor.dimen.layout.spacing.sectionSpacing
    }

    // Null for position 0; otherwise the device width converted once from dp to whole pixels with
    // the current density. The value is bound into the URL builder below as the third argument of
    // onConstructUrl.
    val screenWidthPx = if (collectionPosition == 0) {
        null
    } else {
        // These composition locals are read only on the non-zero branch, where the width is
        // needed.
        val density = LocalDensity.current
        val currentConfig = LocalConfiguration.current
        remember { with(density) { currentConfig.screenWidthDp.dp.roundToPx() } }
    }

    // The theme flag goes to the embed state and to the URL builder, so embeds are built for the
    // current light or dark theme.
    val isDarkMode = ThemeAccessor.colors.isDark
    // The embed links of HomeEmbedCollectionTeaser items are the keys for the embed states looked up in
    // collectionItems.
    val episodeListTeasers = items
        .filterIsInstance<HomeEmbedCollectionTeaser>()
        .map { it.embedLink }
    // The holder gets the embed links, a context, a URL builder that adds the pixel width, the
    // suspend prepare step and the link click callback. Its webViewStates flow maps each embed
    // link to a web view holder, and it is released in the DisposableEffect below.
    val embedWebViewsState = rememberEmbedWebViewsState(
        episodeListTeasers,
        LocalContext.current,
        { url, isDarkTheme -> onConstructUrl(url, isDarkTheme, screenWidthPx) },
        prepareEmbedUrl,
        onEmbedLinkClick,
        isDarkMode,
    )

    // Collect the state flow
    val embedViewState = embedWebViewsState.webViewStates.collectAsState()

    // Must run on every composition, before the LaunchedEffect and the list, because the remember
    // calls inside it follow the carousels' order and the bodies look the states up by id.
    val listStates = createListStates(items)
    // Keyed on isExpanded, so it runs again on each change but acts only when the value becomes
    // true.
    LaunchedEffect(isExpanded) {
        if (isExpanded) {
            // Pager states go to page 0 and plain scroll states to offset 0. Holders of any other
            // scroll state type match neither branch and are left as they are. States created
            // locally inside items are not in listStates and are not reset here.
            listStates.forEach { listState ->
                coroutineScope.launch {
                    when (val scrollableState = listState.scrollState) {
                        is PagerState -> scrollableState.scrollToPage(0)
                        is ScrollState -> scrollableState.scrollTo(0)
                    }
                }
            }
        }
    }

    // Releases the embed web views when this composable leaves composition, or before the effect
    // restarts for a new lifecycle owner.
    DisposableEffect(lifecycleOwner) {
        onDispose { embedWebViewsState.release() }
    }

    // Remembered under the name "home-banner" and handed to the banner item at the top of the
    // list.
    val playerHolder = rememberAirshipEmbeddedViewState("home-banner")

    // Receives the feed's own list state under the key "home-feed"; carousels register their own
    // scroll states under "carousel-" keys further down.
    AutoPlayScrollGate("home-feed", lazyListState)

    // The bottom padding covers the bottom navigation bar, the mini player and a fixed extra gap.
    // This lets the last item scroll clear of both bars. For example, 56 dp + 64 dp + 16 dp gives
    // 136 dp of padding.
    val fabHeight = ThemeAccessor.dimen.layout.bottomNavHeight + ThemeAccessor.dimen.layout.miniPlayerHeight
    val contentPadding = PaddingValues(bottom = fabHeight + ThemeAccessor.dimen.layout.spacing.bottomSpacing)

    LazyColumn(
        modifier = modifier
            .semantics { testTagsAsResourceId = true }
            .testTag("collection-content-lazy-column"),
        state = lazyListState,
        contentPadding = contentPadding,
    ) {
        // The banner is always the first item, ahead of every collection, including the first.
        item { HomeScreenBanner(playerHolder) }

        // Each collection adds a header item and zero or more body items. An ad can be placed
        // before the collection in the same iteration, before its header.
        items.forEachIndexed { itemIndex, collectionItem ->
            if (itemIndex == screenWidthDp && adResponseState != null) {
                item { AdContent(adResponseState, Modifier.fillMaxWidth()) }
            }
            // The index passed on is the collection's position in items, not the lazy item index.
            // Bodies use it for CTA, impression and audio state callbacks.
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

        // A trailing ad after the last collection, present only when adSlot1Unit is non-null.
        if (adSlot1Unit != null) {
            item { AdContent(adSlot1Unit, Modifier.fillMaxWidth()) }
        }
    }
}

/**
 * Calls remember once per scrollable collection, in list order, under each collection's id, so
 * adding, removing or reordering them keeps every state with its own collection.
 */
@Composable
fun createListStates(items: List<CollectionTeaser>): List<ScrollStateHolder> =
    items.filterIsInstance<CarouselTeaser>().map { collectionItem -> key((collectionItem as CollectionTeaser).id) {
        // Hero carousels get a pager that starts in the middle of a long page range. With 3
        // subgroups the pager has 120 pages and starts at page 60, which leaves 60 pages of
        // swiping in each direction. With no subgroups both values are 0.
        if (collectionItem is HeroCarouselCollectionTeaser) {
            val pagerState = rememberPagerState(initialPage = collectionItem.collectionSubGroups.size * 20) {
                collectionItem.collectionSubGroups.size * 40
            }
            // Bundles the collection id (the lookup key), the pager state and the hero-specific
            // state built on that pager.
            PagerScrollState(collectionItem.id, pagerState, rememberHeroPagerState(pagerState))
        } else {
            // Every other carousel gets a plain horizontal scroll state. The cast to
            // CollectionTeaser assumes each CarouselTeaser is also a CollectionTeaser; one that is
            // not would throw here.
            DefaultScrollState(
                (collectionItem as CollectionTeaser).id,
                rememberScrollState()
            )
        }
    } }

/**
 * Emits a header item for every collection, then its body. The header appears even when the body
 * emits nothing. That happens for a HomeEmbedCollectionTeaser with no embed state, for an ads slot with ads
 * disabled and no response, and for empty event or show lists.
 */
private fun LazyListScope.collectionItems(
    index: Int,
    collectionTeaser: CollectionTeaser,
    collectionPosition: Int,
    horizontalPadding: Dp,
    listStates: List<ScrollStateHolder>,
    embedStates: Map<String, WebViewHolder>,
    savedArticleIds: Set<String>,
    downloadStatuses: Map<EditionType, Map<String, DownloadRequestStatus>>,
    activeAudioTrackId: String,
    hasSubscription: Int,
    videoCollections: Map<String, VideoCollectionTeaser>,
    homeType: HomeType,
    featureFlags: HomeFeatureFlags,
    onEspressoItemClick: (ArticleTeaser) -> Unit,
    addToCalendarClick: (EventUiModel, Int) -> Unit,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onVideoClick: (FeaturedVideoData, Int) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType?) -> Unit,
    onCollectionCtaClick: (CollectionTeaser, Int) -> Unit,
    onReloadVideoCollectionClick: (CollectionTeaser) -> Unit,
    slideTimestamp: (Int, HomeEmbedCollectionTeaser, Int) -> Unit,
    onVideoImpression: (CollectionTeaser, Int, Int) -> Unit,
    onUiAction: (HomeStateItem) -> Unit,
) {
    // The header's CTA callback is bound to this collection's index, so the caller learns which
    // position was tapped.
    item {
        HomeCollectionHeader(
            collectionTeaser,
            collectionPosition,
            featureFlags,
            homeType,
            horizontalPadding,
            videoCollections,
            activeAudioTrackId,
            onAudioClick,
            { teaser -> onCollectionCtaClick(teaser, index) },
            index,
        )
    }

    // The when has no else branch, so a teaser type not listed here gets only its header.
    when (collectionTeaser) {
        is TwibCollectionTeaser -> item {
            // Takes the state from listStates when one exists for this id and is a plain
            // ScrollState. Otherwise a state local to this item is used, which the isExpanded
            // reset never reaches.
            val scrollState = listStates.firstOrNull { it.itemKey == collectionTeaser.id }?.scrollState as? ScrollState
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
                featureFlags.showTwibHeaderAudio,
                featureFlags.showTwibTeaserBookmarks,
                featureFlags.isCalenderDisplayed,
                featureFlags.isTwib2Enabled,
            )
        }

        is HomeEmbedCollectionTeaser -> embedStates[collectionTeaser.embedLink]?.let { embed ->
            item {
                // Reached only once the collected embed states contain this teaser's embed link.
                // Before that the collection shows only its header.
                val embedState = embed
                val embedUrl = collectionTeaser.embedLink
                // Link taps go out as EmbedLinkClicked through onUiAction. Image taps report the
                // collection index, the teaser and the tapped position to slideTimestamp.
                LiskovEmbedComponent(
                    embedState,
                    embedUrl,
                    { url -> onUiAction(EmbedLinkClicked(url)) },
                    Dp.Unspecified,
                    Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
                    onImageClick = { position -> slideTimestamp(index, collectionTeaser, position) },
                )
            }
        }

        is HomeVideoCarouselCollectionTeaser -> item {
            // A collection missing from videoCollections gets an empty paging flow, so the
            // carousel renders with no videos instead of failing. The reload callback asks the
            // caller to load this collection again.
            val videoFlow = videoCollections[collectionTeaser.id]?.videosState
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
            // Same lookup and empty fallback as the video carousel, but shown as a featured video.
            // The impression callback carries the collection index and the video position.
            val videoFlow = videoCollections[collectionTeaser.id]?.videosState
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
            // The fallback builds the same pager shape as createListStates, starting at subgroups
            // × 20 of subgroups × 40 pages. That state is local to this item and is not reset by
            // the isExpanded effect.
            val listState = listStates.firstOrNull { it.itemKey == collectionTeaser.id }
            val heroState = if (listState is PagerScrollState) {
                listState
            } else {
                val pagerState = rememberPagerState(initialPage = collectionTeaser.collectionSubGroups.size * 20) {
                    collectionTeaser.collectionSubGroups.size * 40
                }
                PagerScrollState(collectionTeaser.id, pagerState, rememberHeroPagerState(pagerState))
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

        is FeaturedInsiderEventCollectionTeaser -> listOfNotNull(collectionTeaser.insiderEvent).forEachIndexed { eventIndex, event ->
            item {
                // Outside position 0 the bottom padding also clears the mini player; at position 0
                // it clears only the bottom navigation bar.
                val bottomPadding = if (collectionPosition != 0) {
                    ThemeAccessor.dimen.layout.bottomNavHeight + ThemeAccessor.dimen.layout.miniPlayerHeight
                } else {
                    ThemeAccessor.dimen.layout.bottomNavHeight
                }
                // Event taps, sponsorship banner taps and sponsorship banner views all become
                // HomeStateItem actions. Calendar taps go to addToCalendarClick with the event
                // index.
                FeaturedInsiderEventContainer(
                    horizontalPadding,
                    event,
                    featureFlags.insiderEnabled,
                    eventIndex,
                    ContentSource.HOME,
                    { onUiAction(InsiderEventClicked(event.id, eventIndex)) },
                    { calendarEvent -> addToCalendarClick(calendarEvent, eventIndex) },
                    { sharedEvent, position -> onUiAction(InsiderSponsorshipBannerClicked(sharedEvent, position)) },
                    { link -> onUiAction(InsiderSponsorshipBannerViewed(link)) },
                    Modifier.padding(bottom = bottomPadding),
                    featuredEventState = featureFlags.insiderFeaturedEventVariant,
                )
            }
        }

        is AdsCollectionTeaser -> item {
            // Gen2 ads render a slot by id, tracked or untracked. Without gen2, only a response
            // already attached to the teaser is shown. With no response the item is emitted but
            // shows nothing.
            if (featureFlags.isAdsGen2Enabled) {
                if (featureFlags.isAdsObservabilityEnabled) {
                    // The ad position is the numeric part after the first "_" of the slot id
                    val position = collectionTeaser.id.split("_").getOrNull(1)?.toIntOrNull() ?: run {
                        val log = Timber.Forest
                        // Timber's tag applies only to the next log call, so it must stay directly
                        // before the warning.
                        log.tag("HomeCollectionContent")
                        log.w(
                            "Failed to parse ad position from slot id '%s', defaulting to 0",
                            collectionTeaser.id
                        )
                        0
                    }
                    // The parsed position appears twice, as the numeric position and inside the
                    // container hint. Position 3 gives "home_banner_pos_3".
                    TrackedAdSlotComposable(
                        collectionTeaser.id,
                        adSlotSpec = horizontalPadding,
                        prebuiltView = ThemeAccessor.dimen.layout.adSlotMinHeight,
                        adContainerHint = "home_banner_pos_$position",
                        pageType = "home",
                        position = position,
                    )
                } else {
                    AdSlotComposable(
                        collectionTeaser.id,
                        horizontalPadding = horizontalPadding,
                        height = ThemeAccessor.dimen.layout.adSlotMinHeight,
                    )
                }
            } else if (collectionTeaser.adResponse != null) {
                AdContent(collectionTeaser.adResponse, Modifier.fillMaxWidth())
            }
        }

        is DefaultCarouselCollectionTeaser -> item {
            // Same id lookup and local fallback as the other scroll-based carousels.
            val scrollState = listStates.firstOrNull { it.itemKey == collectionTeaser.id }?.scrollState as? ScrollState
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

        // Top stories: up to three leads, each with its related rows; a standard, takeover or
        // edition collection: its lead, then a row an article. One column (a phone's): the
        // home's grid variants stand nowhere in the build. As for the carousels, the collection's
        // index is the matching card's audio state.
        is TopStoriesCollectionTeaser -> item {
            // The column count is fixed at 1. The item's own LazyItemScope is passed as the last
            // argument.
            topStoriesItemContent(
                1, horizontalPadding, collectionTeaser, savedArticleIds, activeAudioTrackId, index,
                onItemClick, onAudioClick, onToggleBookmark, this,
            )
        }

        is StandardCollectionTeaser, is TakeoverCollectionTeaser, is EditionCollectionTeaser -> regularCollectionItems(
            1, horizontalPadding, collectionTeaser, savedArticleIds, activeAudioTrackId, index,
            onItemClick, onAudioClick, onToggleBookmark, Modifier,
        )

        is TopicsYouFollowCollectionTeaser -> item {
            // Same id lookup and local fallback as the other scroll-based carousels.
            val scrollState = listStates.firstOrNull { it.itemKey == collectionTeaser.id }?.scrollState as? ScrollState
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
            // Same id lookup and local fallback as the other scroll-based carousels.
            val scrollState = listStates.firstOrNull { it.itemKey == collectionTeaser.id }?.scrollState as? ScrollState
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
            // Mapping episodes to audio tracks is redone only when the podcastEpisodes value
            // changes by equality, not on every recomposition of the item.
            val tracks = remember(collectionTeaser.podcastEpisodes) {
                collectionTeaser.podcastEpisodes.map { entry -> AudioItem(entry.toAudioTrack()) }.toImmutableList()
            }
            // The episode click drops its third argument and sends the id and playlist type
            // through onUiAction. The handler's callback casts each value to HomeStateItem and the
            // card callback casts its id to String; a value of another type would throw.
            ContinueListeningCarousel(
                tracks,
                collectionPosition,
                activeAudioTrackId,
                index,
                hasSubscription,
                { episodeId, playlistType, _ -> onUiAction(ContinueListeningEpisodeAudioClicked(episodeId, playlistType)) },
                { },
                CollectionClickHandler({ onUiAction(it as HomeStateItem) }, collectionTeaser, 4),
                Modifier,
                true,
                false,
                { articleId -> onUiAction(ContinueListeningEpisodeCardClicked(articleId as String)) },
            )
        }

        is MixedEpisodeCarouselCollectionTeaser -> item {
            // Download statuses come only from the podcast episode edition; if that edition has no
            // entry, every episode is treated as having no download state.
            val podcastDownloads = downloadStatuses[EditionType.PODCAST_EPISODE] ?: emptyMap()
            val collection = collectionTeaser.defaultCollectionTeaser
            val episodes = collection.teaserItems.map { it.articleTeaser.toPodcastEpisodeCardUiModel() }.toImmutableList()
            // Looks up the scroll state by the inner default collection's id. createListStates
            // keys states by the outer teaser's id, so a state is found only when the two ids
            // match; otherwise an item-local state is used.
            val scrollState = listStates.firstOrNull { it.itemKey == collection.id }?.scrollState as? ScrollState
                ?: rememberScrollState()
            // Each mixed carousel registers its scroll state under a key built from its collection
            // id, next to the feed-level "home-feed" gate.
            AutoPlayScrollGate("carousel-${collection.id}", scrollState)
            PodcastEpisodeCarouselTeaserItems(
                horizontalPadding,
                collectionPosition,
                episodes,
                scrollState,
                activeAudioTrackId,
                index,
                { articleId -> onUiAction(PodcastEpisodeItemClicked(articleId, collection.id)) },
                { episodeId -> onUiAction(PodcastEpisodePlayToggleClicked(episodeId, collection.id)) },
                podcastDownloads,
                { episodeId, isPremium -> onUiAction(PodcastEpisodeDownloadClicked(episodeId, "carousel", isPremium)) },
                Modifier,
                isEnabled = featureFlags.isVideoDownloadEnabled,
            )
        }

        is PodcastCarouselCollectionTeaser -> item {
            // Same podcast-episode download lookup as the mixed carousel.
            val podcastDownloads = downloadStatuses[EditionType.PODCAST_EPISODE] ?: emptyMap()
            // This callback sends PodcastEpisodeItemClicked and the next one sends
            // PodcastEpisodePlayToggleClicked, both tagged with this teaser's id. The positional
            // order of the carousel arguments decides which card gesture triggers which.
            val onPlayEpisode: (String) -> Unit = { articleId ->
                onUiAction(PodcastEpisodeItemClicked(articleId, collectionTeaser.id))
            }
            val onOpenEpisode: (String) -> Unit = { episodeId ->
                onUiAction(PodcastEpisodePlayToggleClicked(episodeId, collectionTeaser.id))
            }
            // Downloads are reported with the source "carousel" and the episode's premium flag.
            val onDownloadEpisode: (String, Boolean) -> Unit = { episodeId, isPremium ->
                onUiAction(PodcastEpisodeDownloadClicked(episodeId, "carousel", isPremium))
            }
            val scrollState = listStates.firstOrNull { it.itemKey == collectionTeaser.id }?.scrollState as? ScrollState
                ?: rememberScrollState()
            val collection = collectionTeaser.defaultCollectionTeaser
            // COMPACT uses the compact carousel with the mapped cards as they are. Every other
            // variant uses the full carousel and forces isCompact to false on each card.
            if (collectionTeaser.carouselVariant == CarouselCollectionType.COMPACT) {
                PodcastEpisodeCarouselCompactTeaserItems(
                    horizontalPadding,
                    collection.teaserItems.map { it.articleTeaser.toPodcastEpisodeCardUiModel() }.toImmutableList(),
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
                    collection.teaserItems.map { it.articleTeaser.toPodcastEpisodeCardUiModel().copy(isCompact = false) }.toImmutableList(),
                    scrollState,
                    activeAudioTrackId,
                    index,
                    onPlayEpisode,
                    onOpenEpisode,
                    podcastDownloads,
                    onDownloadEpisode,
                    Modifier,
                    true,
                    featureFlags.isVideoDownloadEnabled,
                )
            }
        }

        is QuickLinksCollectionTeaser -> item {
            // The card list is rebuilt only when the links value changes.
            val links = remember(collectionTeaser.links) {
                collectionTeaser.links.map { it.card }.toImmutableList()
            }
            // A blank title, including an empty or whitespace-only one, uses the horizontal
            // padding as the top gap; any other title uses the title spacing below the header.
            val topPadding = if (collectionTeaser.title.isBlank()) horizontalPadding else Dimens.titleSpacing
            QuickLinksGrid(
                links,
                { link -> onUiAction(QuickLinkClicked(link.id)) },
                Modifier.padding(horizontal = horizontalPadding).padding(top = topPadding),
            )
        }

        is ShowListCollectionTeaser -> listOfNotNull(collectionTeaser.showList).forEach { show ->
            item {
                // The show list receives onUiAction itself, so its actions reach the caller
                // without being wrapped here.
                HomeShowList(
                    collectionTeaser.title,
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
