/*
 * Draws an outlined filter chip that can be selected, and a row of such chips that scrolls
 * sideways. OutlineFilterChipGroup finds the selected filter by id, scrolls the shared
 * LazyListState to it, and emits one OutlineFilterChip per filter. Each chip reports its filter's
 * raw id through onFilterSelected, while its test tags use the id passed through idMapper. Each
 * chip puts its visible rounded row inside an outer box that holds the click handling, the
 * selection semantics and a minimum touch target.
 */
package app.glance.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString

import app.collections2.b_2

import filter.Filter

import icon.IconStyle
import icon.TickIcon

import app.ui.text2.LiskovText

import theme.LiskovDimens
import app.ui.theme.LiskovTheme

import typography.LiskovTypography

/**
 * One shape is shared by clip, background and border so that the fill, the clipping and the
 * outline line up exactly.
 */
private val chipShape = RoundedCornerShape(LiskovDimens.spacingSmall)

/**
 * Minimum height of the visible chip.
 */
private val chipHeight = LiskovDimens.chipMinHeight

/**
 * Tick icon size.
 */
private val chipIconSize = LiskovDimens.iconSizeSmall

/**
 * The outline uses the same width in both states; only its color changes.
 */
private val chipBorderWidth = LiskovDimens.borderWidth

/**
 * When selected is true, the border and label use the prime color, the fill becomes primeContainer
 * and a leading tick appears. A non-empty secondaryLabel is added as a test tag; an empty one adds
 * no tag.
 */
@Composable
@Suppress("detekt:LongMethod")
fun OutlineFilterChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    secondaryLabel: String = "",
) {
    val colors = LiskovTheme.colors.interactive
    val borderColor = if (selected) colors.prime else colors.outline
    val labelColor = if (selected) colors.prime else colors.secondary
    // An unselected chip has a transparent fill, so only the outline color marks it.
    val fillColor = if (selected) colors.primeContainer else Color.Transparent

    // The outer box keeps a minimum touch target around the visible chip.
    val tappableModifier = modifier
        .semantics(mergeDescendants = true) { this.selected = selected }
        .then(
            if (secondaryLabel.isEmpty()) Modifier else Modifier.testTag(secondaryLabel),
        )
        .clickable(role = Role.Button, onClick = onClick)
        .sizeIn(
            minWidth = LiskovDimens.minTouchTarget,
            minHeight = LiskovDimens.minTouchTarget,
        )

    // The box centers the visible row inside the touch target, so a chip drawn smaller than
    // minTouchTarget still responds to taps on the space around it.
    Box(
        modifier = tappableModifier,
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .testTag("outline_filter_chip_visual")
                .heightIn(min = chipHeight)
                .clip(shape = chipShape)
                .background(color = fillColor, shape = chipShape)
                .border(
                    width = chipBorderWidth,
                    color = borderColor,
                    shape = chipShape,
                )
                .padding(
                    start = if (selected) LiskovDimens.spacingSmall else LiskovDimens.spacingMedium,
                    top = LiskovDimens.spacingExtraSmall,
                    end = LiskovDimens.spacingMedium,
                    bottom = LiskovDimens.spacingExtraSmall,
                ),
            horizontalArrangement = Arrangement.spacedBy(LiskovDimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (selected) {
                // The tick's semantics are cleared, so the merged node announces only the label
                // and the selected state.
                TickIcon(
                    modifier = Modifier
                        .size(chipIconSize)
                        .clearAndSetSemantics {},
                    color = labelColor,
                    style = IconStyle.DEFAULT,
                )
            }
            LiskovText(
                text = AnnotatedString(label),
                style = LiskovTypography.label,
                color = labelColor,
                maxLines = 1,
            )
        }
    }
}

/**
 * Shows filters in one row with the same spacing between chips; only the chip whose id equals
 * selectedFilterId is marked as selected.
 */
@Composable
@Suppress("detekt:LongParameterList", "detekt:LongMethod")
fun OutlineFilterChipGroup(
    filters: b_2<Filter>,
    selectedFilterId: String,
    onFilterSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    paddingValues: PaddingValues = PaddingValues(),
    idMapper: (String) -> String = { it },
) {
    // indexOfFirst gives -1 when no filter matches. For example, selectedFilterId "x" with filter
    // ids "a" and "b" gives -1, and the check below then skips scrolling.
    val selectedIndex = filters.indexOfFirst { it.id == selectedFilterId }
    // The effect restarts when the state or the index changes, so a new selection animates the row
    // to that chip. For example, picking the third filter scrolls to index 2.
    LaunchedEffect(lazyListState, selectedIndex) {
        if (selectedIndex >= 0) {
            lazyListState.animateScrollToItem(selectedIndex)
        }
    }
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = lazyListState,
        contentPadding = paddingValues,
        horizontalArrangement = Arrangement.spacedBy(LiskovDimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Items are keyed by the raw filter id, so each chip keeps its identity when the list is
        // reordered.
        items(
            items = filters,
            key = { it.id },
        ) { filter ->
            val filterId = idMapper(filter.id)
            OutlineFilterChip(
                label = filter.label,
                selected = filter.id == selectedFilterId,
                secondaryLabel = filterId,
                onClick = { onFilterSelected(filter.id) },
                modifier = Modifier.testTag(
                    "filter-${filterId.lowercase()}-chip",
                ),
            )
        }
    }
}

/**
 * Preview of the outline-only, unselected look.
 */
@Composable
private fun OutlineFilterChipUnselectedPreview() {
    LiskovTheme {
        OutlineFilterChip(
            label = "UNPU Room",
            selected = false,
            onClick = {},
        )
    }
}

/**
 * Preview of the selected look, with its tick and filled background.
 */
@Composable
private fun OutlineFilterChipSelectedPreview() {
    LiskovTheme {
        OutlineFilterChip(
            label = "UNPU Room",
            selected = true,
            onClick = {},
        )
    }
}
