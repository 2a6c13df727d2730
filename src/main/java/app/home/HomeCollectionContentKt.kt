/*
 * Builds the home feed as one lazy column: a banner row first, then, for each collection teaser, a
 * header row followed by a content row chosen by the teaser's runtime type, with optional ads
 * inserted mid-list and at the end. Before the list is built, the entry point prepares shared
 * state: one web view state per embed URL, and one scroll or pager state per scrollable carousel
 * from createListStates. collectionItems later looks these states up by id, so carousel positions
 * outlive the lazy rows that show them. All user actions go out through the callbacks passed in;
 * nothing here changes the feed data.
 */
package app.home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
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
import com.priraro.liskov.core.model.home.CarouselCollectionType
import com.priraro.liskov.core.model.podcast.PodcastSponsor
import com.priraro.liskov.core.ui.model.collection.*
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Renders the scrolling collection content for a home tab.
 *
 * Each [CollectionTeaser] is rendered according to its most specific subclass, so the layout
 * doesn't map exactly to [CarouselCollectionType].
 *
 * @param selectedIndex Position of the currently selected home tab.
 * @param items List of CollectionTeasers to display in the content.
 * @param savedArticleIds Set containing the user's current saved articles, to accurately display
 * each item's save state.
 * @param downloadStatuses Map of each teaser's download and their progress.
 * @param activeAudioTrackId Id of the current audio track being played.
 * @param videoCollections Map of CollectionName to VideoCollections associated with each item
 * @param onEspressoItemClick Click handler for espresso items.
 * @param addToCalendarClick Click handler for adding an event to the device calendar.
 * @param onItemClick Click handler for all generic [CollectionTeaser] objects.
 * @param onAudioClick Click handler for all items that contain audio.
 * @param onVideoClick Click handler for all items that contain video.
 * @param onToggleBookmark Click handler for toggling an article as a saved article.
 * @param onCollectionCtaClick Click handler for clicking the CTA section on collection teasers.
 * @param onConstructUrl Callback to construct a URL
 * @param prepareEmbedUrl suspend Callback to prepare embed content url
 * @param onVideoImpression Handler to log a video impression.
 * @param homeType Type indicating which home feed we're on
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HomeCollectionContent(
  selectedIndex: Int,
  items: List<CollectionTeaser>,
  savedArticleIds: Set<String>,
  downloadStatuses: Map<DownloadTaskId, Map<String, DownloadInfo>>,
  activeAudioTrackId: String,
  homeType: HomeType,
  columnCount: Int,
  videoCollections: Map<String, VideoCollectionTeaser>,
  bookmarkedOnly: Boolean,
  onEspressoItemClick: (Article) -> Unit,
  addToCalendarClick: (ChapterEvent?, Int) -> Unit,
  onItemClick: (Article, destination: CollectionTeaser, ArticleClickSource) -> Unit,
  onAudioClick: (Article) -> Unit,
  onVideoClick: (featuredVideoData: FeaturedVideoData, position: Int) -> Unit,
  onToggleBookmark: (Article, ArticleClickSource) -> Unit,
  onCollectionCtaClick: (CollectionTeaser, Int) -> Unit,
  onEmbedLinkClick: (String) -> Unit,
  onReloadVideoCollectionClick: (CollectionTeaser) -> Unit,
  onConstructUrl: (String, Boolean, Int) -> String,
  prepareEmbedUrl: suspend (String) -> Unit,
  onVideoImpression: (CollectionTeaser, Int, Int) -> Unit,
  lazyListState: LazyListState,
  highlightIndex: Int,
  podcastAd: AdResponse?,
  floaterAd: AdResponse?,
  featureFlags: HomeFeatureFlags,
  modifier: Modifier = Modifier,
  embedTag: String = "",
  onEmbedScriptAccepted: (Int, EmbedCollectionTeaser, Int) -> Unit = { _, _, _ -> },
  onUiAction: (UiAction) -> Unit
) {
  // This scope belongs to the composition, not to the LaunchedEffect below, so the scroll resets
  // it launches are not cancelled when bookmarkedOnly changes again.
  val scope = rememberCoroutineScope()
  val lifecycleOwner = LocalLifecycleOwner.current
  // Padding and screen width depend on whether the first tab is selected
  val horizontalPadding = if (selectedIndex == 0) {
    AppTheme.dimen.layout.spacing.contentHorizontalPadding
  } else {
    AppTheme.dimen.layout.spacing.wideContentHorizontalPadding
  }
  // Stays null on the first tab, where the embed URL callback then receives 0. On other tabs the
  // screen width is converted to pixels, for example 360 dp at density 2.0 gives 720. Because
  // remember has no keys, that value is kept across recompositions.
  val screenWidthPx: Int? = if (selectedIndex == 0) {
    null
  } else {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    remember {
      with(density) {
        configuration.screenWidthDp.dp.roundToPx()
      }
    }
  }
  val isDark = AppTheme.colors.isDark
  // The embed URLs are taken in feed order, so the web view state map below has one entry per
  // embed teaser URL.
  val embedUrls = items.filterIsInstance<EmbedCollectionTeaser>().map { it.embedUrl }
  val context = LocalContext.current
  val embedWebViewsState = rememberEmbedWebViewsState(
    embedUrls,
    context,
    { url, isDarkMode -> onConstructUrl(url, isDarkMode, screenWidthPx ?: 0) },
    prepareEmbedUrl,
    onEmbedLinkClick,
    isDark
  )
  // The map is read once per recomposition, and the same snapshot is passed to every teaser; an
  // embed teaser whose URL has no entry yet renders only its header.
  val embedWebViews = embedWebViewsState.statesFlow.collectAsState()
  // These states are created here, outside the lazy rows, so a carousel's scroll position survives
  // when its row scrolls out of view and is disposed.
  val listStates = createListStates(items)

  // Scroll the carousels back to their start when bookmarkedOnly changes
  LaunchedEffect(bookmarkedOnly) {
    // Only entries whose scrollState is a ScrollState are reset to 0; any other kind of state is
    // left where it is.
    listStates.forEach { listState ->
      (listState.scrollState as? ScrollState)?.let { state ->
        scope.launch { state.scrollTo(0) }
      }
    }
  }

  // destroy web views on screen destroyed
  DisposableEffect(lifecycleOwner) {
    // Releases every embed web view when the lifecycle owner changes or this content leaves
    // composition, so the web views do not outlive the screen.
    onDispose { embedWebViewsState.destroyWebViews() }
  }
  val banner = rememberAirshipEmbeddedViewState("home-banner")
  AutoPlayScrollGate("home-feed", lazyListState)
  // Rows are emitted in this order: banner, then for each teaser a header and at most one content
  // row, then the podcast ad after its teaser. Lazy indexes therefore do not match the indexes of
  // items.
  LazyColumn(
    modifier = modifier
      .semantics { testTagsAsResourceId = true }
      .testTag("collection-content-lazy-column"),
    state = lazyListState,
    contentPadding = PaddingValues(
      bottom = AppTheme.dimen.layout.bottomBarHeight + AppTheme.dimen.layout.miniPlayerHeight +
        AppTheme.dimen.layout.spacing.contentBottomPadding
    )
  ) {
    item { HomeScreenBanner(banner) }
    items.forEachIndexed { index, teaser ->
      collectionItems(
        teaser = teaser,
        index = index,
        selectedIndex = selectedIndex,
        horizontalPadding = horizontalPadding,
        listStates = listStates,
        savedArticleIds = savedArticleIds,
        downloadStatuses = downloadStatuses,
        activeAudioTrackId = activeAudioTrackId,
        columnCount = columnCount,
        videoCollections = videoCollections,
        embedWebViews = embedWebViews.value,
        homeType = homeType,
        featureFlags = featureFlags,
        embedTag = embedTag,
        onEspressoItemClick = onEspressoItemClick,
        addToCalendarClick = addToCalendarClick,
        onItemClick = onItemClick,
        onAudioClick = onAudioClick,
        onVideoClick = onVideoClick,
        onToggleBookmark = onToggleBookmark,
        onCollectionCtaClick = onCollectionCtaClick,
        onReloadVideoCollectionClick = onReloadVideoCollectionClick,
        onEmbedScriptAccepted = onEmbedScriptAccepted,
        onVideoImpression = onVideoImpression,
        onUiAction = onUiAction
      )
      // highlightIndex refers to the position in items. If it is negative or past the end, no
      // podcast ad is shown, even when podcastAd is set.
      if (index == highlightIndex && podcastAd != null) {
        item { AdContent(podcastAd, Modifier.fillMaxWidth()) }
      }
    }
    if (floaterAd != null) {
      item { AdContent(floaterAd, Modifier.fillMaxWidth()) }
    }
  }
}

/**
 * The list has one state per ScrollableCollectionTeaser, in feed order, each tagged with its
 * teaser id for lookup. The states are remembered under each teaser's id, so reordering the
 * scrollable teasers keeps every state with its own carousel.
 */
@Composable
fun createListStates(
  items: List<CollectionTeaser>
): List<VideoPagerState> {
  return items.filterIsInstance<ScrollableCollectionTeaser>()
    .map { teaser -> key((teaser as CollectionTeaser).id) {
      if (teaser is HeroCarouselCollectionTeaser) {
        // Hero carousels start at a multiple of their item count
        val pagerState = rememberPagerState(initialPage = teaser.teaser.items.size * 20) {
          // A non-empty hero carousel gets an effectively unbounded page count, so it can be
          // swiped a long way in either direction from its start page. With 4 items it starts on
          // page 80. An empty one gets 0 pages and starts on page 0.
          if (teaser.teaser.items.isEmpty()) 0 else Int.MAX_VALUE
        }
        HeroListState(teaser.id, pagerState, rememberHeroPagerState(pagerState))
      } else {
        // The cast always succeeds, because every element comes from a List of CollectionTeaser.
        CarouselListState((teaser as CollectionTeaser).id, rememberScrollState())
      }
    } }
}

/**
 * Emits the rows for one teaser. The header row is always emitted; the when below adds at most one
 * content row. Carousel branches first look for a shared state whose itemKey matches the teaser
 * id, and otherwise fall back to state remembered inside the row, which is lost when that row is
 * disposed.
 */
private fun LazyListScope.collectionItems(
  teaser: CollectionTeaser,
  index: Int,
  selectedIndex: Int,
  horizontalPadding: Dp,
  listStates: List<VideoPagerState>,
  savedArticleIds: Set<String>,
  downloadStatuses: Map<DownloadTaskId, Map<String, DownloadInfo>>,
  activeAudioTrackId: String,
  columnCount: Int,
  videoCollections: Map<String, VideoCollectionTeaser>,
  embedWebViews: Map<String, Pair<String, EmbedWebViewState>>,
  homeType: HomeType,
  featureFlags: HomeFeatureFlags,
  embedTag: String,
  onEspressoItemClick: (Article) -> Unit,
  addToCalendarClick: (ChapterEvent?, Int) -> Unit,
  onItemClick: (Article, CollectionTeaser, ArticleClickSource) -> Unit,
  onAudioClick: (Article) -> Unit,
  onVideoClick: (FeaturedVideoData, Int) -> Unit,
  onToggleBookmark: (Article, ArticleClickSource) -> Unit,
  onCollectionCtaClick: (CollectionTeaser, Int) -> Unit,
  onReloadVideoCollectionClick: (CollectionTeaser) -> Unit,
  onEmbedScriptAccepted: (Int, EmbedCollectionTeaser, Int) -> Unit,
  onVideoImpression: (CollectionTeaser, Int, Int) -> Unit,
  onUiAction: (UiAction) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Binds the teaser's feed position into the CTA callback, so the header only needs to report
  // which collection was clicked.
  val onCtaClick: (CollectionTeaser) -> Unit = { collection -> onCollectionCtaClick(collection, index) }
  item {
    HomeCollectionHeader(
      teaser,
      index,
      featureFlags,
      homeType,
      horizontalPadding,
      downloadStatuses,
      activeAudioTrackId,
      onAudioClick,
      onCtaClick,
      columnCount
    )
  }

  // Branches are tried from top to bottom, so a teaser that matches more than one of these types
  // is rendered by the first one. A type that matches none reaches else and shows only its header.
  when (teaser) {
    is TwibCollectionTeaser -> item {
      // Falls back to a row-local scroll state when no shared state matches the id, or when the
      // match is not a ScrollState.
      val scrollState = listStates.firstOrNull { it.itemKey == teaser.teaser.id }?.scrollState as? ScrollState
        ?: rememberScrollState()
      EspressoCollectionItems(
        horizontalPadding,
        teaser,
        scrollState,
        savedArticleIds,
        onEspressoItemClick,
        onAudioClick,
        onToggleBookmark,
        columnCount,
        activeAudioTrackId,
        modifier,
        featureFlags.showEspressoSponsorship,
        !featureFlags.twibHeaderAudioHidden,
        featureFlags.showTwibTeaserBookmarks,
        featureFlags.sponsorClickable
      )
    }

    is EmbedCollectionTeaser -> embedWebViews[teaser.embedUrl]?.let { pair ->
      item {
        val embedState = pair.second
        val url = pair.first
        LiskovEmbedComponent(
          embedState,
          url,
          { link -> onUiAction(UiAction.EmbedLinkClicked(link)) },
          Dp.Unspecified,
          modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
          onContentVisible = { height -> onEmbedScriptAccepted(height, teaser, index) }
        )
      }
    }

    is HomeLiskovCarouselCollectionTeaser -> item {
      // If the collection name is missing from videoCollections, an empty paging flow is used, so
      // the video row renders with no items instead of failing.
      val videos = (videoCollections[teaser.teaser.collectionName]?.videos
        ?: flowOf(PagingData.empty())).collectAsLazyPagingItems()
      CollectionVideo(
        horizontalPadding,
        videos,
        onVideoClick,
        { onReloadVideoCollectionClick(teaser) },
        modifier,
        { position -> onVideoImpression(teaser, index, position) }
      )
    }

    is HomeFeaturedVideoCollectionTeaser -> item {
      val videos = (videoCollections[teaser.teaser.collectionName]?.videos
        ?: flowOf(PagingData.empty())).collectAsLazyPagingItems()
      CollectionFeaturedVideo(
        horizontalPadding,
        videos,
        onVideoClick,
        { onReloadVideoCollectionClick(teaser) },
        { position -> onVideoImpression(teaser, index, position) },
        modifier
      )
    }

    is HeroCarouselCollectionTeaser -> item {
      // If the shared state is missing or is not a HeroListState, a row-local pager is built with
      // the same start page and page count rules as createListStates.
      val matchingState = listStates.firstOrNull { it.itemKey == teaser.teaser.id }
      val heroState = if (matchingState is HeroListState) {
        matchingState
      } else {
        val pagerState = rememberPagerState(initialPage = teaser.teaser.items.size * 20) {
          if (teaser.teaser.items.isEmpty()) 0 else Int.MAX_VALUE
        }
        HeroListState(teaser.teaser.id, pagerState, rememberHeroPagerState(pagerState))
      }
      HeroCarouselCollectionItems(
        columnCount,
        horizontalPadding,
        heroState,
        teaser,
        activeAudioTrackId,
        savedArticleIds,
        index,
        onItemClick,
        onAudioClick,
        onToggleBookmark,
        modifier
      )
    }

    is InsiderCollectionTeaser -> teaser.event?.let { event ->
      item {
        // Off the first tab, the event container's bottom padding also includes the mini player
        // height; on the first tab it includes only the bottom bar.
        val bottomPadding = if (selectedIndex != 0) {
          AppTheme.dimen.layout.bottomBarHeight + AppTheme.dimen.layout.miniPlayerHeight
        } else {
          AppTheme.dimen.layout.bottomBarHeight
        }
        FeaturedInsiderEventContainer(
          horizontalPadding,
          event,
          featureFlags.eventEnabled,
          index,
          EventSource.HOME,
          { onUiAction(UiAction.InsiderEventClicked(event, index, featureFlags)) },
          { chapterEvent -> addToCalendarClick(chapterEvent, index) },
          { article, source -> onUiAction(UiAction.BookmarkToggled(article, source)) },
          { article -> onUiAction(UiAction.AudioClicked(article)) },
          modifier,
          bottomPadding = bottomPadding,
          showSponsorship = featureFlags.showInsiderSponsorship,
          insiderConfig = featureFlags.insiderConfig
        )
      }
    }

    is AdSlotCollectionTeaser -> item {
      // The ad is chosen three ways. With both flags on, a tracked slot is used. With only
      // adsGen2Enabled, an untracked slot is used. Otherwise the ad bundled in the teaser is
      // shown, if it has one.
      if (featureFlags.adsGen2Enabled) {
        if (featureFlags.trackedAdSlotsEnabled) {
          val slotId = teaser.teaser.id
          // The position is the integer in the second underscore-separated part of the slot id.
          // "slot_3" gives 3 and the tag "home_banner_pos_3", while "a_2_b" gives 2. An id with no
          // second part, or a non-numeric one such as "slot_x", logs a warning and uses 0.
          val adPosition = slotId.split("_").getOrNull(1)?.toIntOrNull() ?: run {
            Timber.tag("HomeCollectionContent")
              .w("Failed to parse ad position from slot id '%s', defaulting to 0", slotId)
            0
          }
          TrackedAdSlotComposable(
            slotId,
            horizontalPadding = horizontalPadding,
            verticalPadding = AppTheme.dimen.layout.adSlotVerticalPadding,
            adTag = "home_banner_pos_$adPosition",
            pageType = "home",
            position = adPosition
          )
        } else {
          AdSlotComposable(
            teaser.teaser.id,
            horizontalPadding = horizontalPadding,
            verticalPadding = AppTheme.dimen.layout.adSlotVerticalPadding
          )
        }
      } else {
        val ad = teaser.ad
        // When the teaser carries no ad, the row still exists but draws nothing.
        if (ad != null) {
          AdContent(ad, Modifier.fillMaxWidth())
        }
      }
    }

    is DefaultCarouselCollectionTeaser -> item {
      val scrollState = listStates.firstOrNull { it.itemKey == teaser.teaser.id }?.scrollState as? ScrollState
        ?: rememberScrollState()
      CarouselCollectionTeaserItems(
        horizontalPadding,
        teaser,
        activeAudioTrackId,
        savedArticleIds,
        scrollState,
        columnCount,
        onItemClick,
        onAudioClick,
        onToggleBookmark,
        modifier
      )
    }

    is TopicsYouFollowTeaser -> item {
      val scrollState = listStates.firstOrNull { it.itemKey == teaser.teaser.id }?.scrollState as? ScrollState
        ?: rememberScrollState()
      TopicsYouFollowCollectionTeaserItems(
        horizontalPadding,
        teaser,
        activeAudioTrackId,
        savedArticleIds,
        scrollState,
        columnCount,
        onItemClick,
        onAudioClick,
        onToggleBookmark,
        modifier
      )
    }

    is TagCarouselCollectionTeaser -> item {
      val scrollState = listStates.firstOrNull { it.itemKey == teaser.teaser.id }?.scrollState as? ScrollState
        ?: rememberScrollState()
      TagCarouselCollectionTeaserItems(
        horizontalPadding,
        teaser,
        activeAudioTrackId,
        savedArticleIds,
        scrollState,
        columnCount,
        onItemClick,
        onAudioClick,
        onToggleBookmark,
        modifier
      )
    }

    is ContinueListeningCollectionTeaser -> item {
      // The episode conversion is redone only when the entries change, not on every recomposition
      // of this row.
      val episodes = remember(teaser.entries) {
        teaser.entries.map { ContinueListeningEpisode(it.toEpisode()) }.toImmutableList()
      }
      ContinueListeningCarousel(
        episodes,
        columnCount,
        activeAudioTrackId,
        index,
        selectedIndex,
        { article, collection, source -> onUiAction(UiAction.ItemClicked(article, collection, source)) },
        {},
        { episode -> onUiAction(UiAction.EpisodeRemoved(episode, teaser)) },
        modifier,
        true,
        false,
        { episode -> onUiAction(UiAction.EpisodeAudioClicked(episode)) }
      )
    }

    is MixedPodcastCarouselCollectionTeaser -> item {
      // Download progress is looked up only under the podcast episode task id; a missing entry
      // becomes an empty map, so no episode shows download progress.
      val podcastDownloads = downloadStatuses[DownloadTaskId.PODCAST_EPISODE] ?: emptyMap()
      val collection = teaser.defaultTeaser
      val episodes = collection.items.map { it.content.article.toCardModel() }.toImmutableList()
      // Only the first episode's sponsor is used, and its missing access level defaults to
      // "NON_INSIDER". takeIf runs outside remember, so the episode count, the flag and the
      // STANDARD type check are rechecked on every recomposition, while the remembered value
      // depends only on teaser and episodes.
      val sponsorship = remember(teaser, episodes) {
        val firstEpisode = episodes.firstOrNull()
        val articleId = firstEpisode?.articleId
        val sponsor: PodcastSponsor? = articleId?.let { teaser.sponsorsByArticleId[it] }
        val sponsorModel = sponsor?.toUiModel()
        if (firstEpisode != null && articleId != null && sponsorModel != null) {
          PodcastSponsorship(
            firstEpisode.accessLevel ?: "NON_INSIDER",
            teaser.showSlugsByArticleId[articleId],
            sponsorModel
          )
        } else {
          null
        }
      }.takeIf {
        episodes.isNotEmpty() && featureFlags.showPodcastSponsorship &&
          teaser.carouselType == CarouselCollectionType.STANDARD
      }
      // Tracking is rebuilt only when the sponsorship or embedTag changes, and it stays null
      // whenever the sponsorship is null.
      val sponsorTracking = remember(sponsorship, embedTag) {
        sponsorship?.let {
          createSponsorTracking(SponsorPage.Home, it.accessLevel, it.showSlug, null, embedTag)
        }
      }
      // The sponsor slot is filled only when both a sponsorship and its tracking exist; otherwise
      // the carousel is drawn without a sponsor.
      val sponsorContent = if (sponsorship != null && sponsorTracking != null) {
        podcastSponsorContent(
          collection.id,
          null,
          { sponsor, position -> onUiAction(UiAction.SponsorImpression(sponsor, position)) },
          { sponsor, position, url -> onUiAction(UiAction.SponsorClicked(sponsor, position, url)) },
          sponsorTracking,
          SponsorPlacement.MixedEpisodesCarouselHome,
          sponsorship.sponsor
        )
      } else {
        null
      }
      // This lookup uses the default teaser's id, the same id the auto-play gate key is built from
      // below.
      val scrollState = listStates.firstOrNull { it.itemKey == collection.id }?.scrollState as? ScrollState
        ?: rememberScrollState()
      AutoPlayScrollGate("carousel-" + collection.id, scrollState)
      val houseAdPromotionsEnabled = featureFlags.houseAdPromotionsEnabled
      PodcastEpisodeCarouselTeaserItems(
        horizontalPadding,
        columnCount,
        episodes,
        scrollState,
        activeAudioTrackId,
        index,
        { episode -> onUiAction(UiAction.EpisodeClicked(episode, teaser)) },
        { episode -> onUiAction(UiAction.EpisodeAudioClicked(episode, teaser)) },
        podcastDownloads,
        { episode, source -> onUiAction(UiAction.EpisodeBookmarkToggled(episode, source)) },
        modifier,
        houseAdPromotionsEnabled = houseAdPromotionsEnabled,
        sponsorContent = sponsorContent
      )
    }

    is PodcastCarouselCollectionTeaser -> item {
      val podcastDownloads = downloadStatuses[DownloadTaskId.PODCAST_EPISODE] ?: emptyMap()
      val onEpisodeClick: (PodcastEpisodeCard) -> Unit = { episode ->
        onUiAction(UiAction.EpisodeClicked(episode, teaser))
      }
      val onEpisodeAudioClick: (PodcastEpisodeCard) -> Unit = { episode ->
        onUiAction(UiAction.EpisodeAudioClicked(episode, teaser))
      }
      val onEpisodeBookmark: (PodcastEpisodeCard, ArticleClickSource) -> Unit = { episode, source ->
        onUiAction(UiAction.EpisodeBookmarkToggled(episode, source))
      }
      val scrollState = listStates.firstOrNull { it.itemKey == teaser.defaultTeaser.id }?.scrollState as? ScrollState
        ?: rememberScrollState()
      val collection = teaser.defaultTeaser
      // COMPACT carousels use card models and ignore columnCount. Every other type uses carousel
      // card models, with columnCount and the house ad promotion flag.
      if (teaser.carouselType == CarouselCollectionType.COMPACT) {
        PodcastEpisodeCarouselCompactTeaserItems(
          horizontalPadding,
          collection.items.map { it.content.article.toCardModel() }.toImmutableList(),
          scrollState,
          activeAudioTrackId,
          index,
          onEpisodeClick,
          onEpisodeAudioClick,
          podcastDownloads,
          onEpisodeBookmark,
          modifier
        )
      } else {
        PodcastEpisodeCarouselTeaserItems(
          horizontalPadding,
          columnCount,
          collection.items.map { it.content.article.toCarouselCardModel() }.toImmutableList(),
          scrollState,
          activeAudioTrackId,
          index,
          onEpisodeClick,
          onEpisodeAudioClick,
          podcastDownloads,
          onEpisodeBookmark,
          modifier,
          true,
          featureFlags.houseAdPromotionsEnabled
        )
      }
    }

    is QuickLinksCollectionTeaser -> item {
      val linkList = remember(teaser.links) {
        teaser.links.map { it.link }.toImmutableList()
      }

      // Without a title the grid takes extra top padding
      val hasTitle = teaser.defaultCollectionTeaser.subtitle.isNotBlank()
      // With a subtitle present, the grid's top padding equals the horizontal padding; with a
      // blank subtitle it uses the fixed quick links top padding.
      val extraTopPadding = if (hasTitle) horizontalPadding else Spacing.quickLinksTopPadding

      QuickLinksGrid(
        linkList,
        { link -> onUiAction(UiAction.QuickLinkClicked(link)) },
        modifier
          .padding(horizontal = horizontalPadding)
          .padding(top = extraTopPadding)
      )
    }

    is ShowListCollectionTeaser -> teaser.showList.style?.let { style ->
      item {
        HomeShowList(
          teaser.showList.shows,
          style,
          columnCount,
          horizontalPadding,
          onUiAction,
          modifier
        )
      }
    }

    else -> Unit
  }
}
