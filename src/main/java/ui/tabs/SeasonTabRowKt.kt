/*
 * Renders a horizontally scrolling row of text tabs with an optional divider underneath, and tries
 * to keep the selected tab centred. The composable keeps the selected index in state. A
 * LaunchedEffect calls scrollTabToCenter each time that index changes. scrollTabToCenter gets its
 * target offset from centeredTabOffset, which reads the current lazy-list layout. A preview wraps
 * the row in the preview theme with seven sample titles.
 */
package ui.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.v2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview

@Composable
fun LiskovSeasonTabRow(
    tabTitles: List<String>,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    showDivider: Boolean = true,
    backgroundColor: Color = AppTheme.colors.base.background,
    testTag: String = "podcast-season-tabs",
) {
    val listState = rememberLazyListState()
    // Keyed on selectedIndex, so a new value from the caller rebuilds this state and restarts the
    // centring effect below.
    val selectedTab = remember(selectedIndex) { mutableIntStateOf(selectedIndex) }
    // Re-centre whenever the selected tab changes
    LaunchedEffect(selectedTab.intValue) {
        scrollTabToCenter(listState, selectedTab.intValue)
    }
    Column(modifier = modifier.background(backgroundColor).testTag(testTag)) {
        CompositionLocalProvider(v2_2.a provides null) {
            // A new Tab is built for every title on each recomposition; duplicate titles yield
            // equal Tab values.
            val tabs = tabTitles.map { Tab(it) }
            LiskovScrollableTabRow(
                selectedTabIndex = selectedTab.intValue,
                containerColor = backgroundColor,
                initialScrollOffset = 0,
                indicatorStyle = TabIndicatorStyle.None,
            ) {
                DefaultCustomTabs(tabs, selectedTab.intValue, onTabSelected)
            }
        }
        // The divider is a full-width box one divider-thickness high, drawn below the tab row
        // inside the same background.
        if (showDivider) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(AppDimens.dividerThickness)
                    .background(AppTheme.colors.base.divider)
            )
        }
    }
}

@Composable
fun LiskovSeasonTabRowPreview() {
    val tabTitles = listOf(
        "Season 1",
        "Season 2 with longer text",
        "Season 3",
        "Season 4",
        "Season 5",
        "Season 6",
        "Season 7",
    )
    LiskovThemePreview {
        LiskovSeasonTabRow(tabTitles = tabTitles, onTabSelected = {})
    }
}

/**
 * Scrolls so that the item at [index] is centred; when it is not laid out yet,
 * jumps to it first and then centres it.
 */
suspend fun scrollTabToCenter(listState: LazyListState, index: Int) {
    // If the target is already visible, one animated scroll is enough.
    val offset = centeredTabOffset(listState.layoutInfo, index)
    if (offset != null) {
        listState.animateScrollToItem(index, offset)
        return
    }
    // An off-screen item has no layout info, so jump to it with offset 0 to lay it out, then
    // measure again.
    listState.scrollToItem(index, 0)
    val newOffset = centeredTabOffset(listState.layoutInfo, index)
    // If the item is still not visible, for example because the index is past the end of the list,
    // nothing animates.
    if (newOffset != null) {
        listState.animateScrollToItem(index, newOffset)
    }
}

/**
 * Scroll offset that places the visible item at [index] in the middle of the viewport,
 * or null when that item is not visible.
 */
fun centeredTabOffset(layoutInfo: LazyListLayoutInfo, index: Int): Int? {
    // Returns null both for off-screen items and for indexes with no item.
    val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return null
    // Negative offset pushes the item away from the start. Example: viewport 400, paddings 16 and
    // 16, item 100 gives -(400-16-16-100)/2 = -134, so the item starts 150 px in and ends at 250,
    // centred. Odd remainders truncate toward zero.
    return -(layoutInfo.viewportSize.width - layoutInfo.beforeContentPadding -
        layoutInfo.afterContentPadding - item.size) / 2
}
