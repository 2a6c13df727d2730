/*
 * Shows chapter events as a horizontally scrolling row of fixed-width cards, all laid out with one
 * shared minimum height. The row and each card read that minimum from a single remembered Dp
 * state. Each card reports its size changes to a DensityStateUpdater that holds the same state and
 * the current density. Click and calendar callbacks are wrapped together with the card's index and
 * the row's position in remembered objects, so recomposition reuses them while their inputs stay
 * the same.
 */
package app.insider.event

import androidx.compose.foundation.f3_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.carousel.DensityStateUpdater
import app.ui.theme.AppTheme
import events.ChapterEvent
import videohome.HomeClickAction

@Composable
fun EventCollectionItems(
    events: List<ChapterEvent>,
    width: Dp,
    selected: Boolean,
    position: Int,
    onItemClick: (ChapterEvent, Int, Int) -> Unit,
    onAddToCalendarClick: (ChapterEvent, Int) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
) {
    // Captured once here and handed down to each card's size updater.
    val density: Density = LocalDensity.current
    // Minimum height shared by the row and its cards, updated as the cards are measured.
    val state: MutableState<Dp> = remember { mutableStateOf(0.dp) }
    // The row is only as tall as state.value requires, so it starts with no minimum and follows
    // the value as it changes; an empty events list yields an empty row.
    LazyRow(
        modifier = modifier.fillMaxWidth(1.0f).heightIn(min = state.value),
        state = listState,
        contentPadding = PaddingValues(horizontal = AppTheme.dimen.padding.horizontal),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimen.spacing.medium),
        content = {
            items(events.size) { index: Int ->
                eventCardItem(events, width, density, onItemClick, position, onAddToCalendarClick, selected, state, this, index)
            }
        },
    )
}

@Composable
private fun eventCardItem(
    events: List<ChapterEvent>,
    width: Dp,
    density: Density,
    onItemClick: (ChapterEvent, Int, Int) -> Unit,
    position: Int,
    onAddToCalendarClick: (ChapterEvent, Int) -> Unit,
    selected: Boolean,
    state: MutableState<Dp>,
    itemScope: LazyItemScope,
    index: Int,
) {
    // index comes from items(events.size), so it always falls within the list.
    val event: ChapterEvent = events[index]
    // Each card gets a distinct test tag that ends in its index, for example event-card-0 for the
    // first card.
    val sized = Modifier
        .width(width)
        .heightIn(min = state.value)
        .testTag("event-card-" + index)
    // Keyed on density, so a density change builds a new updater while the shared state object
    // stays the same.
    val sizeUpdater = remember(density) { DensityStateUpdater(density, state, 10) }
    val sizedWithCallback = sized.onSizeChanged(sizeUpdater)
    // Rebuilt only when the callback, the event, the index or the position changes, so a
    // recomposition with the same inputs keeps the same click object.
    val onClick = remember(onItemClick, event, index, position) { HomeClickAction(onItemClick, event, index, position, 1) }
    // Keyed without position, because the calendar callback receives only the event and the index.
    val onCalendar = remember(onAddToCalendarClick, event, index) { f3_2(onAddToCalendarClick, event, index, 14) }
    // selected is forwarded unchanged, so every card in the row shares the same selected flag.
    EventCard(event, onClick, onCalendar, sizedWithCallback, selected)
}
