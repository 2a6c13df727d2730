/*
 * Builds the rows of the feed's lazy list from a list of collection teasers: the class is itself a
 * function over LazyListScope, so it can be handed to a LazyColumn as its content, and each call
 * to invoke rebuilds the rows from the properties it holds. For every collection it may first emit
 * the banner slot, then an optional header row, then the body rows picked by a type check in a
 * fixed order. Callbacks are passed through unchanged to the row functions, apart from the
 * track-click callback, which gets the collection's position added. A footer slot always closes
 * the list.
 */
package app.feed.list

import android.content.Context
import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.analytics.amplitudeViewTagModifier
import app.home.collection.HomeType
import app.collection.teaser.AdsCollectionTeaser
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.ContinueListeningCollectionTeaser
import app.collection.teaser.DefaultCarouselCollectionTeaser
import app.collection.teaser.DiscoverRailCollectionTeaser
import app.collection.teaser.EditionCollectionTeaser
import app.collection.teaser.FeaturedInsiderEventCollectionTeaser
import app.collection.teaser.HomeEmbedCollectionTeaser
import app.collection.teaser.HomeFeaturedVideoCollectionTeaser
import app.collection.teaser.HomeVideoCarouselCollectionTeaser
import app.collection.teaser.LeaderboardCollectionTeaser
import app.collection.teaser.MixedEpisodeCarouselCollectionTeaser
import app.collection.teaser.PodcastCarouselCollectionTeaser
import app.collection.teaser.QuickLinksCollectionTeaser
import app.collection.teaser.ShowListCollectionTeaser
import app.collection.teaser.TagCollectionTeaser
import app.collection.teaser.TakeoverCollectionTeaser
import app.collection.teaser.TopStoriesCollectionTeaser
import app.collection.teaser.TopicsYouFollowCollectionTeaser
import app.collection.teaser.TwibCollectionTeaser
import app.collection.teaser.TwibPodcastCollectionTeaser
import app.embed.webview.EmbedWebViewManager
import app.embedded.view.AirshipEmbeddedViewState
import app.feed.slot.FeedListSlot
import app.ui.collection.containers.regularCollectionItems
import app.ui.collection.HeaderAlignment

/**
 * Content of the feed's LazyColumn. Emits an optional message-center row, then the rows of
 * every collection in [collections], chosen by the collection's type, and finally
 * [footerContent]. [topContent] is placed before the collection whose 1-based position
 * equals [bannerIndex].
 */
class FeedListContent(
    val uiState: AirshipEmbeddedViewState,
    val collections: List<CollectionTeaser>,
    val bannerIndex: Int,
    val webViewReloader: EmbedWebViewManager,
    val gridVariant: Int,
    val horizontalPadding: Dp,
    val scrollStates: List<*>,
    val savedArticleIds: Set<String>,
    val downloadStatuses: Map<String, Any?>,
    val activeAudioTrackId: String,
    val sectionIndex: Int,
    val videoCollections: Map<String, Any?>,
    val onEspressoItemClick: (Any?) -> Unit,
    val onAddToCalendarClick: (Any?, Any?) -> Unit,
    val onItemClick: (Any?, Any?, Any?) -> Unit,
    val onAudioClick: (Any?) -> Unit,
    val onVideoClick: (Any?, Any?) -> Unit,
    val onToggleBookmark: (Any?, Any?) -> Unit,
    val onReloadVideoCollectionClick: (Any?) -> Unit,
    val onEmbedPercentVisibleChanged: (Any?, Any?, Any?) -> Unit,
    val onVideoImpression: (Any?, Any?, Any?) -> Unit,
    val onUiAction: (Any?) -> Unit,
    val homeType: HomeType,
    val featureFlags: FeatureFlags,
    val context: Context,
    val downloadStatusesState: State<Map<String, Any?>>,
    val topContent: FeedListSlot,
    val onTrackClick: (Any?, Int) -> Unit,
    val footerContent: FeedListSlot,
) : (LazyListScope) -> Unit {

    /**
     * Called each time the list's content is built; every row it adds is read from the properties
     * captured at construction, apart from the two State values read below.
     */
    override fun invoke(scope: LazyListScope) {
        // apply makes scope the receiver, so the bare item, items and itemsIndexed calls below add
        // rows to that LazyListScope.
        scope.apply {
            // The visibility flag is read when the rows are built, so the message-center row is
            // either present or absent for this whole build; when present it is always the first
            // row, before any banner or collection.
            if (uiState.isVisible.value) {
                item { AirshipMessageCenterButton(uiState = uiState) }
            }
            // Each pass can emit zero or more rows, in this order: the banner slot (only for the
            // matching position), the header, then the type-specific body.
            collections.forEachIndexed { idx, collection ->
                val embedUrl = (collection as? HomeEmbedCollectionTeaser)?.embedLink
                // Looks up the current value of the download-status State using the embed link as
                // the key; for any collection that is not a home embed, the key is null.
                val embedTrackStatus = downloadStatusesState.value[embedUrl]
                // embedData is non-null only for a home embed whose link is present and has a
                // non-null entry in the status map. Without it, the embed branch below does not
                // match, and the collection is tested against the later branches instead.
                val embedData = if (embedUrl != null && embedTrackStatus != null) embedUrl to embedTrackStatus else null
                // idx is 0-based, so bannerIndex 3 places the banner just before the third
                // collection (idx 2), ahead of that collection's header. A bannerIndex of 0, a
                // negative one, or one above collections.size never matches, and then the banner
                // is not emitted at all; at most one banner is emitted per build.
                if (idx + 1 == bannerIndex) {
                    item { FeedListSlotItem(slot = topContent) }
                }
                // A bound reference to the reloader, handed only to the embed row so that row can
                // ask for its web view to be reloaded.
                val onEmbedWebViewReload = webViewReloader::reloadWebView
                // Wraps onTrackClick so that the header's CTA callback also reports which
                // collection it came from. For example, a click in the header of the fifth
                // collection calls onTrackClick(cta, 4).
                val onIndexedTrackClick = { cta: Any? -> onTrackClick(cta, idx) }
                // This is the collection's position in collections, not the row's position in the
                // lazy list. The message-center, banner and header rows shift the list positions,
                // so the two differ.
                val globalLazyIndex = idx
                // Decides whether a header row comes before the body. Ads and show-list
                // collections never get one. An insider event only gets one when the event is
                // present. Continue-listening needs at least one episode, and quick links need
                // both links and a non-blank title. Every other type gets a header, including a
                // twib podcast whose body is skipped while the unified player flag is off.
                val showHeader = when (collection) {
                    is FeaturedInsiderEventCollectionTeaser -> collection.insiderEvent != null
                    is AdsCollectionTeaser -> false
                    is ContinueListeningCollectionTeaser -> collection.podcastEpisodes.isNotEmpty()
                    is QuickLinksCollectionTeaser ->
                        collection.links.isNotEmpty() && collection.defaultCollectionTeaser.title.isNotBlank()
                    is ShowListCollectionTeaser -> false
                    else -> true
                }
                // The header row has no key, so the lazy list tracks it by position.
                if (showHeader) {
                    item {
                        MediaDividerWithSubtitle(
                            collection = collection,
                            index = globalLazyIndex,
                            featureFlags = featureFlags,
                            homeType = homeType,
                            horizontalPadding = horizontalPadding,
                            videoCollections = videoCollections,
                            activeAudioTrackId = activeAudioTrackId,
                            onAudioClick = onAudioClick,
                            onCollectionCtaClick = onIndexedTrackClick,
                            sectionIndex = sectionIndex,
                        )
                    }
                }
                // Every body row of this collection shares one analytics modifier. Its tag is
                // built from the collection's title, or from "quick_links" for a quick-links
                // collection whose default title is blank. That text goes through b_2.L, and the
                // suffix "FeedItemTooltip" is added to the result.
                val sectionModifier = Modifier
                    .amplitudeViewTagModifier(
                        context = context,
                        eventTag = b_2.L(
                            if (collection is QuickLinksCollectionTeaser && collection.defaultCollectionTeaser.title.isBlank())
                                "quick_links" else collection.title
                        ) + "FeedItemTooltip"
                    )

                // The first matching branch wins, so the order matters for any teaser that passes
                // more than one check. The embed branch also requires embedData, so an embed
                // without a status entry is tested against the branches after it.
                when {
                    // The whole twib collection is drawn inside a single unkeyed row.
                    collection is TwibCollectionTeaser -> {
                        item {
                            espressoCollectionItem(
                                collection = collection,
                                scrollStates = scrollStates,
                                featureFlags = featureFlags,
                                horizontalPadding = horizontalPadding,
                                savedArticleIds = savedArticleIds,
                                onEspressoItemClick = onEspressoItemClick,
                                onAudioClick = onAudioClick,
                                onToggleBookmark = onToggleBookmark,
                                sectionIndex = sectionIndex,
                                activeAudioTrackId = activeAudioTrackId,
                                sectionModifier = sectionModifier,
                            )
                        }
                    }

                    // Unlike most branches, this one adds one lazy row per discover item rather
                    // than one row for the whole collection.
                    collection is DiscoverRailCollectionTeaser -> {
                        // An empty result adds no body rows, leaving only the header for this
                        // collection.
                        val discoverItems = collection.defaultCollectionTeaser.allItems()
                        items(
                            discoverItems,
                            key = { item -> collectionItemKey(collection, item) },
                        ) { item ->
                            discoverCollectionItem(
                                item = item,
                                horizontalPadding = horizontalPadding,
                                collection = collection,
                                onItemClick = onItemClick,
                                sectionModifier = sectionModifier,
                            )
                        }
                    }

                    // embedData is known to be non-null here, so the row gets the link and its
                    // status together.
                    collection is HomeEmbedCollectionTeaser && embedData != null -> {
                        // The embed link is the row key. Keys must be unique across the whole lazy
                        // list, so two embeds with the same link would collide.
                        item(key = collection.embedLink) {
                            embedItem(
                                embedData = embedData,
                                sectionModifier = sectionModifier,
                                horizontalPadding = horizontalPadding,
                                onEmbedWebViewReload = onEmbedWebViewReload,
                                onEmbedPercentVisibleChanged = onEmbedPercentVisibleChanged,
                                collection = collection,
                                globalLazyIndex = globalLazyIndex,
                            )
                        }
                    }

                    // One unkeyed row holds the whole video carousel. It gets the shared video
                    // collection map together with the reload and impression callbacks.
                    collection is HomeVideoCarouselCollectionTeaser -> {
                        item {
                            carouselItem(
                                videoCollections = videoCollections,
                                collection = collection,
                                horizontalPadding = horizontalPadding,
                                onVideoClick = onVideoClick,
                                onReloadVideoCollectionClick = onReloadVideoCollectionClick,
                                sectionModifier = sectionModifier,
                                onVideoImpression = onVideoImpression,
                                globalLazyIndex = globalLazyIndex,
                            )
                        }
                    }

                    // Like the carousel, the featured video is a single unkeyed row fed from
                    // videoCollections.
                    collection is HomeFeaturedVideoCollectionTeaser -> {
                        item {
                            featuredVideoItem(
                                videoCollections = videoCollections,
                                collection = collection,
                                horizontalPadding = horizontalPadding,
                                onVideoClick = onVideoClick,
                                onReloadVideoCollectionClick = onReloadVideoCollectionClick,
                                onVideoImpression = onVideoImpression,
                                globalLazyIndex = globalLazyIndex,
                                sectionModifier = sectionModifier,
                            )
                        }
                    }

                    // The whole carousel is one row keyed by the collection id. Many branches
                    // below key their single row by this id, so ids must be unique among the
                    // collections shown.
                    collection is DefaultCarouselCollectionTeaser -> {
                        item(key = collection.defaultCollectionTeaser.id) {
                            collectionAdItem(
                                scrollStates = scrollStates,
                                collection = collection,
                                gridVariant = gridVariant,
                                horizontalPadding = horizontalPadding,
                                activeAudioTrackId = activeAudioTrackId,
                                savedArticleIds = savedArticleIds,
                                sectionIndex = sectionIndex,
                                onItemClick = onItemClick,
                                onAudioClick = onAudioClick,
                                onToggleBookmark = onToggleBookmark,
                                sectionModifier = sectionModifier,
                            )
                        }
                    }

                    // Emits two rows: a keyed header row and an unkeyed row with the items. Both
                    // use the same padded modifier and the same mapped variant.
                    collection is EditionCollectionTeaser -> {
                        // The horizontal padding is added after the analytics modifier, so both
                        // rows get the tag and the same inset.
                        val editionModifier = sectionModifier.padding(horizontal = horizontalPadding)
                        // Grid variants 0, 1 and 2 map to 1, 2 and 3; anything else falls back to 1.
                        val variant = when (gridVariant) {
                            0 -> 1
                            1 -> 2
                            2 -> 3
                            else -> 1
                        }
                        // The header receives both the raw gridVariant and the mapped variant.
                        // With gridVariant 1, for example, it gets gridVariant = 1 and variant =
                        // 2.
                        item(key = collection.defaultCollectionTeaser.id) {
                            EditionCollectionHeader(
                                collection = collection,
                                gridVariant = gridVariant,
                                variant = variant,
                                modifier = editionModifier,
                                horizontalPadding = horizontalPadding,
                            )
                        }
                        // The items row has no key, so its identity follows its position, directly
                        // after the edition header.
                        item {
                            EditionCollectionItems(
                                variant = variant,
                                modifier = editionModifier,
                                collection = collection,
                                savedArticleIds = savedArticleIds,
                                onItemClick = onItemClick,
                                onAudioClick = onAudioClick,
                                onToggleBookmark = onToggleBookmark,
                                sectionIndex = sectionIndex,
                            )
                        }
                    }

                    // The header row is unkeyed; the item rows after it are keyed per item through
                    // collectionItemKey.
                    collection is TopStoriesCollectionTeaser -> {
                        item {
                            topStoriesHeaderItem(
                                gridVariant = gridVariant,
                                horizontalPadding = horizontalPadding,
                                collection = collection,
                                savedArticleIds = savedArticleIds,
                                activeAudioTrackId = activeAudioTrackId,
                                sectionIndex = sectionIndex,
                                onItemClick = onItemClick,
                                onAudioClick = onAudioClick,
                                onToggleBookmark = onToggleBookmark,
                            )
                        }
                        // Only items from the fourth on get rows of their own. A collection with
                        // three or fewer items gives an empty list here, so only the top-stories
                        // header row is emitted.
                        val topStoriesItems = collection.defaultCollectionTeaser.items.drop(3)
                        items(
                            topStoriesItems,
                            key = { item -> collectionItemKey(collection, item) },
                        ) { item ->
                            topStoriesItem(
                                item = item,
                                horizontalPadding = horizontalPadding,
                                collection = collection,
                                savedArticleIds = savedArticleIds,
                                activeAudioTrackId = activeAudioTrackId,
                                sectionIndex = sectionIndex,
                                onItemClick = onItemClick,
                                onAudioClick = onAudioClick,
                                onToggleBookmark = onToggleBookmark,
                                sectionModifier = sectionModifier,
                            )
                        }
                    }

                    // The first item is treated as the feature, and the rest become the takeover
                    // rows. Both parts are handed to the header, and only the rest get rows of
                    // their own.
                    collection is TakeoverCollectionTeaser -> {
                        // take(1) returns an empty list when there are no items, so featureIds is
                        // then empty too.
                        val featureItems = collection.defaultCollectionTeaser.items.take(1)
                        // The header receives the feature's collectionArticle values as randomIds,
                        // a list with at most one entry.
                        val featureIds = featureItems.map { it.collectionArticle }
                        // For a collection with five items, four takeover rows follow the header;
                        // with a single item, only the header is emitted.
                        val takeoverItems = collection.defaultCollectionTeaser.items.drop(1)
                        item {
                            takeoverHeaderItem(
                                horizontalPadding = horizontalPadding,
                                collection = collection,
                                randomIds = featureIds,
                                savedArticleIds = savedArticleIds,
                                activeAudioTrackId = activeAudioTrackId,
                                sectionIndex = sectionIndex,
                                onItemClick = onItemClick,
                                onAudioClick = onAudioClick,
                                onToggleBookmark = onToggleBookmark,
                                takeoverItems = takeoverItems,
                            )
                        }
                        // Here index counts within takeoverItems, so index 0 is the collection's
                        // second item, not its first.
                        itemsIndexed(
                            takeoverItems,
                            key = { _, item -> collectionItemKey(collection, item) },
                        ) { index, item ->
                            takeoverItem(
                                index = index,
                                item = item,
                                horizontalPadding = horizontalPadding,
                                collection = collection,
                                savedArticleIds = savedArticleIds,
                                activeAudioTrackId = activeAudioTrackId,
                                sectionIndex = sectionIndex,
                                onItemClick = onItemClick,
                                onAudioClick = onAudioClick,
                                onToggleBookmark = onToggleBookmark,
                                sectionModifier = sectionModifier,
                            )
                        }
                    }

                    // The header check above uses the same null test, so a collection without an
                    // event adds no rows at all.
                    collection is FeaturedInsiderEventCollectionTeaser -> {
                        // The event is unwrapped once and passed on, so the row function gets a
                        // non-null event.
                        collection.insiderEvent?.let { insiderEvent ->
                            item {
                                insiderEventItem(
                                    sectionIndex = sectionIndex,
                                    featureFlags = featureFlags,
                                    horizontalPadding = horizontalPadding,
                                    insiderEvent = insiderEvent,
                                    globalLazyIndex = globalLazyIndex,
                                    onUiAction = onUiAction,
                                    onAddToCalendarClick = onAddToCalendarClick,
                                    sectionModifier = sectionModifier,
                                )
                            }
                        }
                    }

                    // Ad collections never get a header, so this keyed row is the only row they
                    // add.
                    collection is AdsCollectionTeaser -> {
                        // Ad rows are keyed by the ad response id, not the collection id. That id
                        // must still not clash with any other key in the list.
                        item(key = collection.adResponse.id) {
                            adSlotItem(
                                featureFlags = featureFlags,
                                collection = collection,
                                horizontalPadding = horizontalPadding,
                            )
                        }
                    }

                    // The whole leaderboard is one row keyed by the collection id, and it shares
                    // scrollStates with the other carousel-like rows.
                    collection is LeaderboardCollectionTeaser -> {
                        item(key = collection.defaultCollectionTeaser.id) {
                            leaderboardItem(
                                collection = collection,
                                scrollStates = scrollStates,
                                horizontalPadding = horizontalPadding,
                                activeAudioTrackId = activeAudioTrackId,
                                savedArticleIds = savedArticleIds,
                                sectionIndex = sectionIndex,
                                onItemClick = onItemClick,
                                onAudioClick = onAudioClick,
                                onToggleBookmark = onToggleBookmark,
                                sectionModifier = sectionModifier,
                            )
                        }
                    }

                    // A single keyed row, built the same way as the leaderboard branch, holding
                    // the followed-topics content.
                    collection is TopicsYouFollowCollectionTeaser -> {
                        item(key = collection.defaultCollectionTeaser.id) {
                            topicsYouFollowItem(
                                collection = collection,
                                scrollStates = scrollStates,
                                horizontalPadding = horizontalPadding,
                                activeAudioTrackId = activeAudioTrackId,
                                savedArticleIds = savedArticleIds,
                                sectionIndex = sectionIndex,
                                onItemClick = onItemClick,
                                onAudioClick = onAudioClick,
                                onToggleBookmark = onToggleBookmark,
                                sectionModifier = sectionModifier,
                            )
                        }
                    }

                    // A single keyed row for the tag carousel, with the same inputs as the
                    // leaderboard branch.
                    collection is TagCollectionTeaser -> {
                        item(key = collection.defaultCollectionTeaser.id) {
                            tagCarouselItem(
                                collection = collection,
                                scrollStates = scrollStates,
                                horizontalPadding = horizontalPadding,
                                activeAudioTrackId = activeAudioTrackId,
                                savedArticleIds = savedArticleIds,
                                sectionIndex = sectionIndex,
                                onItemClick = onItemClick,
                                onAudioClick = onAudioClick,
                                onToggleBookmark = onToggleBookmark,
                                sectionModifier = sectionModifier,
                            )
                        }
                    }

                    // This branch matches even when there are no episodes, so the empty case stops
                    // here and never reaches the regular fallback.
                    collection is ContinueListeningCollectionTeaser -> {
                        // With no episodes, neither the header nor this row is emitted, and the
                        // collection leaves no rows apart from a possible banner.
                        if (collection.podcastEpisodes.isNotEmpty()) {
                            item(key = collection.defaultCollectionTeaser.id) {
                                continueListeningItem(
                                    collection = collection,
                                    gridVariant = gridVariant,
                                    activeAudioTrackId = activeAudioTrackId,
                                    sectionIndex = sectionIndex,
                                    globalLazyIndex = globalLazyIndex,
                                    onUiAction = onUiAction,
                                    sectionModifier = sectionModifier,
                                )
                            }
                        }
                    }

                    // Gets the same download-status map as the podcast carousel below, read once
                    // at construction rather than from downloadStatusesState.
                    collection is MixedEpisodeCarouselCollectionTeaser -> {
                        item(key = collection.defaultCollectionTeaser.id) {
                            mixedCarouselItem(
                                downloadStatuses = downloadStatuses,
                                collection = collection,
                                scrollStates = scrollStates,
                                featureFlags = featureFlags,
                                horizontalPadding = horizontalPadding,
                                gridVariant = gridVariant,
                                activeAudioTrackId = activeAudioTrackId,
                                sectionIndex = sectionIndex,
                                onUiAction = onUiAction,
                                sectionModifier = sectionModifier,
                            )
                        }
                    }

                    // A single keyed row that gets the download statuses, feature flags and grid
                    // variant, along with the action callback.
                    collection is PodcastCarouselCollectionTeaser -> {
                        item(key = collection.defaultCollectionTeaser.id) {
                            podcastCarouselCompactItem(
                                downloadStatuses = downloadStatuses,
                                onUiAction = onUiAction,
                                collection = collection,
                                scrollStates = scrollStates,
                                horizontalPadding = horizontalPadding,
                                activeAudioTrackId = activeAudioTrackId,
                                sectionIndex = sectionIndex,
                                sectionModifier = sectionModifier,
                                featureFlags = featureFlags,
                                gridVariant = gridVariant,
                            )
                        }
                    }

                    // This branch matches whether or not there are links; the empty case simply
                    // adds nothing.
                    collection is QuickLinksCollectionTeaser -> {
                        // With no links, this row is skipped, and showHeader was already false, so
                        // the collection adds no rows.
                        if (collection.links.isNotEmpty()) {
                            item(key = collection.defaultCollectionTeaser.id) {
                                quickLinksRowItem(
                                    collection = collection,
                                    onUiAction = onUiAction,
                                    horizontalPadding = horizontalPadding,
                                    sectionModifier = sectionModifier,
                                )
                            }
                        }
                    }

                    // Show-list collections never get a header, so this keyed row is the only row
                    // they can add.
                    collection is ShowListCollectionTeaser -> {
                        // If showList is null, this ends the current loop pass: no row is added
                        // for this collection, and the loop goes on to the next one.
                        val showList = collection.showList ?: return@forEachIndexed
                        item(key = collection.defaultCollectionTeaser.id) {
                            showListItem(
                                collection = collection,
                                showList = showList,
                                gridVariant = gridVariant,
                                horizontalPadding = horizontalPadding,
                                onUiAction = onUiAction,
                                sectionModifier = sectionModifier,
                            )
                        }
                    }

                    // Still matches with the flag off, so the collection then gets only the header
                    // row from above, with no body and no fallback.
                    collection is TwibPodcastCollectionTeaser -> {
                        // The flag is read on each build, so a change to it only takes effect the
                        // next time the rows are built.
                        if (featureFlags.isUnifiedPlayerEnabled) {
                            // The standard alignment applies only on the History home type; every
                            // other home type gets a centred header.
                            val titleCase = homeType == HomeType.History
                            val headerAlignment = if (titleCase) HeaderAlignment.Standard else HeaderAlignment.Centred
                            // A plain wrapper around onUiAction that passes each clicked component
                            // straight through.
                            val onComponentClick: (Any?) -> Unit = { component -> onUiAction(component) }
                            val meta = collection.podcastEpisode
                            // Adds horizontal padding after the shared analytics modifier, so the
                            // episode row is inset and tagged.
                            val innerModifier = sectionModifier.padding(horizontal = horizontalPadding)
                            item(key = collection.defaultCollectionTeaser.id) {
                                podcastEpisodeItem(
                                    podcastEpisode = meta,
                                    activeAudioTrackId = activeAudioTrackId,
                                    sectionIndex = sectionIndex,
                                    onComponentClick = onComponentClick,
                                    innerModifier = innerModifier,
                                    headerAlignment = headerAlignment,
                                )
                            }
                        }
                    }

                    else -> {
                        // Regular collections
                        regularCollectionItems(
                            scope = scope,
                            gridVariant = gridVariant,
                            horizontalPadding = horizontalPadding,
                            collection = collection,
                            savedArticleIds = savedArticleIds,
                            activeAudioTrackId = activeAudioTrackId,
                            sectionIndex = sectionIndex,
                            onItemClick = onItemClick,
                            onAudioClick = onAudioClick,
                            onToggleBookmark = onToggleBookmark,
                            sectionModifier = sectionModifier,
                        )
                    }
                }
            }
            // The footer slot is unkeyed and is always added last, after all collections, even
            // when collections is empty.
            item { FeedListSlotItem(slot = footerContent) }
        }
    }
}
