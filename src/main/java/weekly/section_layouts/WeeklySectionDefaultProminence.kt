/*
 * Renders a weekly section as one lead article card followed by a grid of the remaining teasers,
 * picking one of three layouts from an integer variant. The public entry point dispatches to the
 * Compact, Medium or Expanded layout. Each layout draws the first teaser through CollectionItem
 * and hands the rest to SectionTeaserGrid with a column count of 2 or 3. Every card gets the
 * active style only when its audio id matches the active track id. In the Expanded layout the grid
 * reports a cell height into remembered state, which the lead card reads as its target height, so
 * the lead card recomposes after the grid has been positioned.
 */
package weekly.section_layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.content.feed.ArticleTeaser
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import audio.isSameTrack
import app.ui.collection.CollectionItem
import weekly.layout.EmptyCells
import ui.compose.card.ArticleCardSplit
import ui.compose.card.ArticleCardStacked
import ui.compose.card.CardDensity
import ui.compose.card.CarouselVariant

/**
 * Maps variant 0 to compact, 1 to medium and 2 to expanded; any other value falls through the when
 * and renders nothing.
 */
@Composable
fun WeeklySectionDefaultProminence(
    articleTeasers: List<ArticleTeaser>,
    variant: Int,
    savedArticleIds: Set<String>,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    activeStyle: Int,
    activeAudioTrackId: String
) {
    // Every layout calls first() on the list, which throws NoSuchElementException when the list is
    // empty, so this return must stay ahead of the dispatch.
    if (articleTeasers.isEmpty()) return
    
    when (variant) {
        0 -> WeeklySectionDefaultProminenceCompact(articleTeasers, savedArticleIds, onArticleClick, onToggleBookmark, onAudioClick, activeStyle, activeAudioTrackId)
        1 -> WeeklySectionDefaultProminenceMedium(articleTeasers, savedArticleIds, onArticleClick, onToggleBookmark, onAudioClick, activeStyle, activeAudioTrackId)
        2 -> WeeklySectionDefaultProminenceExpanded(articleTeasers, savedArticleIds, onArticleClick, onToggleBookmark, onAudioClick, activeStyle, activeAudioTrackId)
    }
}

/**
 * Compact layout: a stacked lead card with the compact gutter, then a two-column grid. With five
 * teasers, teaser 0 is the lead and the grid gets four, laid out as two rows of two.
 */
@Composable
private fun WeeklySectionDefaultProminenceCompact(
    articleTeasers: List<ArticleTeaser>,
    savedArticleIds: Set<String>,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    activeStyle: Int,
    activeAudioTrackId: String
) {
    val leadArticle = articleTeasers.first()
    val subsequentArticles = articleTeasers.drop(1)
    
    // The same gutter value serves as CollectionItem's spacing argument, the outer horizontal
    // padding and, inside the grid, the gap between cells.
    val itemSpacing = AppTheme.dimen.layout.spacing.gutterCompact
    
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CollectionItem(
            itemSpacing,
            {
                val isSaved = savedArticleIds.contains(leadArticle.tegId)
                // Only the teaser whose audio is the active track gets the active style
                val audioTrackId = leadArticle.audio?.id
                // Checks exact id equality first and then isSameTrack. If neither matches, style 0
                // is passed. The same rule is repeated for every card in this file.
                val audioStyle = if (audioTrackId == activeAudioTrackId || isSameTrack(audioTrackId, activeAudioTrackId)) activeStyle else 0
                ArticleCardStacked(
                    teaser = leadArticle,
                    isSaved = isSaved,
                    styleVariantId = audioStyle,
                    onArticleClick = { onArticleClick(leadArticle) },
                    onAudioClick = { onAudioClick(leadArticle) },
                    onBookmarkClick = { onToggleBookmark(leadArticle) },
                    carouselVariant = CarouselVariant.LEAD,
                    showAudioAvatar = true
                )
            },
            modifier = Modifier.padding(horizontal = itemSpacing),
            addBottomDivider = false
        )
        
        // If the section holds only the lead teaser, the remainder is empty, chunked yields no
        // rows and nothing is drawn below the lead.
        SectionTeaserGrid(
            subsequentArticles,
            itemSpacing,
            2,
            savedArticleIds,
            onArticleClick,
            onToggleBookmark,
            onAudioClick,
            activeStyle,
            activeAudioTrackId
        )
    }
}

/**
 * Expanded layout: a split lead card whose target height comes from the grid below it, followed by
 * a three-column grid with the regular gutter.
 */
@Composable
private fun WeeklySectionDefaultProminenceExpanded(
    articleTeasers: List<ArticleTeaser>,
    savedArticleIds: Set<String>,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    activeStyle: Int,
    activeAudioTrackId: String
) {
    val leadArticle = articleTeasers.first()
    val subsequentArticles = articleTeasers.drop(1)
    
    val itemSpacing = AppTheme.dimen.layout.spacing.gutterRegular
    
    // Stays null until the grid reports a non-zero height, so the first composition gives the lead
    // card no target height. Because the state is remembered, the value survives recomposition.
    // Each reporting cell overwrites it, so the stored value comes from whichever callback ran
    // last.
    val (measuredHeight, setMeasuredHeight) = remember { mutableStateOf<Dp?>(null) }
    
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CollectionItem(
            itemSpacing,
            {
                val isSaved = savedArticleIds.contains(leadArticle.tegId)
                val audioTrackId = leadArticle.audio?.id
                val audioStyle = if (audioTrackId == activeAudioTrackId || isSameTrack(audioTrackId, activeAudioTrackId)) activeStyle else 0
                ArticleCardSplit(
                    teaser = leadArticle,
                    isSaved = isSaved,
                    styleVariantId = audioStyle,
                    explicitImageWidth = itemSpacing,
                    onArticleClick = { onArticleClick(leadArticle) },
                    onAudioClick = { onAudioClick(leadArticle) },
                    onBookmarkClick = { onToggleBookmark(leadArticle) },
                    targetHeight = measuredHeight,
                    cardDensity = CardDensity.LEAD,
                    mondayHeightMatch = true
                )
            },
            modifier = Modifier.padding(horizontal = itemSpacing),
            addBottomDivider = false
        )
        
        // Only this grid receives onMeasured; the Compact and Medium grids leave it null and never
        // report heights.
        SectionTeaserGrid(
            subsequentArticles,
            itemSpacing,
            3,
            savedArticleIds,
            onArticleClick,
            onToggleBookmark,
            onAudioClick,
            activeStyle,
            activeAudioTrackId,
            onMeasured = setMeasuredHeight
        )
    }
}

/**
 * Medium layout: a split lead card with CardDensity.PROMINENT_IMAGE and no target height, followed
 * by a two-column grid with the regular gutter.
 */
@Composable
private fun WeeklySectionDefaultProminenceMedium(
    articleTeasers: List<ArticleTeaser>,
    savedArticleIds: Set<String>,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    activeStyle: Int,
    activeAudioTrackId: String
) {
    val leadArticle = articleTeasers.first()
    val subsequentArticles = articleTeasers.drop(1)
    
    val itemSpacing = AppTheme.dimen.layout.spacing.gutterRegular
    
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CollectionItem(
            itemSpacing,
            {
                val isSaved = savedArticleIds.contains(leadArticle.tegId)
                val audioTrackId = leadArticle.audio?.id
                val audioStyle = if (audioTrackId == activeAudioTrackId || isSameTrack(audioTrackId, activeAudioTrackId)) activeStyle else 0
                ArticleCardSplit(
                    teaser = leadArticle,
                    isSaved = isSaved,
                    styleVariantId = audioStyle,
                    onArticleClick = { onArticleClick(leadArticle) },
                    onAudioClick = { onAudioClick(leadArticle) },
                    onBookmarkClick = { onToggleBookmark(leadArticle) },
                    cardDensity = CardDensity.PROMINENT_IMAGE,
                    mondayHeightMatch = true
                )
            },
            modifier = Modifier.padding(horizontal = itemSpacing),
            addBottomDivider = false
        )
        
        SectionTeaserGrid(
            subsequentArticles,
            itemSpacing,
            2,
            savedArticleIds,
            onArticleClick,
            onToggleBookmark,
            onAudioClick,
            activeStyle,
            activeAudioTrackId
        )
    }
}

/**
 * Splits articles into rows of `columns` cells, each weighted equally, drawn without an image and
 * with a bottom divider. When onMeasured is set, it reports cell heights upward. For example,
 * seven articles in three columns produce rows of 3, 3 and 1.
 */
@Composable
private fun SectionTeaserGrid(
    articles: List<ArticleTeaser>,
    itemSpacing: Dp,
    columns: Int,
    savedArticleIds: Set<String>,
    onArticleClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    activeStyle: Int,
    activeAudioTrackId: String,
    onMeasured: ((Dp) -> Unit)? = null
) {
    // chunked leaves the last row shorter whenever the count is not a multiple of columns. columns
    // must be positive, or chunked throws.
    val subsequentArticlesRows = articles.chunked(columns)
    val density = LocalDensity.current
    
    // With a single article, the grid neither pads its row with EmptyCells nor reports any height,
    // so that one cell takes the whole row width.
    val isComposedOfMultiCells = articles.size > 1
    
    subsequentArticlesRows.forEach { rowArticles ->
        Row(
            modifier = Modifier.padding(horizontal = itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalAlignment = Alignment.Top
        ) {
            rowArticles.forEach { debugArticle ->
                CollectionItem(
                    itemSpacing,
                    {
                        val isSaved = savedArticleIds.contains(debugArticle.tegId)
                        val audioTrackId = debugArticle.audio?.id
                        val audioStyle = if (audioTrackId == activeAudioTrackId || isSameTrack(audioTrackId, activeAudioTrackId)) activeStyle else 0
                        ArticleCardSplit(
                            teaser = debugArticle,
                            styleVariantId = audioStyle,
                            onArticleClick = { onArticleClick(debugArticle) },
                            onAudioClick = { onAudioClick(debugArticle) },
                            onBookmarkClick = { onToggleBookmark(debugArticle) },
                            modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                                if (isComposedOfMultiCells) {
                                    // A null callback skips measurement entirely. This callback
                                    // fires on each global positioning of the cell, not just once.
                                    onMeasured?.let { measuredCallback ->
                                        val heightPx = layoutCoordinates.size.height
                                        // Zero heights are skipped, so the lead card never gets a
                                        // 0 dp target. The pixel height is converted with the
                                        // current density; for example, 300 px at density 2.0
                                        // becomes 150 dp.
                                        if (heightPx > 0) {
                                            measuredCallback(with(density) { heightPx.toDp() })
                                        }
                                    }
                                }
                            },
                            showImage = false,
                            isSaved = isSaved
                        )
                    },
                    modifier = Modifier.weight(1f),
                    addBottomDivider = true
                )
            }
            // Passes the row's real size and the column count, for example 1 and 3 for the last
            // row of seven teasers in three columns. The weighted cells sit beside what EmptyCells
            // emits.
            if (isComposedOfMultiCells) {
                EmptyCells(
                    rowArticles.size,
                    columns
                )
            }
        }
    }
}

/**
 * Preview wrapper for variant 0 inside LiskovTheme, with no saved articles, no-op callbacks, style
 * 0 and an empty active track id.
 */
@Composable
private fun WeeklySectionDefaultProminenceCompactPreview(
    teasers: List<ArticleTeaser>
) {
    LiskovTheme {
        WeeklySectionDefaultProminence(
            articleTeasers = teasers,
            variant = 0,
            savedArticleIds = emptySet(),
            onArticleClick = {},
            onToggleBookmark = {},
            onAudioClick = {},
            activeStyle = 0,
            activeAudioTrackId = ""
        )
    }
}

/**
 * Preview wrapper for variant 2, with the same fixed arguments as the compact preview.
 */
@Composable
private fun WeeklySectionDefaultProminenceExpandedPreview(
    teasers: List<ArticleTeaser>
) {
    LiskovTheme {
        WeeklySectionDefaultProminence(
            articleTeasers = teasers,
            variant = 2,
            savedArticleIds = emptySet(),
            onArticleClick = {},
            onToggleBookmark = {},
            onAudioClick = {},
            activeStyle = 0,
            activeAudioTrackId = ""
        )
    }
}

/**
 * Preview wrapper for variant 1, with the same fixed arguments as the other previews.
 */
@Composable
private fun WeeklySectionDefaultProminenceMediumPreview(
    teasers: List<ArticleTeaser>
) {
    LiskovTheme {
        WeeklySectionDefaultProminence(
            articleTeasers = teasers,
            variant = 1,
            savedArticleIds = emptySet(),
            onArticleClick = {},
            onToggleBookmark = {},
            onAudioClick = {},
            activeStyle = 0,
            activeAudioTrackId = ""
        )
    }
}
