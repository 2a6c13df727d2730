/*
 * Draws a horizontally scrolling row of article cards for a carousel collection, with a
 * full-height vertical divider between neighbouring cards, and can report impressions as the row
 * scrolls. DefaultCarouselCollectionItems measures every card in a SubcomposeLayout, then composes
 * the dividers at the tallest card's height and places cards and dividers left to right.
 * ArticleCardStackedItem chooses between an episode card and a stacked article card and works out
 * each card's audio progress and bookmark state. When headerContent is given, the measured card
 * count and a visibility flag feed CarouselImpressionTracker, which relaunches
 * CollectionItemsTracker whenever either changes.
 */
package app.collection.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.domain.hasAudioOrPodcast
import app.ui.collection.ArticleCardStacked
import ui.compose.card.CardStyle2
import app.ui.collection.CollectionItemDivider
import app.ui.collection.EpisodeCardStacked
import app.ui.modifier.onVisibilityChanged
import app.model.article.Article
import app.model.article.DividerOrientation
import app.model.article.ItemDividerStyle
import app.audio.AudioIdMatcher
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionSubGroup
import app.collection.teaser.CollectionTeaser
import app.model.content.CollectionType
import app.collection.teaser.DefaultCollectionTeaser
import app.home.model.ArticleClickSource
import com.priraro.liskov.core.model.CollectionCta
import com.priraro.liskov.core.model.home.CarouselCollectionType

/**
 * Passed as the first argument of onVisibilityChanged when tracking is on; the gap between cards
 * comes from itemSpacing and the dividers, not from this value.
 */
private val defaultItemSpacing = 50

/**
 * All cards share one fixed width chosen by carouselVariant. The caller owns scrollState, so it
 * can read or restore the position. headerContent is never drawn: it is only handed to the tracker
 * as its onScrolled callback.
 */
@Composable
fun DefaultCarouselCollectionItems(
    itemSpacing: Dp,
    defaultCollectionTeaser: DefaultCollectionTeaser,
    carouselVariant: CarouselCollectionType,
    showHeader: Boolean,
    activeAudioTrackId: String,
    savedArticleIds: Set<String>,
    scrollState: ScrollState,
    progress: Int,
    onItemClick: (Article, CollectionTeaser, ArticleClickSource) -> Unit,
    onAudioClick: (Article) -> Unit,
    onToggleBookmark: (Article, ArticleClickSource) -> Unit,
    modifier: Modifier = Modifier,
    headerContent: ((Article) -> Unit)? = null,
    footerContent: (@Composable (Article) -> Unit)? = null,
    showAudioControls: Boolean = false,
) {
    // STANDARD carousels use standardCarouselCardWidth; every other variant uses
    // carouselCardWidth.
    val articleWidth = if (carouselVariant == CarouselCollectionType.STANDARD) {
        AppTheme.dimen.collection.standardCarouselCardWidth
    } else {
        AppTheme.dimen.collection.carouselCardWidth
    }
    // Written with the number of measured cards on each measure pass. Because it is a key of the
    // tracker's LaunchedEffect, a change restarts tracking, e.g. 0 on first composition, then 3
    // once three cards are measured.
    var impressedItemCount by remember { mutableIntStateOf(0) }
    // Set by the visibility callback below and passed to the tracker as selectedIds, so the row
    // becoming visible or hidden also restarts tracking.
    var hasEmittedInitialImpression by remember { mutableStateOf(false) }
    // Gives the tracker the card width in pixels, the unit ScrollState uses for its value.
    val articleWidthPx = with(LocalDensity.current) { articleWidth.toPx() }
    // Tracking runs only when headerContent is supplied, because that callback is what the tracker
    // reports articles to.
    if (headerContent != null) {
        CarouselImpressionTracker(
            scrollState = scrollState,
            itemCount = impressedItemCount,
            widthPx = articleWidthPx,
            items = defaultCollectionTeaser.items,
            selectedIds = hasEmittedInitialImpression,
            onScrolled = headerContent,
        )
    }
    // Without a tracker nothing reads the visibility flag, so a plain Modifier stands in and no
    // visibility callback is registered.
    val visibilityModifier = if (headerContent != null) {
        onVisibilityChanged(defaultItemSpacing) { isVisible -> hasEmittedInitialImpression = isVisible }
    } else {
        Modifier
    }

    // Visibility is observed before horizontalScroll, so it sees the viewport rather than the
    // scrolled content. Padding comes after horizontalScroll, so the itemSpacing on both ends
    // scrolls with the cards.
    Box(
        modifier = modifier
            .then(visibilityModifier)
            .horizontalScroll(scrollState)
            .padding(horizontal = itemSpacing)
            .testTag(tag = "compact-carousel-container"),
    ) {
        // Subcomposition lets the dividers be composed after the cards are measured, so their
        // height can follow the tallest card.
        SubcomposeLayout { constraints ->
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            // Cards are measured with minimum width and height dropped, so each keeps its own size
            // instead of being stretched to the incoming minimum.
            val itemPlaceables = subcompose("items") {
                defaultCollectionTeaser.items.forEach { item ->
                    val collectionArticle = item.collectionArticle
                    val articleTeaser = collectionArticle.articleTeaser
                    // With footerContent, the slot content is placed above the card in a column of
                    // the same fixed width, and the column is what gets measured.
                    if (footerContent != null) {
                        Column(
                            modifier = Modifier
                                .width(articleWidth),
                        ) {
                            footerContent(articleTeaser)
                            ArticleCardStackedItem(
                                article = articleTeaser,
                                source = collectionArticle.articleType,
                                teaser = defaultCollectionTeaser,
                                savedArticleIds = savedArticleIds,
                                activeAudioTrackId = activeAudioTrackId,
                                progress = progress,
                                carouselType = carouselVariant,
                                showActions = showHeader,
                                onItemClick = onItemClick,
                                onAudioClick = onAudioClick,
                                onToggleBookmark = onToggleBookmark,
                                modifier = Modifier
                                    .testTag(tag = "article-card")
                                    .width(articleWidth),
                                showAudioControls = showAudioControls,
                            )
                        }
                    } else {
                        ArticleCardStackedItem(
                            article = articleTeaser,
                            source = collectionArticle.articleType,
                            teaser = defaultCollectionTeaser,
                            savedArticleIds = savedArticleIds,
                            activeAudioTrackId = activeAudioTrackId,
                            progress = progress,
                            carouselType = carouselVariant,
                            showActions = showHeader,
                            onItemClick = onItemClick,
                            onAudioClick = onAudioClick,
                            onToggleBookmark = onToggleBookmark,
                            modifier = Modifier
                                .testTag(tag = "article-card")
                                .width(articleWidth),
                            showAudioControls = showAudioControls,
                        )
                    }
                }
            }.map { it.measure(looseConstraints) }
            // The tracker gets the count of cards actually measured; an empty list gives 0.
            impressedItemCount = itemPlaceables.size
            // The tallest card sets the row height; an empty list gives 0.
            val itemsHeight = itemPlaceables.maxOfOrNull { it.height } ?: 0

            // One vertical divider between each pair of neighbouring cards, as tall as the tallest card
            val dividerPlaceables = subcompose("dividers") {
                (0 until defaultCollectionTeaser.items.lastIndex).map {
                    // One divider per index from 0 to lastIndex minus 1: three cards give two
                    // dividers, one card or none gives none. Pixel height goes back to dp, e.g.
                    // 300 px at density 2.0 becomes 150.dp.
                    CollectionItemDivider(
                        modifier = Modifier
                            .height((itemsHeight / LocalDensity.current.density).dp)
                            .padding(horizontal = AppTheme.dimen.collection.dividerPadding),
                        style = ItemDividerStyle.FULL,
                        orientation = DividerOrientation.VERTICAL,
                    )
                }
            }.map { it.measure(looseConstraints) }

            // Row width is cards plus dividers, e.g. three 200 px cards and two 17 px dividers
            // give 634 px.
            val layoutWidth = itemPlaceables.sumOf { it.width } + dividerPlaceables.sumOf { it.width }
            layout(layoutWidth, itemsHeight) {
                // Cards and dividers sit on one baseline at y 0; x is the running left edge.
                var x = 0
                itemPlaceables.forEachIndexed { index, placeable ->
                    placeable.placeRelative(x, 0)
                    x += placeable.width
                    // Divider i follows card i; getOrNull gives nothing after the last card, so
                    // the row ends on a card with no trailing divider.
                    dividerPlaceables.getOrNull(index)?.let { divider ->
                        divider.placeRelative(x, 0)
                        x += divider.width
                    }
                }
            }
        }
    }
}

/**
 * Wraps CollectionItemsTracker in a coroutine tied to this composition and keeps one set of
 * already reported ids for as long as the tracker stays composed.
 */
@Composable
private fun CarouselImpressionTracker(
    scrollState: ScrollState,
    itemCount: Int,
    widthPx: Float,
    items: List<CollectionSubGroup>,
    selectedIds: Boolean,
    onScrolled: (Article) -> Unit,
) {
    // The same set instance is passed to every relaunch, so ids added during an earlier run still
    // count after a restart.
    val emittedIds = remember { mutableSetOf<String>() }

    // A change in scrollState, itemCount, widthPx, items or selectedIds cancels the running
    // tracker and starts a new one.
    LaunchedEffect(scrollState, itemCount, widthPx, items, selectedIds) {
        CollectionItemsTracker(
            scrollState = scrollState,
            itemCount = itemCount,
            selectedIds = selectedIds,
            items = items,
            widthPx = widthPx,
            emittedIds = emittedIds,
            onScrolled = onScrolled,
        )
    }
}

/**
 * Turns one article into a card, forwarding clicks with the teaser and click source so the caller
 * knows which collection and entry type was tapped.
 */
@Composable
private fun ArticleCardStackedItem(
    article: Article,
    source: ArticleClickSource,
    teaser: DefaultCollectionTeaser,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    progress: Int,
    carouselType: CarouselCollectionType,
    showActions: Boolean,
    onItemClick: (Article, CollectionTeaser, ArticleClickSource) -> Unit,
    onAudioClick: (Article) -> Unit,
    onToggleBookmark: (Article, ArticleClickSource) -> Unit,
    modifier: Modifier = Modifier,
    showAudioControls: Boolean = false,
) {
    val audioTrackId = article.audio?.id
    val articleId = article.id
    // Only cards whose audio matches the active track show the shared progress: an exact id match
    // or an AudioIdMatcher match passes progress through, anything else gives 0. An article
    // without audio has a null id, which never equals the String activeAudioTrackId.
    val articleProgress = when {
        audioTrackId == activeAudioTrackId -> progress
        AudioIdMatcher.match(audioTrackId, activeAudioTrackId) -> progress
        else -> 0
    }
    // The episode card is used only when audio controls are on and the article has audio or is a
    // podcast; otherwise a stacked article card is shown even for audio items.
    if (showAudioControls && hasAudioOrPodcast(article)) {
        val isBookmarked = savedArticleIds.contains(articleId)
        EpisodeCardStacked(
            article = article,
            onClick = { onItemClick(article, teaser, source) },
            onAudioClick = { onAudioClick(article) },
            onBookmarkClick = { onToggleBookmark(article, source) },
            isBookmarked = isBookmarked,
            showActions = showActions,
            progress = articleProgress,
            modifier = modifier,
        )
    } else {
        // The card style follows the width rule above: STANDARD carousels get STANDARD_CAROUSEL,
        // the rest STANDARD.
        val articleCardStyle = when (carouselType) {
            CarouselCollectionType.STANDARD -> CardStyle2.STANDARD_CAROUSEL
            else -> CardStyle2.STANDARD
        }
        val isBookmarked = savedArticleIds.contains(articleId)
        ArticleCardStacked(
            article = article,
            onClick = { onItemClick(article, teaser, source) },
            onAudioClick = { onAudioClick(article) },
            onBookmarkClick = { onToggleBookmark(article, source) },
            style = articleCardStyle,
            isBookmarked = isBookmarked,
            showActions = showActions,
            progress = articleProgress,
            modifier = modifier,
        )
    }
}

/**
 * Renders a STANDARD carousel of three copies of one article inside LiskovTheme on the primary
 * background, with no tracking, footer or actions.
 */
@Composable
private fun CompactCarouselCollectionNoImagePreview(article: Article) {
    LiskovTheme {
        Box(
            modifier = Modifier
                .background(AppTheme.colors.background.primary),
        ) {
            // headerContent and footerContent stay null, so no tracker or visibility modifier is
            // set up and each card is measured on its own.
            DefaultCarouselCollectionItems(
                itemSpacing = AppTheme.dimen.collection.gutters.horizontal,
                defaultCollectionTeaser = DefaultCollectionTeaser(
                    id = "CarouselId123",
                    title = "Carousel Collection Title",
                    type = CollectionType.CAROUSEL,
                    items = listOf(
                        CollectionSubGroup(collectionArticle = CollectionArticle(article, ArticleClickSource.ARTICLE), subGroupCTA = null),
                        CollectionSubGroup(collectionArticle = CollectionArticle(article.copy(id = "123"), ArticleClickSource.ARTICLE), subGroupCTA = null),
                        CollectionSubGroup(collectionArticle = CollectionArticle(article.copy(id = "1234"), ArticleClickSource.ARTICLE), subGroupCTA = null),
                    ),
                    null,
                    callToAction = CollectionCta(text = "Carousel CTA", link = "some link"),
                    null,
                    0,
                    emptyList(),
                ),
                activeAudioTrackId = "",
                savedArticleIds = setOf(),
                scrollState = rememberScrollState(),
                progress = 0,
                carouselVariant = CarouselCollectionType.STANDARD,
                showHeader = false,
                onItemClick = { _, _, _ -> },
                onAudioClick = {},
                onToggleBookmark = { _, _ -> },
            )
        }
    }
}
