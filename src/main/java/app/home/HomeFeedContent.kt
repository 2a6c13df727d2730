/*
 * Builds the home feed's lazy-list rows from a list of collection teasers, adding them to the
 * receiving LazyListScope in order. An optional feed-message row comes first. Each teaser then
 * adds up to three kinds of rows: an optional top banner ad, an optional shared CollectionHeader,
 * and one or more rows chosen by the teaser's runtime type. A footer banner row always comes last.
 * Click, audio, video and bookmark events are not handled here; they are forwarded through the
 * callback parameters, and some are wrapped so they carry the collection's position.
 */
package app.home

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ads.AdResponse
import app.ads.ui.AdsCollection
import app.collection.ui.ArticleCollection
import app.collection.ui.ComponentsCollection
import app.collection.ui.DiscoverCollectionItem
import app.collection.ui.EditionCollectionGrid
import app.collection.ui.EditionCollectionHeader
import app.collection.ui.TakeoverItem
import app.collection.ui.TakeoverLead
import app.collection.ui.TopStoriesLead
import app.collection.ui.TopStoryItem
import app.collection.ui.defaultCollectionItems
import app.home.collection.HomeType
import app.ui.layout.HomeUiState
import app.qna.webstate.EmbedWebViewManager
import app.ui.collection.HeaderVariant
import app.util.toTooltipKey
import app.util.tooltipTarget
import app.collection.teaser.*

fun LazyListScope.HomeFeedContent(
    uiState: HomeUiState,
    items: List<CollectionTeaser>,
    highlightIndex: Int,
    webViewHost: EmbedWebViewManager,
    editionVariant: Int,
    itemSpacing: Dp,
    scrollState: List<LazyListState>,
    savedArticleIds: Set<String>,
    downloadStatuses: Map<String, Any>,
    activeAudioTrackId: String,
    columnCount: Int,
    videoCollections: Map<String, Any>,
    onEspressoItemClick: (EspressoItem) -> Unit,
    onAddToCalendarClick: (Any, String?) -> Unit,
    onItemClick: (Any, String, String) -> Unit,
    onAudioClick: (Any) -> Unit,
    onVideoClick: (VideoContent, String?) -> Unit,
    onToggleBookmark: (Any, String) -> Unit,
    onReloadVideoCollectionClick: (Any) -> Unit,
    onEmbedPercentVisibleChanged: (EmbedContent, Int, Int) -> Unit,
    onVideoImpression: (VideoContent, String?, Int) -> Unit,
    onUiAction: (UiAction) -> Unit,
    homeType: HomeType,
    featureFlags: HomeFeatureFlags,
    context: Context,
    pageViewId: String,
    downloadStatusState: State<Map<String, Any>>,
    topBanner: AdResponse?,
    onCollectionCtaClick: (Int, ClickAction) -> Unit,
    footerBanner: AdResponse?
) {

    // The flag's value is read at the moment the rows are built, so the snackbar row is added only
    // if the flag is true then. Because it is added before the loop, it is always the first row.
    if (uiState.showFeedMessage.value) {
        item { FeedMessageSnackBar(uiState) }
    }

    // Rows are added in the order of the teasers in the list. Every row a teaser adds sits between
    // the previous teaser's rows and the next one's.
    items.forEachIndexed { itemIndex, collectionItem ->
        val embedCollection = collectionItem as? EditionCollectionTeaser
        val embedId = embedCollection?.embedId
        // Looks up the embed's entry in the current value of the download-status state, using the
        // embed id as the key.
        val embedState = embedId?.let { downloadStatusState.value[it] }
        // The pair exists only when the teaser has an id and the map holds an entry for it. If
        // either is missing, the entry is null, so the EmbedCollection branch below cannot match
        // and the teaser falls to a later branch.
        val downloadStatusEntry = if (embedId != null && embedState != null) embedId to embedState else null

        // The banner goes before the teaser whose one-based position equals highlightIndex, and
        // before that teaser's header. With highlightIndex 3, it appears ahead of the teaser at
        // index 2. If highlightIndex is 0, negative or larger than items.size, this test never
        // passes and no top banner is added.
        if (itemIndex + 1 == highlightIndex) {
            item { TopBannerAd(topBanner) }
        }

        // A bound reference to the web-view manager, so that EmbedCollection can ask for a reload
        // by embed id without getting the manager itself.
        val onReloadEmbed: (String) -> Unit = webViewHost::reloadWebView
        // Captures itemIndex so that every CTA click reports which collection it came from, along
        // with the action.
        val onCtaClickAtIndex: (ClickAction) -> Unit = { action -> onCollectionCtaClick(itemIndex, action) }

        // Decides whether the shared header row is added before the body. Ads and show lists never
        // get one. Top stories get one only when they have an event, podcasts only when they have
        // episodes, and quick links only when they have links and a title that is not blank. Every
        // other type always gets one.
        val shouldRenderPreItemContent = when (collectionItem) {
            is TopStoriesCollectionTeaser -> collectionItem.event != null
            is AdsCollectionTeaser -> false
            is PodcastTeaser -> collectionItem.episodes.isNotEmpty()
            is QuickLinksCollectionTeaser -> collectionItem.links.isNotEmpty() && !collectionItem.info.title.isBlank()
            is ShowListCollectionTeaser -> false
            else -> true
        }

        if (shouldRenderPreItemContent) {
            item {
                // The header row has no key, so the lazy list tracks it only by position.
                CollectionHeader(
                    collection = collectionItem,
                    collectionPosition = itemIndex,
                    featureFlags = featureFlags,
                    homeType = homeType,
                    itemSpacing = itemSpacing,
                    videoCollections = videoCollections,
                    activeAudioTrackId = activeAudioTrackId,
                    onAudioClick = onAudioClick,
                    onCtaClick = onCtaClickAtIndex,
                    columnCount = columnCount,
                )
            }
        }

        // A quick-links teaser with a blank title uses the fixed name "quick_links". This keeps
        // its tooltip key from being built out of an empty title. Every other teaser uses its own
        // title.
        val collectionKey =
            if (collectionItem is QuickLinksCollectionTeaser && collectionItem.info.title.isBlank()) "quick_links"
            else collectionItem.title

        // One tooltip-target modifier is built per teaser and shared by every body row that teaser
        // adds.
        val itemModifier = Modifier.tooltipTarget(context, "${collectionKey.toTooltipKey()}FeedItemTooltip")

        // Kotlin takes the first branch whose condition holds, so a teaser matching several checks
        // is rendered only by the earliest of them. A teaser that matches none is handed to
        // defaultCollectionItems, which receives the same spacing, state and callbacks.
        when {
            collectionItem is TopicsYouFollowCollectionTeaser -> item {
                TopicsYouFollowCollection(
                    collection = collectionItem,
                    scrollState = scrollState,
                    featureFlags = featureFlags,
                    itemSpacing = itemSpacing,
                    savedArticleIds = savedArticleIds,
                    onEspressoItemClick = onEspressoItemClick,
                    onAudioClick = onAudioClick,
                    onToggleBookmark = onToggleBookmark,
                    columnCount = columnCount,
                    activeAudioTrackId = activeAudioTrackId,
                    modifier = itemModifier,
                )
            }

            // Adds one lazy row per discover item rather than one row for the whole collection.
            collectionItem is DiscoverCollectionTeaser -> {
                val discoverItems = collectionItem.info.itemList()
                // Each row is keyed by collectionItem.keyOf. Compose lazy lists reject duplicate
                // keys, so these keys must be unique across the whole feed, not just within this
                // collection.
                items(discoverItems, key = { discoverItem -> collectionItem.keyOf(discoverItem) }) { discoverItem ->
                    DiscoverCollectionItem(discoverItem, itemSpacing, collectionItem, onItemClick, itemModifier)
                }
            }

            // This branch is reached only when the edition teaser has a download-status entry. The
            // row is keyed by the embed id, so two embeds with the same id would collide.
            collectionItem is EditionCollectionTeaser && downloadStatusEntry != null -> item(key = collectionItem.embedId) {
                EmbedCollection(
                    embedEntry = downloadStatusEntry,
                    modifier = itemModifier,
                    itemSpacing = itemSpacing,
                    onReloadEmbed = onReloadEmbed,
                    onEmbedPercentVisibleChanged = onEmbedPercentVisibleChanged,
                    collection = collectionItem,
                    collectionPosition = itemIndex,
                )
            }

            // An unkeyed single row. It receives the item index so that video impressions can
            // report the collection's position.
            collectionItem is FeaturedVideoCollectionTeaser -> item {
                FeaturedVideoCollection(
                    videoCollections,
                    collectionItem,
                    itemSpacing,
                    onVideoClick,
                    onReloadVideoCollectionClick,
                    itemModifier,
                    onVideoImpression,
                    itemIndex,
                )
            }

            // Like the featured-video row, this row is unkeyed and passes the item index to
            // impression reporting. Its arguments come in a different order: the modifier is last.
            collectionItem is VideoCarouselCollectionTeaser -> item {
                VideoCarouselCollection(
                    videoCollections,
                    collectionItem,
                    itemSpacing,
                    onVideoClick,
                    onReloadVideoCollectionClick,
                    onVideoImpression,
                    itemIndex,
                    itemModifier,
                )
            }

            // Keyed by the collection id, so the carousel keeps its identity even when teasers
            // above it are added or removed.
            collectionItem is CarouselCollectionTeaser -> item(key = collectionItem.info.id) {
                CarouselCollection(
                    scrollState,
                    collectionItem,
                    editionVariant,
                    itemSpacing,
                    activeAudioTrackId,
                    savedArticleIds,
                    columnCount,
                    onItemClick,
                    onAudioClick,
                    onToggleBookmark,
                    itemModifier,
                )
            }

            collectionItem is EditionItemsCollectionTeaser -> {
                // The same horizontally padded modifier is used by both the header row and the
                // grid row, so the two line up.
                val editionModifier = itemModifier.padding(horizontal = itemSpacing)
                // Edition variants 0, 1 and 2 map to one, two and three columns
                val editionColumns = when (editionVariant) {
                    // Any other variant falls back to a single column. For example, editionVariant
                    // 5 gives one column.
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    else -> 1
                }
                item(key = collectionItem.info.id) {
                    EditionCollectionHeader(collectionItem, editionVariant, editionColumns, editionModifier, itemSpacing)
                }
                // The grid is a separate, unkeyed row after the keyed header, so the header and
                // the grid scroll as two rows.
                item {
                    EditionCollectionGrid(
                        editionColumns,
                        editionModifier,
                        collectionItem,
                        savedArticleIds,
                        onItemClick,
                        onAudioClick,
                        onToggleBookmark,
                        columnCount,
                    )
                }
            }

            collectionItem is TopStoriesListCollectionTeaser -> {
                item {
                    TopStoriesLead(
                        editionVariant,
                        itemSpacing,
                        collectionItem,
                        savedArticleIds,
                        activeAudioTrackId,
                        columnCount,
                        onItemClick,
                        onAudioClick,
                        onToggleBookmark,
                    )
                }
                // The first three stories are shown by the lead item
                val remainingStories = collectionItem.info.items.drop(3)
                // With five stories, this adds two rows for stories four and five. With three or
                // fewer, drop returns an empty list and only the lead row appears.
                items(remainingStories, key = { story -> collectionItem.keyOf(story) }) { story ->
                    TopStoryItem(
                        story,
                        itemSpacing,
                        collectionItem,
                        savedArticleIds,
                        activeAudioTrackId,
                        columnCount,
                        onItemClick,
                        onAudioClick,
                        onToggleBookmark,
                        itemModifier,
                    )
                }
            }

            collectionItem is TakeoverCollectionTeaser -> {
                val takeoverInfo = collectionItem.info
                // take(1) on an empty list returns an empty list rather than throwing, so a
                // takeover with no entries still adds a lead row, with no lead items.
                val leadItems = takeoverInfo.items.take(1).map { entry -> entry.item }
                // With four entries, one goes to the lead and three become keyed rows. The lead
                // also receives the remaining entries.
                val remainingEntries = takeoverInfo.items.drop(1)
                item {
                    TakeoverLead(
                        itemSpacing,
                        collectionItem,
                        leadItems,
                        savedArticleIds,
                        activeAudioTrackId,
                        columnCount,
                        onItemClick,
                        onAudioClick,
                        onToggleBookmark,
                        remainingEntries,
                    )
                }
                items(remainingEntries, key = { entry -> collectionItem.keyOf(entry) }) { entry ->
                    TakeoverItem(
                        entry,
                        itemSpacing,
                        collectionItem,
                        savedArticleIds,
                        activeAudioTrackId,
                        columnCount,
                        onItemClick,
                        onAudioClick,
                        onToggleBookmark,
                        itemModifier,
                    )
                }
            }

            collectionItem is TopStoriesCollectionTeaser -> {
                // Copying the event into a local value lets Kotlin smart-cast it to non-null
                // inside the row. When there is no event, this teaser adds nothing, and no header
                // either, because the header check also requires an event.
                val event = collectionItem.event
                if (event != null) {
                    item {
                        InsiderEventCollection(
                            columnCount,
                            featureFlags,
                            itemSpacing,
                            event,
                            itemIndex,
                            onUiAction,
                            onAddToCalendarClick,
                            itemModifier,
                        )
                    }
                }
            }

            // Ad collections add only this keyed row, since the header check always excludes them.
            collectionItem is AdsCollectionTeaser -> item(key = collectionItem.info.id) {
                AdsCollection(featureFlags, collectionItem, itemSpacing)
            }

            // Split, compact and stacked teasers all render through ArticleCollection. They differ
            // only in the variant argument: 2 here, 3 for compact and 1 for stacked.
            collectionItem is SplitCollectionTeaser -> item(key = collectionItem.info.id) {
                ArticleCollection(
                    collectionItem,
                    scrollState,
                    itemSpacing,
                    activeAudioTrackId,
                    savedArticleIds,
                    columnCount,
                    onItemClick,
                    onAudioClick,
                    onToggleBookmark,
                    itemModifier,
                    variant = 2,
                )
            }

            collectionItem is CompactCollectionTeaser -> item(key = collectionItem.info.id) {
                ArticleCollection(
                    collectionItem,
                    scrollState,
                    itemSpacing,
                    activeAudioTrackId,
                    savedArticleIds,
                    columnCount,
                    onItemClick,
                    onAudioClick,
                    onToggleBookmark,
                    itemModifier,
                    variant = 3,
                )
            }

            collectionItem is StackedCollectionTeaser -> item(key = collectionItem.info.id) {
                ArticleCollection(
                    collectionItem,
                    scrollState,
                    itemSpacing,
                    activeAudioTrackId,
                    savedArticleIds,
                    columnCount,
                    onItemClick,
                    onAudioClick,
                    onToggleBookmark,
                    itemModifier,
                    variant = 1,
                )
            }

            collectionItem is PodcastTeaser -> {
                // A podcast with no episodes adds no rows at all, which matches the header check
                // skipping it in that case.
                if (collectionItem.episodes.isNotEmpty()) {
                    item(key = collectionItem.info.id) {
                        PodcastCollection(
                            collectionItem,
                            editionVariant,
                            activeAudioTrackId,
                            columnCount,
                            itemIndex,
                            onUiAction,
                            itemModifier,
                        )
                    }
                }
            }

            collectionItem is AudioCollectionTeaser -> item(key = collectionItem.info.id) {
                // Audio rows receive the plain downloadStatuses map parameter, not the
                // download-status state used for embeds above.
                AudioCollection(
                    downloadStatuses,
                    collectionItem,
                    pageViewId,
                    onUiAction,
                    scrollState,
                    featureFlags,
                    itemSpacing,
                    editionVariant,
                    activeAudioTrackId,
                    columnCount,
                    itemModifier,
                )
            }

            collectionItem is AudioPlaylistCollectionTeaser -> item(key = collectionItem.info.id) {
                AudioPlaylistCollection(
                    downloadStatuses,
                    onUiAction,
                    collectionItem,
                    scrollState,
                    itemSpacing,
                    activeAudioTrackId,
                    columnCount,
                    itemModifier,
                    featureFlags,
                    editionVariant,
                )
            }

            // Links alone decide whether the body row is added. A quick-links teaser with links
            // but a blank title gets a body row without a header.
            collectionItem is QuickLinksCollectionTeaser -> {
                if (collectionItem.links.isNotEmpty()) {
                    item(key = collectionItem.info.id) {
                        QuickLinksCollection(itemSpacing, collectionItem, onUiAction, itemModifier)
                    }
                }
            }

            collectionItem is ShowListCollectionTeaser -> {
                val showList = collectionItem.showList
                // A missing show list means no rows, and show lists never get the shared header.
                if (showList != null) {
                    item(key = collectionItem.info.id) {
                        ShowListCollection(collectionItem, showList, editionVariant, itemSpacing, onUiAction, itemModifier)
                    }
                }
            }

            collectionItem is ComponentsCollectionTeaser -> {
                // When the flag is off, no body row is added. Components teasers still fall to the
                // default case of the header check, so their header row has already been added.
                val componentsEnabled = featureFlags.componentsEnabled
                // Only the Standard home type uses the standard header. Every other home type gets
                // the centred header.
                val headerVariant = when (homeType) {
                    HomeType.Standard -> HeaderVariant.Standard
                    else -> HeaderVariant.Centred
                }
                // Wraps onUiAction so that component clicks are forwarded unchanged.
                val onComponentClick: (UiAction) -> Unit = { action -> onUiAction(action) }
                val componentsModifier = itemModifier.padding(horizontal = itemSpacing)
                if (componentsEnabled) {
                    val components = collectionItem.components
                    item(key = collectionItem.info.id) {
                        ComponentsCollection(
                            components,
                            activeAudioTrackId,
                            columnCount,
                            onComponentClick,
                            componentsModifier,
                            headerVariant,
                        )
                    }
                }
            }

            else -> defaultCollectionItems(
                editionVariant,
                itemSpacing,
                collectionItem,
                savedArticleIds,
                activeAudioTrackId,
                columnCount,
                onItemClick,
                onAudioClick,
                onToggleBookmark,
                itemModifier,
            )
        }
    }

    // Added after the loop, even when there are no teasers, and always as the final row. The
    // banner value may be null, and it is passed through as it is.
    item { FooterBannerAd(footerBanner) }
}
