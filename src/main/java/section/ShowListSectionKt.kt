/*
 * Builds a section of shows made of an optional header, an optional row of filter chips and a
 * horizontal rail that lays the shows out in columns of up to three cards. ShowListSection stacks
 * these parts in a Column and hands the shows to ShowRail. ShowRail measures offscreen cards in a
 * SubcomposeLayout to fix the rail's height before it composes the scrolling row. When the shows
 * list is empty, a centred message is drawn over the rail in the same Box.
 */
package section

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

import app.bugs2.AdSlotSize

import ui.compose.card.AllShowCard

import app.ui.collection.CollectionHeader

import dl.q_2

import filter.OutlineFilterChipGroup

import ji1.b_2

import model.ShowItem

import app.ui.text2.LiskovText

import app.ui.theme.AppDimens
import app.ui.theme.AppTheme

import typography.CoroutineUtils

@Composable
fun ShowListSection(title: String?, filters: b_2<*>, selectedFilterId: String, shows: b_2<ShowItem>, allShows: b_2<ShowItem>, kind: Int, showListState: LazyListState, onFilterSelected: (String) -> Unit, onShowClick: (ShowItem) -> Unit, emptyFilterMessage: String, modifier: Modifier = Modifier, railModifier: Modifier = Modifier, filterModifier: Modifier = Modifier, isCentred: Boolean = false, onHeaderClick: (() -> Unit)? = null, contentPadding: PaddingValues = PaddingValues(), filterState: LazyListState = rememberLazyListState(), filterPadding: PaddingValues = PaddingValues(), headerAdSize: AdSlotSize? = null, showAction: Boolean = false, spacing: Dp = AppTheme.dimen.list.itemSpacing, style: BannerAdComponents = BannerAdComponents()) {
    Column(modifier = modifier.testTag(style.sectionTag)) {
        // The header is skipped when the title is null, empty or only whitespace.
        if (title != null && !title.isBlank()) {
            CollectionHeader(title, isCentred, Modifier.padding(bottom = AppDimens.sectionSpacing), null, onHeaderClick, false, showAction, false, null, null, "", headerAdSize)
        }
        if (!filters.isEmpty()) {
            // Each chip's test tag is the style's chip prefix with the chip id appended.
            OutlineFilterChipGroup(filters, selectedFilterId, onFilterSelected, filterModifier.padding(bottom = AppDimens.sectionSpacing).testTag(style.filtersTag), filterState, filterPadding, { id -> style.filterChipTag + id })
        }
        Box {
            ShowRail(shows, allShows, kind, onShowClick, showListState, contentPadding, spacing, style, railModifier)
            // The rail is still composed when there are no shows and lays out at zero height, so
            // the Box takes the message's size and the message is centred in it.
            if (shows.isEmpty()) {
                LiskovText(
                    AnnotatedString(emptyFilterMessage),
                    CoroutineUtils.body,
                    Modifier.align(Alignment.Center).fillMaxWidth().padding(vertical = AppDimens.largeSize).testTag(style.emptyMessageTag),
                    color = AppTheme.colors.text.secondary,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
private fun ShowRail(shows: b_2<ShowItem>, allShows: b_2<ShowItem>, kind: Int, onShowClick: (ShowItem) -> Unit, showListState: LazyListState, contentPadding: PaddingValues, spacing: Dp, style: BannerAdComponents, modifier: Modifier = Modifier) {
    // Each rail column stacks up to three shows.
    val rows = remember(shows) { shows.chunked(3) }
    // Copies without the image, only used to measure card heights.
    val measureShows = remember(allShows) { allShows.map { it.copy(image = null) } }
    // Kinds 1 and 2 use the large card width, and any other kind uses the rail item width.
    val cardWidth = if (kind == 1 || kind == 2) AppDimens.largeSize else AppDimens.railItemSize
    val cardSpacing = AppDimens.cardSpacing
    val flingBehavior = rememberSnapFlingBehavior(showListState, q_2.c)
    SubcomposeLayout(modifier.fillMaxWidth()) { constraints ->
        // The rail keeps the height of its tallest column across all shows, whichever filter is selected.
        val cardConstraints = Constraints.fixedWidth(cardWidth.roundToPx())
        // These cards are only measured and never placed, so they set the height but draw nothing.
        // Each one is measured at the fixed card width and the largest height is kept, or 0 when
        // allShows is empty.
        val tallestCard = subcompose("measure") {
            measureShows.forEach { show ->
                AllShowCard(show, null, Modifier.clearAndSetSemantics {})
            }
        }.maxOfOrNull { it.measure(cardConstraints).height } ?: 0
        // The card count per column comes from the current rows, so with fewer than three shows
        // the columns are shorter.
        val cardsPerColumn = rows.maxOfOrNull { it.size } ?: 0
        // For example, a tallest card of 200px, three cards per column and 16px spacing give 200*3
        // + 16*2 = 632px. With no rows, cardsPerColumn is 0 and coerceAtLeast stops the gap count
        // from becoming -1, so the height is 0.
        val railHeight = tallestCard * cardsPerColumn + cardSpacing.roundToPx() * (cardsPerColumn - 1).coerceAtLeast(0)
        // The row is measured with min and max height both set to railHeight, so the rail keeps
        // one height while it scrolls past columns of different sizes.
        val rail = subcompose("rail") {
            if (rows.isNotEmpty()) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth().testTag(style.railTag),
                    state = showListState,
                    contentPadding = contentPadding,
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    flingBehavior = flingBehavior,
                ) {
                    items(rows) { column ->
                        Column(verticalArrangement = Arrangement.spacedBy(cardSpacing)) {
                            column.forEach { show ->
                                AllShowCard(show, onShowClick, Modifier.width(cardWidth).testTag(style.cardTag))
                            }
                        }
                    }
                }
            }
        }.map { it.measure(constraints.copy(minHeight = railHeight, maxHeight = railHeight)) }
        // The width always fills the incoming max width, and the row is placed at the origin.
        layout(constraints.maxWidth, railHeight) {
            rail.forEach { it.place(0, 0) }
        }
    }
}
