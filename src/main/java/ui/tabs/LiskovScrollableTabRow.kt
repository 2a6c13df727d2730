/*
 * The app's scrollable tab row: Material's scrollable tab row with the app's look. The caller
 * draws the indicator and the divider, and the style says how the row dresses its tabs.
 */
package ui.tabs

import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How a [LiskovScrollableTabRow] dresses its tabs. */
enum class ScrollableTabStyle {
    /** No background or padding of the row's own: the tabs and the caller's modifier draw all. */
    None,

    /** The row as wide as the screen (the home's tabs): Material's scrollable row fills the width. */
    MatchScreen,
}

/**
 * A row of [tabs] that scrolls sideways, [selectedTabIndex] being the selected one. [indicator]
 * gets the measured positions of the tabs; [edgePadding] pads the first and the last tab.
 */
@Composable
fun LiskovScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    edgePadding: Dp = 0.dp,
    style: ScrollableTabStyle = ScrollableTabStyle.None,
    indicator: @Composable (List<TabPosition>) -> Unit = {},
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit,
) {
    when (style) {
        ScrollableTabStyle.None, ScrollableTabStyle.MatchScreen -> ScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = modifier,
            containerColor = Color.Transparent,
            edgePadding = edgePadding,
            indicator = indicator,
            divider = divider,
            tabs = tabs,
        )
    }
}
