/*
 * Builds a top bar that collapses as content scrolls. FullWidthTopAppBar measures
 * WeeklyTopAppBarContent at full size and stores that height in a float state. A coroutine copies
 * the height, negated, into the scroll behaviour's heightOffsetLimit. On each layout pass the
 * reported height shrinks by the behaviour's current heightOffset, while the content stays aligned
 * to the bottom edge and slides upward.
 */
package app.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.ui.theme.TextSizes
import app.theme.TextStyles
import app.theme.ThemeAccessor

import kotlin.math.roundToInt

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullWidthTopAppBar(
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    titleRes: Int? = null,
    browseRes: Int? = null,
    showDivider: Boolean = true,
    onBrowse: () -> Unit = {}
) {
    // Holds the last full, unshrunk content height. Measurement writes it and the effect reads it,
    // so the collapse limit follows changes in content size.
    val state = remember { mutableFloatStateOf(0.0f) }
    // Hands the measured bar height to the scroll behaviour as its collapse limit
    LaunchedEffect(scrollBehavior) {
        // The limit is negative because heightOffset runs from 0 down toward it. For example, 120
        // px of content gives a limit of -120.
        snapshotFlow { state.floatValue }.collect { height ->
            scrollBehavior.state.heightOffsetLimit = -height
        }
    }
    // Focusable with a null interaction source, so no focus interactions are emitted.
    Surface(
        modifier = modifier.focusable(true, null),
        color = ThemeAccessor.colors.core.background
    ) {
        Layout(
            content = {
                WeeklyTopAppBarContent(
                    contentModifier = contentModifier,
                    titleRes = titleRes,
                    browseRes = browseRes,
                    showDivider = showDivider,
                    onBrowse = onBrowse
                )
            },
            // Shrinks the bar by the current scroll offset and keeps its content pinned to the bottom edge
            measurePolicy = remember(scrollBehavior) {
                // Only the first measurable is used, which is the single Column emitted by
                // WeeklyTopAppBarContent.
                MeasurePolicy { measurables, constraints ->
                    val placeable = measurables.first().measure(constraints)
                    // Records the height before the scroll offset is applied. If the shrunk height
                    // were recorded instead, the limit would feed back on itself.
                    state.floatValue = placeable.height.toFloat()
                    // With a 120 px content height and an offset of -30.4, the result is 89.6,
                    // which rounds to 90. Any offset below -120 clamps the height to 0.
                    val height = (placeable.height + scrollBehavior.state.heightOffset).roundToInt().coerceAtLeast(0)
                    layout(placeable.width, height) {
                        // The content is placed at y = 90 - 120 = -30, so its top 30 px sit above
                        // the bar's bounds and its bottom stays on the lower edge.
                        placeable.place(0, height - placeable.height)
                    }
                }
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopAppBarPreview() {
    LiskovTheme {
        // With a pinned behaviour the preview shows the bar at its full height.
        FullWidthTopAppBar(scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior())
    }
}

/**
 * Stacks an optional divider over a row. The modifier applies only to that row, and
 * contentModifier applies only to the browse link.
 */
@Composable
fun WeeklyTopAppBarContent(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    titleRes: Int? = null,
    browseRes: Int? = null,
    showDivider: Boolean = true,
    onBrowse: () -> Unit = {}
) {
    Column {
        if (showDivider) {
            HorizontalDivider(
                Modifier.fillMaxWidth(1.0f),
                4.dp,
                ThemeAccessor.colors.core.content
            )
        }
        // The padding applies to the row only, so the divider still spans the full width.
        val rowModifier = modifier.padding(
            horizontal = ThemeAccessor.dimen.spacing.horizontal,
            vertical = Dimens.barVerticalPadding
        )
        Row(
            modifier = rowModifier
        ) {
            // A null title renders nothing, so the row may hold only the link.
            if (titleRes != null) {
                val title = stringResource(titleRes)
                Text(
                    text = title,
                    color = ThemeAccessor.colors.core.content,
                    fontSize = TextSizes.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.title
                )
            }
            if (browseRes != null) {
                // The weighted spacer fills the free width and pushes the link to the end of the
                // row.
                Spacer(Modifier.weight(1.0f, true))
                val browseText = stringResource(browseRes)
                val linkStyle = TextStyles.link
                val linkSize = TextSizes.link
                val linkColor = ThemeAccessor.colors.core.accent
                val paddedModifier = contentModifier.padding(vertical = Dimens.browseVerticalPadding)
                // The padding sits outside clickable, so the vertical padding is not part of the
                // tap area.
                val clickableModifier = paddedModifier.clickable { onBrowse() }
                // The Button role and test tag let accessibility services and tests find the link.
                Text(
                    text = browseText,
                    modifier = clickableModifier
                        .semantics { role = Role.Button }
                        .testTag("Browse editions"),
                    color = linkColor,
                    fontSize = linkSize,
                    style = linkStyle
                )
            }
        }
    }
}
