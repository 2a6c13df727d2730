/*
 * Shows events as a horizontal scrolling row of fixed-width cards and gives every card the same
 * height. Each card reports its measured size, the largest height seen is kept in a remembered
 * state, and both the row and every card use it as their minimum height, so shorter cards stretch
 * to match the tallest.
 */
package insider.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccessor
import app.insider.ui.EventUiModel

@Composable
fun EventCollectionItems(
    events: List<EventUiModel>,
    cardWidth: Dp,
    compact: Boolean,
    selectedIndex: Int,
    onItemClick: (EventUiModel, Int, eventIndex: Int) -> Unit,
    onAddToCalendarClick: (EventUiModel, Int) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    // Density turns the pixel heights reported by onSizeChanged into dp.
    val density = LocalDensity.current
    // Tallest card measured so far, so that all cards share one height
    var cardHeight by remember { mutableStateOf(0.dp) }
    val containerModifier =
        modifier
            .fillMaxWidth()
            .heightIn(min = cardHeight)
    LazyRow(
        modifier = containerModifier,
        contentPadding = PaddingValues(horizontal = ThemeAccessor.dimen.screenPadding.large),
        state = state,
        horizontalArrangement = Arrangement.spacedBy(ThemeAccessor.dimen.gap.small),
    ) {
        // Keys are event ids, so ids must be unique within the list, since a lazy list rejects
        // duplicate keys.
        items(events.size, key = { index -> events[index].id }) { index ->
            val event = events[index]
            // The size listener only ever raises cardHeight: after a 200 dp card, a 180 dp card
            // leaves it at 200, so the height never shrinks while this composable stays in
            // composition, even if events change.
            val cardModifier = Modifier
                .width(cardWidth)
                .heightIn(min = cardHeight)
                .testTag("event-card-$index")
                .onSizeChanged { size -> cardHeight = maxOf(cardHeight, with(density) { size.height.toDp() }) }
            // The item click passes the card index together with the caller's selectedIndex
            // unchanged; the calendar click passes only the index.
            EventCard(
                event = event,
                onClick = { onItemClick(event, index, selectedIndex) },
                onAddToCalendarClick = { onAddToCalendarClick(event, index) },
                compact = compact,
                modifier = cardModifier,
            )
        }
    }
}
