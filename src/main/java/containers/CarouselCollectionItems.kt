/*
 * Renders a collection teaser as a horizontally scrolling row of stacked article cards, with
 * vertical dividers between neighbouring cards, and can report each article once as the row
 * scrolls. DefaultCarouselCollectionItems measures every card in a SubcomposeLayout, then sizes
 * the dividers to the tallest card and places card, divider, card from left to right. During
 * measurement it writes the first divider's width into spacingInPixels. CarouselImpressionTracker
 * combines that spacing with the card width to turn a scroll offset into a subgroup index.
 * Tracking runs only when onScroll is given and the visibility modifier reports the row as
 * visible.
 */
package containers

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
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import audio.isSameTrack as isSameAudioTrack
import ui.compose.card.ArticleCardStacked
import ui.compose.card.CarouselVariant
import com.priraro.liskov.core.model.CollectionCta
import com.priraro.liskov.core.model.home.CarouselCollectionType
import app.model.content.CollectionType
import app.entitlement.ui.ItemType
import app.ui.collection.CollectionItemDivider
import app.content.feed.ArticleTeaser
import app.model.article.ItemDividerStyle as CollectionItemState
import app.model.article.DividerOrientation as CollectionItemStyle
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionSubGroup
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.DefaultCollectionTeaser
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import visibility.onVisibilityChanged

/**
 * Passed as the first argument to onVisibilityChanged on the carousel container.
 */
private const val defaultCardHeight = 50

/**
 * Wraps ArticleCardStacked for one teaser, with callbacks that capture the teaser so the parent
 * receives the teaser, its collection and its type.
 */
@Composable
private fun ArticleCardStackedItem(
    articleTeaser: ArticleTeaser,
    articleType: ItemType,
    defaultCollectionTeaser: DefaultCollectionTeaser,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeAudioIndex: Int,
    carouselVariant: CarouselCollectionType,
    enabled: Boolean,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the STANDARD carousel variant gets the STANDARD_CAROUSEL card style; every other
    // variant falls back to the plain STANDARD style.
    val hasSeparator = carouselVariant == CarouselCollectionType.STANDARD
    val articleVariant = when {
        hasSeparator -> CarouselVariant.STANDARD_CAROUSEL
        else -> CarouselVariant.STANDARD
    }

    // isFeatured is true when the saved set contains this teaser's tegId, and images show only
    // when enabled is true.
    ArticleCardStacked(
        teaser = articleTeaser,
        onClick = { onItemClick(articleTeaser, defaultCollectionTeaser, articleType) },
        onAudioClick = { onAudioClick(articleTeaser) },
        onToggleBookmark = { onToggleBookmark(articleTeaser, articleType) },
        modifier = modifier,
        style = articleVariant,
        isFeatured = savedArticleIds.contains(articleTeaser.tegId),
        showImage = enabled,
        audioPlaybackState = when {
            // A card counts as the playing one if its audio id equals the active id or
            // isSameAudioTrack matches them; when audio is null, the equality check is false
            // because activeAudioTrackId is non-null.
            articleTeaser.audio?.id == activeAudioTrackId ||
                isSameAudioTrack(articleTeaser.audio?.id, activeAudioTrackId) -> {
                // With activeAudioIndex 2, only the matching card receives 2 and every other card
                // receives 0.
                activeAudioIndex
            }
            else -> {
                0
            }
        }
    )
}

/**
 * Reports each article's teaser to onScroll the first time the scroll position maps to its card.
 */
@Composable
private fun CarouselImpressionTracker(
    scrollState: ScrollState,
    spacingInPixels: Int,
    cardWidthInPixels: Float,
    collectionSubGroups: List<CollectionSubGroup>,
    enabled: Boolean,
    onScroll: (ArticleTeaser) -> Unit,
) {
    // Remembered outside the effect and keyed by tegId, so an article already reported is not
    // reported again after the effect restarts.
    val impressionTrackedItems = remember { mutableSetOf<String>() }

    // Restarts when the spacing is first measured or the card width, subgroups or visibility
    // change, but keeps the tracked set because it is remembered outside the effect.
    LaunchedEffect(scrollState, spacingInPixels, cardWidthInPixels, collectionSubGroups, enabled) {
        // When disabled, the effect ends without collecting, and a later restart with enabled set
        // to true resumes tracking with the same set.
        if (enabled) {
            // Reports each article once, when the scroll position reaches its card.
            snapshotFlow { scrollState.value }.collect { scrollOffset ->
                val visibleIndex = (scrollOffset / (cardWidthInPixels + spacingInPixels)).toInt()
                // getOrNull skips any computed index past the last subgroup instead of throwing.
                collectionSubGroups.getOrNull(visibleIndex)?.let { subGroup ->
                    val articleTeaser = subGroup.collectionArticle.articleTeaser
                    // add returns false for a tegId already in the set, so subgroups sharing a
                    // tegId produce one report.
                    if (impressionTrackedItems.add(articleTeaser.tegId)) {
                        onScroll(articleTeaser)
                    }
                }
            }
        }
    }
}

/**
 * Lays out all subgroups of the teaser as a scrollable row and, when onScroll is given, wires up
 * visibility-gated impression tracking.
 */
@Composable
fun DefaultCarouselCollectionItems(
    teaserSpacing: Dp,
    defaultCollectionTeaser: DefaultCollectionTeaser,
    carouselVariant: CarouselCollectionType,
    enabled: Boolean,
    activeAudioTrackId: String,
    savedArticleIds: Set<String>,
    scrollState: ScrollState,
    activeAudioIndex: Int,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    modifier: Modifier = Modifier,
    onScroll: ((ArticleTeaser) -> Unit)? = null,
    onItemDivider: (@Composable (ArticleTeaser) -> Unit)? = null
) {
    val dimen = ThemeAccessor.getDimen().collection

    // The STANDARD variant uses its own card width; all other variants share carouselCardWidth.
    val cardWidth = when (carouselVariant) {
        CarouselCollectionType.STANDARD -> dimen.standardCarouselCardWidth
        else -> dimen.carouselCardWidth
    }

    val density = LocalDensity.current
    // Starts at 0 and is set from the measured divider width; because it is state, that write
    // restarts the tracker's effect with the real spacing.
    var spacingInPixels by remember { mutableIntStateOf(0) }
    // Stays false until the visibility callback reports the container visible, so no impressions
    // are tracked before then.
    var lvTrackCardVisibility by remember { mutableStateOf(false) }
    // Converted to pixels with the current density so it matches the pixel scroll offsets the
    // tracker divides.
    val cardWidthInPixels = with(density) { cardWidth.toPx() }

    // Without onScroll no tracker is composed and the visibility modifier below is left out.
    if (onScroll != null) {
        CarouselImpressionTracker(
            scrollState = scrollState,
            spacingInPixels = spacingInPixels,
            cardWidthInPixels = cardWidthInPixels,
            collectionSubGroups = defaultCollectionTeaser.collectionSubGroups,
            enabled = lvTrackCardVisibility,
            onScroll = onScroll,
        )
    }

    // Visibility is observed outside horizontalScroll, while the padding comes after it and
    // therefore scrolls with the cards.
    val lvModifier = modifier
        .then(
            if (onScroll != null) {
                Modifier.onVisibilityChanged(defaultCardHeight) { lvTrackCardVisibility = it }
            } else {
                Modifier
            }
        )
        .horizontalScroll(scrollState)
        .padding(horizontal = teaserSpacing)
        .testTag("compact-carousel-container")

    // The row is built with SubcomposeLayout because the divider height depends on the measured
    // cards.
    Box(modifier = lvModifier) {
        // Cards are placed in a row with a divider between each pair; dividers take the tallest card's height.
        SubcomposeLayout { constraints ->
            val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)

            // Each subgroup emits either a Column or a card here, and each emitted root is
            // measured into one placeable.
            val itemPlaceables = subcompose("items") {
                defaultCollectionTeaser.collectionSubGroups.forEach { subGroup ->
                    val articleTeaser = subGroup.collectionArticle.articleTeaser
                    val articleType = subGroup.collectionArticle.articleType

                    // With onItemDivider, the caller's content is drawn above the card inside a
                    // column fixed to the card width.
                    if (onItemDivider != null) {
                        Column(
                            modifier = Modifier
                                .width(cardWidth)
                        ) {
                            onItemDivider(articleTeaser)

                            ArticleCardStackedItem(
                                articleTeaser = articleTeaser,
                                articleType = articleType,
                                defaultCollectionTeaser = defaultCollectionTeaser,
                                savedArticleIds = savedArticleIds,
                                activeAudioTrackId = activeAudioTrackId,
                                activeAudioIndex = activeAudioIndex,
                                carouselVariant = carouselVariant,
                                enabled = enabled,
                                onItemClick = onItemClick,
                                onAudioClick = onAudioClick,
                                onToggleBookmark = onToggleBookmark,
                                modifier = Modifier
                                    .testTag("article-card")
                                    .width(cardWidth)
                            )
                        }

                    } else {
                        ArticleCardStackedItem(
                            articleTeaser = articleTeaser,
                            articleType = articleType,
                            defaultCollectionTeaser = defaultCollectionTeaser,
                            savedArticleIds = savedArticleIds,
                            activeAudioTrackId = activeAudioTrackId,
                            activeAudioIndex = activeAudioIndex,
                            carouselVariant = carouselVariant,
                            enabled = enabled,
                            onItemClick = onItemClick,
                            onAudioClick = onAudioClick,
                            onToggleBookmark = onToggleBookmark,
                            modifier = Modifier
                                .testTag("article-card")
                                .width(cardWidth)
                        )
                    }
                }
            }.map { it.measure(childConstraints) }

            // The tallest card sets the row and divider height; an empty list gives 0.
            val itemHeightInPixels = itemPlaceables.maxOfOrNull { it.height } ?: 0

            // Subcomposed in a second slot after the cards are measured, so itemHeightInPixels is
            // already known.
            val dividerPlaceables = subcompose("dividers") {
                (0 until defaultCollectionTeaser.collectionSubGroups.lastIndex).map {
                    // Converts pixels back to dp so the modifier gets the card height, for example
                    // 300px at density 2 becomes 150dp.
                    val dividerHeight = itemHeightInPixels / LocalDensity.current.density
                    CollectionItemDivider(
                        Modifier
                            .height(dividerHeight.dp)
                            .padding(horizontal = ThemeAccessor.getDimen().collection.dividerHorizontalPadding),
                        CollectionItemState.FULL,
                        CollectionItemStyle.VERTICAL,
                    )
                }
            }.map { it.measure(childConstraints) }

            // Uses the first divider's full width, including its horizontal padding, as the card
            // spacing; with one or no cards there is no divider and the spacing stays 0.
            spacingInPixels = dividerPlaceables.firstOrNull()?.width ?: 0

            // The row is exactly as wide as all cards plus all dividers, and as tall as the
            // tallest card; shorter cards sit at the top.
            layout(
                width = itemPlaceables.sumOf { it.width } + dividerPlaceables.sumOf { it.width },
                height = itemHeightInPixels,
            ) {
                // x advances by each card's width and then by the width of the divider that
                // follows it.
                var x = 0
                itemPlaceables.forEachIndexed { index, placeable ->
                    placeable.placeRelative(x, 0)
                    x += placeable.width
                    // The divider at index i follows card i; the last card has none because
                    // getOrNull returns null there.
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
 * Shows three cards built from one teaser with different ids, in the STANDARD variant, without
 * images and without impression tracking.
 */
@Composable
private fun CompactCarouselCollectionNoImagePreview(
    articleTeaser: ArticleTeaser
) {
    LiskovTheme {
        val colors = ThemeAccessor.getColors()

        Box(
            modifier = Modifier.background(color = colors.background.primary, shape = RectangleShape)
        ){
            val dimen = ThemeAccessor.getDimen().collection

            val defaultCollectionTeaser = DefaultCollectionTeaser(
                "CarouselId123",
                "Carousel Collection Title",
                CollectionType.CAROUSEL,
                listOf(
                    CollectionSubGroup(
                        CollectionArticle(
                            articleTeaser,
                            ItemType.ARTICLE,
                        ),
                        null,
                    ),
                    CollectionSubGroup(
                        CollectionArticle(
                            articleTeaser.copy(
                                id = "123",
                            ),
                            ItemType.ARTICLE,
                        ),
                        null,
                    ),
                    CollectionSubGroup(
                        CollectionArticle(
                            articleTeaser.copy(
                                id = "1234",
                            ),
                            ItemType.ARTICLE,
                        ),
                        null,
                    ),
                ),
                null,
                CollectionCta(
                    "Carousel CTA",
                    "some link",
                ),
                null,
                0,
                emptyList(),
            )

            // A plain remembered ScrollState drives the row's horizontalScroll.
            val lazyListState = rememberScrollState()

            // Passed positionally: no saved articles, audio index 0, no-op callbacks, and no
            // onScroll, so no tracker or visibility modifier is composed.
            DefaultCarouselCollectionItems(
                ThemeAccessor.getDimen().carousel.horizontalPadding,
                defaultCollectionTeaser,
                CarouselCollectionType.STANDARD,
                false,
                "",
                setOf(),
                lazyListState,
                0,
                { _, _, _ -> },
                { },
                { _, _ -> },
            )
        }
    }

}
