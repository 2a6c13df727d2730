/*
 * Renders a topic screen as a single LazyColumn: an optional header row, one row per paged
 * CollectionListItem, and a trailing row that reports append-load failures. TopicContent builds
 * the list. Each paged row goes through tagCollectionItems, which skips slots that are not loaded
 * yet and hands the item to TaggedItemContent. TaggedItemContent draws either a card group or an
 * ad, then a LoadMoreIndicator that reads the same LazyPagingItems load state to show a spinner
 * under the last loaded row while the next page appends. Click, audio, bookmark, link and error
 * callbacks pass unchanged from TopicContent down to these leaves.
 */
package feature.topic.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import ads.compose.AdSlotComposable
import ads.compose.TrackedAdSlotComposable
import app.ads2.AdContent
import obralin.CollectionCardTag
import app.content.feed.ArticleTeaser as Article
import app.home.model.ArticleClickSource
import app.ui.collection.CollectionHeader
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import app.windowsize.ArticleIdSets
import app.collection.teaser.AdCollection
import app.collection.teaser.Ad as AdItem
import app.collection.teaser.CollectionGroupItem as CollectionGroup
import app.collection.teaser.CollectionItem
import app.collection.teaser.CollectionItemBase as CollectionListItem
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.SectionCollection
import topic.ui.TopicUiModel
import kotlinx.coroutines.flow.emptyFlow

@Composable
private fun LoadMoreIndicator(index: Int, tagArticles: LazyPagingItems<CollectionListItem>) {
    // Recomputed when the snapshot's last index or the append state changes. For example, with 20
    // loaded items only index 19 qualifies, and only while paging has not reached its end.
    val isLastItem = remember(tagArticles.itemSnapshotList.lastIndex, tagArticles.loadState.append) {
        index == tagArticles.itemSnapshotList.lastIndex && !tagArticles.loadState.append.endOfPaginationReached
    }
    // The spinner shows only while this row is the last one and the append is loading.
    val showLoadMore = isLastItem && tagArticles.loadState.append is LoadState.Loading
    // The loading block appears and disappears through enter and exit transitions instead of
    // popping in and out.
    AnimatedVisibility(
        visible = showLoadMore,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        LoadMoreLoading()
    }
}

@Composable
fun LoadMoreLoading(modifier: Modifier = Modifier) {
    // A full-width column inset by the gutter that holds, from top to bottom, a gutter-high gap, a
    // hairline divider and the loading state.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimen.layout.gutter),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(
            modifier = Modifier.height(AppTheme.dimen.layout.gutter)
        )
        HorizontalDivider(
            thickness = AppTheme.dimen.layout.spacing.hairline,
            color = AppTheme.colors.border.primary
        )
        LoadingState()
    }
}

/**
 * Picks how an ad row renders. A non-empty slotUnitId uses a slot composable: when tracked is
 * true, TrackedAdSlotComposable gets a key built from the position, so position 3 gives
 * "topic_banner_pos_3". An empty slotUnitId falls back to AdContent, which is driven by
 * adParameterUrl.
 */
@Composable
private fun TaggedAdContent(adItem: AdItem, padding: Dp, modifier: Modifier = Modifier, tracked: Boolean = false) {
    // The caller's modifier comes after fillMaxWidth, so the width is set first and the caller's
    // modifier is chained onto it.
    val baseModifier = Modifier.fillMaxWidth().then(modifier)
    val adContent = adItem.value
    if (adContent.gen2SlotKey.isNotEmpty()) {
        if (tracked) {
            TrackedAdSlotComposable(
                slotKey = adContent.gen2SlotKey,
                modifier = baseModifier,
                adSlotSpec = padding,
                prebuiltView = AppTheme.dimen.content.adSlotHeight,
                adContainerHint = "topic_banner_pos_" + adContent.position,
                pageType = "topic",
                position = adContent.position
            )
        } else {
            AdSlotComposable(
                slotKey = adContent.gen2SlotKey,
                modifier = baseModifier,
                horizontalPadding = padding,
                height = AppTheme.dimen.content.adSlotHeight
            )
        }
    } else {
        AdContent(adParameterUrl = adContent.adResponse, modifier = baseModifier)
    }
}

/**
 * Dispatches one paged item by type. A CollectionGroup becomes a CollectionCardTag built from its
 * card content. An AdItem becomes TaggedAdContent. Any other type draws nothing, but the indicator
 * below is still composed.
 */
@Composable
private fun TaggedItemContent(
    index: Int,
    item: CollectionListItem,
    horizontalPadding: Dp,
    teaser: CollectionTeaser,
    savedArticleIds: Set<String>,
    readArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeIndex: Int,
    onItemClick: (article: Article, teaser: CollectionTeaser, source: ArticleClickSource) -> Unit,
    onAudioClick: (article: Article) -> Unit,
    onToggleBookmark: (article: Article, source: ArticleClickSource) -> Unit,
    tagArticles: LazyPagingItems<CollectionListItem>,
    modifier: Modifier = Modifier,
    tracked: Boolean = false,
    showDivider: Boolean = false
) {
    when (item) {
        is CollectionGroup -> {
            // Horizontal padding is applied before the caller's modifier, which carries the item
            // placement animation.
            CollectionCardTag(
                cardWidth = horizontalPadding,
                article = item.collectionSubGroup.collectionArticle,
                savedArticleIds = savedArticleIds,
                readArticleIds = readArticleIds,
                activeAudioTrackId = activeAudioTrackId,
                playbackState = activeIndex,
                onItemClick = onItemClick,
                onAudioClick = onAudioClick,
                onToggleBookmark = onToggleBookmark,
                modifier = Modifier.padding(horizontal = horizontalPadding).then(modifier),
                position = index,
                topicCard = showDivider,
                collection = teaser
            )
        }
        is AdItem -> TaggedAdContent(item, horizontalPadding, modifier, tracked = tracked)
    }
    // Composed after every row, whatever its type. Only the row at the last loaded index can make
    // its spinner visible.
    LoadMoreIndicator(index, tagArticles)
}

/**
 * Topic content composable that shows introductions and article list.
 */
@Composable
fun TopicContent(
    index: WindowWidthSizeClass,
    topic: TopicUiModel,
    tagArticles: LazyPagingItems<CollectionListItem>,
    savedArticleIds: Set<String>,
    readArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeIndex: Int,
    onItemClick: (article: Article, teaser: CollectionTeaser, source: ArticleClickSource) -> Unit,
    onAudioClick: (article: Article) -> Unit,
    onToggleBookmark: (article: Article, source: ArticleClickSource) -> Unit,
    onIntroductionLinkClicked: (url: String) -> Unit,
    onLoadMoreError: (error: Throwable, onRetry: () -> Unit) -> Unit,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    hideHeader: Boolean = false,
    useSimpleHeader: Boolean = false,
    followState: TopicFollowUiState? = null,
    showDivider: Boolean = false,
    showFollow: Boolean = false
) {
    // Holds ArticleIdSets.empty.
    val horizontalDimen = ArticleIdSets.empty
    // The first topic (index 0) gets section spacing. Every other topic gets contentBottom
    // spacing.
    val topPadding = if (index == WindowWidthSizeClass.Compact) AppTheme.dimen.layout.spacing.section else AppTheme.dimen.layout.spacing.contentBottom
    val contentModifier = modifier
        .semantics { testTagsAsResourceId = true }
        .testTag("collection-content-lazy-column")
    // The same value serves as the list's bottom padding and as the horizontal padding of every
    // paged row.
    val consistentPadding = topPadding
    // The top inset depends on the header style: section spacing for the simple header, contentTop
    // for the full header.
    val lazyColumnPadding = PaddingValues(
        top = if (useSimpleHeader) {
            AppTheme.dimen.layout.spacing.section
        } else {
            AppTheme.dimen.layout.spacing.contentTop
        },
        bottom = topPadding
    )
    LazyColumn(
        modifier = contentModifier,
        state = lazyListState,
        contentPadding = lazyColumnPadding
    ) {
        // The header is a single lazy item. The simple form shows only the introductions, while
        // the full form also receives index and followState.
        if (!hideHeader) {
            if (useSimpleHeader) {
                item {
                    topicIntroductionItem(topic, onIntroductionLinkClicked, this)
                }
            }
            else {
                item {
                    topicHeaderItem(index, topic, onIntroductionLinkClicked, followState, this)
                }
            }
        }
        // One slot per counted item. Each slot resolves its content through tagArticles[index],
        // and that access also lets Paging know which position is in view so it can load more
        // around it.
        items(count = tagArticles.itemCount) { articleIndex ->
            tagCollectionItems(
                tagArticles = tagArticles,
                horizontalPadding = consistentPadding,
                teaser = topic.tagCollection!!.collection,
                savedArticleIds = savedArticleIds,
                readArticleIds = readArticleIds,
                activeAudioTrackId = activeAudioTrackId,
                activeIndex = activeIndex,
                onItemClick = onItemClick,
                onAudioClick = onAudioClick,
                onToggleBookmark = onToggleBookmark,
                tracked = showFollow,
                showDivider = showDivider,
                item = this,
                index = articleIndex
            )
        }

        // Report append failures so the caller can offer a retry
        item {
            // Reading the append state here recomposes this item whenever the state changes.
            val appendState = tagArticles.loadState.append
            if (appendState is LoadState.Error) {
                // Keyed on the error state object, so the callback fires once per distinct failure
                // instead of on every recomposition. The retry lambda asks Paging to repeat the
                // failed append.
                LaunchedEffect(appendState) {
                    onLoadMoreError(appendState.error) { tagArticles.retry() }
                }
            }
        }
    }
}

/**
 * Preview with an empty paging flow, so itemCount is zero and only the header and the
 * error-reporting row are composed.
 */
@Preview
@Composable
private fun TopicContentPreview(
    @PreviewParameter(app.ui.preview.provider.TopicUiModelPreviewParameterProvider::class) topic: TopicUiModel
) {
    LiskovThemePreview {
        val savedArticleIds = setOf<String>()
        val readArticleIds = setOf<String>()
        val articleIdSets = ArticleIdSets.empty
        val activeAudioTrackId = ""
        val activeIndex = 0

        // Collecting emptyFlow never emits PagingData, so tagArticles stays empty and no load
        // state reaches Error.
        val flow = emptyFlow<PagingData<CollectionListItem>>().collectAsLazyPagingItems()
        val lazyListState = rememberLazyListState()
        TopicContent(
            index = WindowWidthSizeClass.Compact,
            topic = topic,
            tagArticles = flow,
            savedArticleIds = savedArticleIds,
            readArticleIds = readArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            activeIndex = activeIndex,
            onItemClick = { _, _, _ -> },
            onAudioClick = {  },
            onToggleBookmark = { _, _ ->  },
            onIntroductionLinkClicked ={ },
            onLoadMoreError = { _, _ ->  },
            lazyListState = lazyListState,
            hideHeader = false,
            useSimpleHeader = false,
            followState = TopicFollowUiState(),
            showDivider = false,
            showFollow = false
        )
    }
}

/**
 * With no introductions, a spacer with bottom padding keeps the vertical gap. Otherwise the
 * introductions render with symmetric vertical padding and the introduction horizontal inset.
 */
@Composable
private fun topicIntroductionItem(topic: TopicUiModel, onIntroductionLinkClicked: (String) -> Unit, item: LazyItemScope) {
    if (topic.introductions.isEmpty()) {
        Spacer(modifier = Modifier.padding(bottom = AppTheme.dimen.content.introductionSpacing))
    }
    else {
        TopicIntroductions(
            introductions = topic.introductions,
            onIntroductionLinkClicked = onIntroductionLinkClicked,
            modifier = Modifier
            .padding(top = AppTheme.dimen.content.introductionVertical, bottom = AppTheme.dimen.content.introductionVertical)
            .padding(horizontal = AppTheme.dimen.content.introductionHorizontal)
        )
    }
}

/**
 * Forwards to TopicHeader. followState may be null, and TopicHeader receives it unchanged.
 */
@Composable
private fun topicHeaderItem(index: WindowWidthSizeClass, topic: TopicUiModel, onIntroductionLinkClicked: (String) -> Unit, followState: TopicFollowUiState?, item: LazyItemScope) {
    var followState2 = followState
    TopicHeader(index, topic, onIntroductionLinkClicked, followState = followState2)
}

/**
 * tagArticles[index] returns null for a placeholder that is not loaded yet, and such a slot stays
 * empty until its data arrives and the list recomposes.
 */
@Composable
private fun tagCollectionItems(
    tagArticles: LazyPagingItems<CollectionListItem>,
    horizontalPadding: Dp,
    teaser: CollectionTeaser,
    savedArticleIds: Set<String>,
    readArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeIndex: Int,
    onItemClick: (Article, CollectionTeaser, ArticleClickSource) -> Unit,
    onAudioClick: (Article) -> Unit,
    onToggleBookmark: (Article, ArticleClickSource) -> Unit,
    tracked: Boolean,
    showDivider: Boolean,
    item: LazyItemScope,
    index: Int
) {
    // animateItem is given null fade specs, so only placement changes animate and rows do not fade
    // in or out.
    tagArticles[index]?.let { collectionListItem ->
        TaggedItemContent(
            index = index,
            item = collectionListItem,
            horizontalPadding = horizontalPadding,
            teaser = teaser,
            savedArticleIds = savedArticleIds,
            readArticleIds = readArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            activeIndex = activeIndex,
            onItemClick = onItemClick,
            onAudioClick = onAudioClick,
            onToggleBookmark = onToggleBookmark,
            tagArticles = tagArticles,
            modifier = with(item) { Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null) },
            tracked = tracked,
            showDivider = showDivider
        )
    }
}

/**
 * Casts to SectionCollection, so any other CollectionItem throws ClassCastException. The
 * description joins the title, "header" and the item count, so a title "News" with 5 items gives
 * "News \n header \n 5 items". Only headers after the first get a top margin.
 */
@Composable
private fun topicComponentCollectionItemsHeader(collection: CollectionItem, consistentPadding: Dp, collectionIndex: Int, item: LazyItemScope) {
    val section = collection as SectionCollection
    val headerText = section.collectionTeaser.title
    val headerDescription = headerText + " \n header \n " + section.collectionTeaser.teaserItems.size.toString() + " items"
    CollectionHeader(
        title = headerText,
        isBordered = true,
        modifier = Modifier.padding(horizontal = consistentPadding),
        testTag = headerDescription,
        showTopDivider = collectionIndex > 0
    )
}

/**
 * Casts to AdCollection, so any other CollectionItem throws ClassCastException. A non-empty
 * slotUnitId uses a slot composable, and showDivider selects the tracked variant keyed by
 * position. An empty slotUnitId uses AdContent. Every branch gets the same full-width,
 * placement-animated modifier.
 */
@Composable
private fun topicComponentCollectionItemsAd(
    collection: CollectionItem,
    showDivider: Boolean,
    consistentPadding: Dp,
    item: LazyItemScope
) {
    val adCollection = collection as AdCollection
    val adContent = adCollection.value
    if (adContent.gen2SlotKey.isNotEmpty()) {
        if (showDivider) {
            TrackedAdSlotComposable(
                slotKey = adContent.gen2SlotKey,
                adSlotSpec = consistentPadding,
                modifier = with(item) { Modifier.fillMaxWidth().animateItem(fadeInSpec = null, fadeOutSpec = null) },
                prebuiltView = AppTheme.dimen.content.adSlotHeight,
                adContainerHint = "topic_banner_pos_" + adContent.position,
                pageType = "topic",
                position = adContent.position
            )
        } else {
            AdSlotComposable(
                slotKey = adContent.gen2SlotKey,
                horizontalPadding = consistentPadding,
                modifier = with(item) { Modifier.fillMaxWidth().animateItem(fadeInSpec = null, fadeOutSpec = null) },
                height = AppTheme.dimen.content.adSlotHeight
            )
        }
    } else {
        AdContent(
            adParameterUrl = adContent.adResponse,
            modifier = with(item) { Modifier.fillMaxWidth().animateItem(fadeInSpec = null, fadeOutSpec = null) }
        )
    }
}

/**
 * Titles the header with the teaser title. The count is whatever itemCount tagArticles reports at
 * composition time, so it grows as more pages load. Only headers after the first get a top margin.
 */
@Composable
private fun topicTagCollectionItemsHeader(teaser: CollectionTeaser, tagArticles: LazyPagingItems<CollectionListItem>, consistentPadding: Dp, tagArticleIndex: Int, item: LazyItemScope) {
    val headerText2 = teaser.title
    val tagSize = tagArticles.itemCount
    val headerDescription2 = headerText2 + " \n header \n " + tagSize.toString() + " items"
    CollectionHeader(
        title = headerText2,
        isBordered = true,
        modifier = Modifier.padding(horizontal = consistentPadding),
        testTag = headerDescription2,
        showTopDivider = tagArticleIndex > 0
    )
}
