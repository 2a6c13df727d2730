/*
 * Renders a weekly section of article teasers. Its layout depends on the window width class and on
 * how many teasers there are. The public entry point sends the list to a compact, medium or
 * expanded layout. Each layout picks a single split card, a vertical list of split-top cards, or a
 * grid of stacked cards whose column count and carousel variant follow the teaser count. Grids
 * chunk the list into rows, give each card an equal weight, and fill a short last row with empty
 * cells. Each card gets its saved flag from savedArticleIds and shows the shared audio state only
 * if its audio matches the active track.
 */
package weekly.section_layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import audio.isSameTrack
import ui.compose.card.ArticleCardImageStyle
import ui.compose.card.ArticleCardSplit
import ui.compose.card.ArticleCardSplitTop
import ui.compose.card.ArticleCardStacked
import ui.compose.card.CardDensity
import ui.compose.card.CarouselVariant
import app.ui.collection.CollectionItem
import app.content.feed.ArticleTeaser
import weekly.layout.EmptyCells
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import windowsize.WidthSizeClass

/**
 * Lays out teasers as rows of ArticleCardSplit cards, with columnCount cards per row. In this file
 * it is only called with columnCount 1. chunked throws IllegalArgumentException for a count of
 * zero or less, so callers must pass a positive count. Each row after the first passes
 * addBottomDivider true to CollectionItem; the first row passes false.
 */
@Composable
private fun SectionTeaserGridSplit(
    list: List<ArticleTeaser>,
    outerPaddingH: Dp,
    columnCount: Int,
    savedArticleIds: Set<String>,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    audioCurrentLogicalState: Int,
    activeAudioTrackId: String,
    density: CardDensity = CardDensity.PROMINENT_IMAGE
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // chunked keeps the list order and puts any remainder in the last row. For example, 5
        // teasers with columnCount 2 give rows of 2, 2 and 1, and the last row gets one empty cell
        // from EmptyCells.
        list.chunked(columnCount).forEachIndexed { chunkIdx, rowItems ->
            Row(
                modifier = Modifier.padding(horizontal = outerPaddingH),
                horizontalArrangement = Arrangement.spacedBy(outerPaddingH),
                verticalAlignment = Alignment.Top
            ) {
                // Modifier.weight(1.0f) gives every card in the row an equal share of the width
                // left after the spacing.
                rowItems.forEach { teaser ->
                    CollectionItem(
                        outerPaddingH,
                        {
                            SectionTeaserGridSplitItem(
                                savedArticleIds,
                                teaser,
                                activeAudioTrackId,
                                audioCurrentLogicalState,
                                onArticleClick,
                                onToggleBookmark,
                                onAudioClick,
                                density
                            )
                        },
                        Modifier.weight(1.0f),
                        addBottomDivider = chunkIdx > 0
                    )
                }
                // Pads a short last row so its cards keep the column width.
                EmptyCells(rowItems.size, columnCount)
            }
        }
    }
}

/**
 * Builds one split card. The card is marked saved when the teaser's tegId is in savedArticleIds,
 * and each click lambda calls its callback with this teaser.
 */
@Composable
private fun SectionTeaserGridSplitItem(
    savedArticleIds: Set<String>,
    teaser: ArticleTeaser,
    activeAudioTrackId: String,
    audioCurrentLogicalState: Int,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    density: CardDensity
) {
    val containsKey = savedArticleIds.contains(teaser.tegId)
    // audio may be null. Then the id comparison is false, because activeAudioTrackId is a non-null
    // String, and only isSameTrack(null, activeAudioTrackId) can still select the shared state.
    val audioMedia = teaser.audio
    // Only the card whose audio is the active track shows the playback state.
    val currentAudioState = if (audioMedia?.id == activeAudioTrackId || isSameTrack(audioMedia?.id, activeAudioTrackId)) audioCurrentLogicalState else 0
    // Unlike the stacked card call, this one always sets showAudioButton to true.
    ArticleCardSplit(
        teaser,
        { onArticleClick(teaser) },
        { onAudioClick(teaser) },
        { onToggleBookmark(teaser) },
        density = density,
        isSaved = containsKey,
        showAudioButton = true,
        audioState = currentAudioState
    )
}

/**
 * Uses the same row, weight, divider and empty-cell scheme as the split grid, but draws
 * ArticleCardStacked cards. The one variant and isFeatured value given here apply to every card in
 * the grid.
 */
@Composable
private fun SectionTeaserGridStacked(
    list: List<ArticleTeaser>,
    outerPaddingH: Dp,
    columnCount: Int,
    savedArticleIds: Set<String>,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    audioCurrentLogicalState: Int,
    activeAudioTrackId: String,
    variant: CarouselVariant = CarouselVariant.STANDARD,
    isFeatured: Boolean = false
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        list.chunked(columnCount).forEachIndexed { chunkIdx, rowItems ->
            Row(
                modifier = Modifier.padding(horizontal = outerPaddingH),
                horizontalArrangement = Arrangement.spacedBy(outerPaddingH),
                verticalAlignment = Alignment.Top
            ) {
                rowItems.forEach { teaser ->
                    CollectionItem(
                        outerPaddingH,
                        {
                            SectionTeaserGridStackedItem(
                                savedArticleIds,
                                teaser,
                                activeAudioTrackId,
                                audioCurrentLogicalState,
                                onArticleClick,
                                onToggleBookmark,
                                onAudioClick,
                                variant,
                                isFeatured
                            )
                        },
                        Modifier.weight(1.0f),
                        addBottomDivider = chunkIdx > 0
                    )
                }
                // Pads a short last row so its cards keep the column width.
                EmptyCells(rowItems.size, columnCount)
            }
        }
    }
}

/**
 * Builds one stacked card. It marks the saved flag and picks the audio state in the same way as
 * the split item.
 */
@Composable
private fun SectionTeaserGridStackedItem(
    savedArticleIds: Set<String>,
    teaser: ArticleTeaser,
    activeAudioTrackId: String,
    audioCurrentLogicalState: Int,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    variant: CarouselVariant,
    isFeatured: Boolean
) {
    val containsKey = savedArticleIds.contains(teaser.tegId)
    val audioMedia = teaser.audio
    // A non-matching card gets audio state 0, so one active track changes at most the cards whose
    // audio id matches it.
    val currentAudioState = if (audioMedia?.id == activeAudioTrackId || isSameTrack(audioMedia?.id, activeAudioTrackId)) audioCurrentLogicalState else 0
    ArticleCardStacked(
        teaser,
        { onArticleClick(teaser) },
        { onAudioClick(teaser) },
        { onToggleBookmark(teaser) },
        variant = variant,
        isFeatured = isFeatured,
        isSaved = containsKey,
        audioState = currentAudioState
    )
}

/**
 * An empty list renders nothing. Width classes other than Compact, Medium and Expanded reach the
 * else branch and also render nothing. All other arguments pass through unchanged.
 */
@Composable
public fun WeeklySectionHighProminence(
    articleTeasers: List<ArticleTeaser>,
    variant: WidthSizeClass,
    savedArticleIds: Set<String>,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    audioCurrentLogicalState: Int,
    activeAudioTrackId: String
) {
    if (articleTeasers.isNotEmpty()) {
        when (variant) {
            WidthSizeClass.Compact -> WeeklySectionHighProminenceCompact(articleTeasers, savedArticleIds, onArticleClick, onToggleBookmark, onAudioClick, audioCurrentLogicalState, activeAudioTrackId)
            WidthSizeClass.Medium -> WeeklySectionHighProminenceMedium(articleTeasers, savedArticleIds, onArticleClick, onToggleBookmark, onAudioClick, audioCurrentLogicalState, activeAudioTrackId)
            WidthSizeClass.Expanded -> WeeklySectionHighProminenceExpanded(articleTeasers, savedArticleIds, onArticleClick, onToggleBookmark, onAudioClick, audioCurrentLogicalState, activeAudioTrackId)
            else -> {}
        }
    }
}

/**
 * Compact layout, using compact horizontal padding for cards and row spacing.
 */
@Composable
private fun WeeklySectionHighProminenceCompact(
    items: List<ArticleTeaser>,
    savedArticleIds: Set<String>,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    audioCurrentLogicalState: Int,
    activeAudioTrackId: String
) {
    val outerPaddingH = AppDimens.paddingCompact
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Exactly three teasers become a vertical list of split-top cards, each padded on both
        // sides. Every card after the first passes addBottomDivider true.
        if (items.size == 3) {
            items.forEachIndexed { idx, teaser ->
                CollectionItem(
                    outerPaddingH,
                    {
                        WeeklySectionHighProminenceCompactItem(
                            savedArticleIds,
                            teaser,
                            activeAudioTrackId,
                            audioCurrentLogicalState,
                            onArticleClick,
                            onToggleBookmark,
                            onAudioClick
                        )
                    },
                    Modifier.padding(horizontal = outerPaddingH),
                    addBottomDivider = idx > 0
                )
            }
        } else {
            // Any other count becomes a stacked grid. One teaser gives a single featured LEAD
            // card. Two or more give two columns of non-featured STANDARD cards, so 5 teasers give
            // rows of 2, 2 and 1.
            val columns = if (items.size == 1) 1 else 2;
            val variant = if (items.size == 1) CarouselVariant.LEAD else CarouselVariant.STANDARD;
            SectionTeaserGridStacked(items, outerPaddingH, columns, savedArticleIds, onArticleClick, onToggleBookmark, onAudioClick, audioCurrentLogicalState, activeAudioTrackId, variant, items.size == 1)
        }
    }
}

/**
 * Compact list card, using ArticleCardSplitTop with the PROMINENT_IMAGE image style. The saved and
 * audio rules are the same as for the grid items.
 */
@Composable
private fun WeeklySectionHighProminenceCompactItem(
    savedArticleIds: Set<String>,
    teaser: ArticleTeaser,
    activeAudioTrackId: String,
    audioCurrentLogicalState: Int,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit
) {
    val containsKey = savedArticleIds.contains(teaser.tegId)
    val audioMedia = teaser.audio
    val currentAudioState = if (audioMedia?.id == activeAudioTrackId || isSameTrack(audioMedia?.id, activeAudioTrackId)) audioCurrentLogicalState else 0
    ArticleCardSplitTop(
        teaser,
        { onArticleClick(teaser) },
        { onAudioClick(teaser) },
        { onToggleBookmark(teaser) },
        imageStyle = ArticleCardImageStyle.PROMINENT_IMAGE,
        isSaved = containsKey,
        audioState = currentAudioState
    )
}

/**
 * Expanded layout, using regular padding. One teaser is shown as a single split card with LEAD
 * density. Larger counts use a stacked grid.
 */
@Composable
private fun WeeklySectionHighProminenceExpanded(
    items: List<ArticleTeaser>,
    savedArticleIds: Set<String>,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    audioCurrentLogicalState: Int,
    activeAudioTrackId: String
) {
    val outerPaddingH = AppDimens.paddingRegular
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (items.size == 1) {
            SectionTeaserGridSplit(items, outerPaddingH, 1, savedArticleIds, onArticleClick, onToggleBookmark, onAudioClick, audioCurrentLogicalState, activeAudioTrackId, CardDensity.LEAD)
        } else {
            // Column count and card variant depend on how many teasers there are.
            val size = items.size;
            // The nested conditions map the count to a column count. 2 gives 2 columns; 3, 5 or 6
            // give 3 columns; 4 and every count of 7 or more give 4 columns. For example, 5
            // teasers give rows of 3 and 2, and the second row gets one empty cell.
            val columns = if (size != 2) if (size != 3) if (size != 5) if (size != 6) 4 else 3 else 3 else 3 else 2;
            val size1 = items.size;
            // Reads with the same branches as the column count. 2 gives LARGE; 3, 5 or 6 give
            // LEAD; 4 and counts of 7 or more give STANDARD_CAROUSEL.
            val variant = if (size1 != 2) if (size1 != 3) if (size1 != 5) if (size1 != 6) CarouselVariant.STANDARD_CAROUSEL else CarouselVariant.LEAD else CarouselVariant.LEAD else CarouselVariant.LEAD else CarouselVariant.LARGE;
            // isFeatured is true only for exactly two teasers, which is also the LARGE two-column
            // case.
            SectionTeaserGridStacked(items, outerPaddingH, columns, savedArticleIds, onArticleClick, onToggleBookmark, onAudioClick, audioCurrentLogicalState, activeAudioTrackId, variant, items.size == 2)
        }
    }
}

/**
 * Medium layout, using regular padding. One teaser is shown as a single split card with
 * PROMINENT_IMAGE density. The density is the only difference from the expanded single-teaser
 * case.
 */
@Composable
private fun WeeklySectionHighProminenceMedium(
    items: List<ArticleTeaser>,
    savedArticleIds: Set<String>,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    audioCurrentLogicalState: Int,
    activeAudioTrackId: String
) {
    val outerPaddingH = AppDimens.paddingRegular
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (items.size == 1) {
            SectionTeaserGridSplit(items, outerPaddingH, 1, savedArticleIds, onArticleClick, onToggleBookmark, onAudioClick, audioCurrentLogicalState, activeAudioTrackId, CardDensity.PROMINENT_IMAGE)
        } else {
            // Column count and card variant depend on how many teasers there are.
            val size = items.size;
            // 2 or 4 teasers give 2 columns; every other count above one gives 3. So 4 teasers
            // give two rows of two, and 7 teasers give rows of 3, 3 and 1, with two empty cells in
            // the last row.
            val columns = if (size != 2) if (size != 4) 3 else 2 else 2;
            val size1 = items.size;
            // 2 or 4 teasers get LEAD; other counts get STANDARD. Only the two-teaser case is
            // featured.
            val variant = if (size1 != 2) if (size1 != 4) CarouselVariant.STANDARD else CarouselVariant.LEAD else CarouselVariant.LEAD;
            SectionTeaserGridStacked(items, outerPaddingH, columns, savedArticleIds, onArticleClick, onToggleBookmark, onAudioClick, audioCurrentLogicalState, activeAudioTrackId, variant, items.size == 2)
        }
    }
}

/**
 * Wraps the compact preview content in LiskovTheme.
 */
@Composable
private fun WeeklySectionHighProminenceCompactPreview(
    articleTeasers: List<ArticleTeaser>
) {
    LiskovTheme {
        WeeklySectionHighProminenceCompactPreviewContent(articleTeasers)
    }
}

@Composable
private fun WeeklySectionHighProminenceCompactPreviewContent(
    articleTeasers: List<ArticleTeaser>
) {
    // Forces the Compact width class with no saved articles, no-op callbacks and audio state 0. No
    // card is saved and the click actions do nothing.
    WeeklySectionHighProminence(articleTeasers, WidthSizeClass.Compact, emptySet(), {}, {}, {}, 0, "")
}

/**
 * Wraps the expanded preview content in LiskovTheme.
 */
@Composable
private fun WeeklySectionHighProminenceExpandedPreview(
    articleTeasers: List<ArticleTeaser>
) {
    LiskovTheme {
        WeeklySectionHighProminenceExpandedPreviewContent(articleTeasers)
    }
}

@Composable
private fun WeeklySectionHighProminenceExpandedPreviewContent(
    articleTeasers: List<ArticleTeaser>
) {
    // Same inputs as the compact preview, but the Expanded class means the expanded column and
    // variant table applies.
    WeeklySectionHighProminence(articleTeasers, WidthSizeClass.Expanded, emptySet(), {}, {}, {}, 0, "")
}

/**
 * Wraps the medium preview content in LiskovTheme.
 */
@Composable
private fun WeeklySectionHighProminenceMediumPreview(
    articleTeasers: List<ArticleTeaser>
) {
    LiskovTheme {
        WeeklySectionHighProminenceMediumPreviewContent(articleTeasers)
    }
}

@Composable
private fun WeeklySectionHighProminenceMediumPreviewContent(
    articleTeasers: List<ArticleTeaser>
) {
    // Same inputs again with the Medium class, so the 2-or-4 versus 3-column rule decides the
    // grid.
    WeeklySectionHighProminence(articleTeasers, WidthSizeClass.Medium, emptySet(), {}, {}, {}, 0, "")
}
