/*
 * Renders a row of season tabs from plain title strings, over a background and with an optional
 * divider line, and provides helpers that scroll a LazyListState so a chosen item sits centered.
 * The composable keeps the selected index in state keyed on selectedIndex and launches
 * scrollToSelectedTab whenever it changes. scrollToSelectedTab relies on factory to compute the
 * centering offset.
 */
package tabs

import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ui.tabs.LiskovScrollableTabRow
import app.ui.theme.AppDimens
import app.ui.theme.LiskovThemePreview
import app.ui.theme.AppTheme

/**
 * Clicks are only reported through onTabSelected; the highlight moves only when the caller passes
 * a new selectedIndex. title becomes the test tag, not visible text.
 */
@Composable
fun LiskovSeasonTabRow(
    tabTitles: List<String>,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    scrollable: Boolean = true,
    containerColor: Color = AppTheme.colors.background.surface,
    title: String = "podcast-season-tabs"
) {
    val lazyListState = rememberLazyListState()
    // Keyed on selectedIndex, so a new value from the caller replaces this state and an unchanged
    // value keeps it.
    val selectedTabIndex = remember(selectedIndex) { mutableIntStateOf(selectedIndex) }

    // Reruns on each change of the selected index, cancelling any scroll still running for the
    // previous key.
    LaunchedEffect(selectedTabIndex.intValue) {
        scrollToSelectedTab(lazyListState, selectedTabIndex.intValue)
    }

    Column(
        modifier = modifier
            .background(color = containerColor, shape = RectangleShape)
            .testTag(title),
    ) {
        // A null overscroll factory means content inside shows no overscroll effect.
        CompositionLocalProvider(LocalOverscrollFactory provides null) {
            val tabs = tabTitles.map { TabItem(title = it) }
            LiskovScrollableTabRow(
                selectedTabIndex = selectedTabIndex.intValue,
                modifier = Modifier.background(containerColor),
                edgePadding = 0.dp,
                divider = {},
            ) {
                DefaultCustomTabs(
                    tabData = tabs,
                    selectedIndex = selectedTabIndex.intValue,
                    onTabSelected = onTabSelected
                )
            }
        }

        // Thin line below the tabs
        if (scrollable) {
            // Drawn only when scrollable is true, which is the flag's only effect here.
            Box(
                modifier = Modifier.fillMaxWidth(1f).height(AppDimens.dividerThickness)
                    .background(
                        color = AppTheme.colors.core.divider,
                        shape = RectangleShape
                    )
            )
        }
    }
}

@Composable
fun LiskovSeasonTabRowPreview() {
    val tabs = listOf(
        "Season 1",
        "Season 2 with longer text",
        "Season 3",
        "Season 4",
        "Season 5",
        "Season 6",
        "Season 7"
    )
    LiskovThemePreview {
        LiskovSeasonTabRow(
            tabTitles = tabs,
            onTabSelected = {}
        )
    }
}

/**
 * Tries animated centering first; the fallback exists because factory can only measure items that
 * are currently visible.
 */
suspend fun scrollToSelectedTab(
    lazyListState: LazyListState,
    tabIndex: Int,
) {
    factory(lazyListState.layoutInfo, tabIndex)?.let {
        lazyListState.animateScrollToItem(
            index = tabIndex,
            scrollOffset = it
        )
        return
    }

    // Jumps without animation so the target is first in the list, then reads layoutInfo again. If
    // the tab is still not visible, no animation follows.
    lazyListState.scrollToItem(tabIndex, 0)
    factory(lazyListState.layoutInfo, tabIndex)?.let {
        lazyListState.animateScrollToItem(
            index = tabIndex,
            scrollOffset = it
        )
    }
}

/**
 * Returns null when the item is not visible. It uses widths only. Example: a viewport of 400, no
 * padding and an item of 100 give -(400 - 0 - 0 - 100) / 2 = -150, so the item spans 150 to 250.
 * Integer division can leave it one pixel off center.
 */
fun factory(
    layoutInfo: LazyListLayoutInfo,
    tabIndex: Int,
): Int? {
    return layoutInfo
        .visibleItemsInfo
        .firstOrNull {
            it.index == tabIndex
        }
        ?.let { item ->
            // Scroll offset that centers the item within the padded viewport
            val viewportSize = layoutInfo.viewportSize.width
            val itemSize = item.size
            -(viewportSize - layoutInfo.beforeContentPadding - layoutInfo.afterContentPadding - itemSize) / 2
        }
}
