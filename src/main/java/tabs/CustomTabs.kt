/*
 * Compose UI for a row of season tabs. DefaultCustomTabs emits one child per tabData entry: a
 * clickable title column for a TabItem, or a shimmer block for a TabPlaceholder. Clicks are
 * reported by index through onTabSelected. This code holds no selection state, so the caller must
 * pass selectedIndex and update it in the callback. The previews place the tabs inside
 * LiskovScrollableTabRow, and TabSelectedIndicator draws the bar from that row's tab positions.
 */
package tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.material3.ripple
import ui.tabs.tabIndicatorOffset
import ui.tabs.LiskovScrollableTabRow
import androidx.compose.material3.TabPosition
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import placeholder.shimmer

@Composable
fun DefaultCustomTabs(tabData: List<SeasonTabsBase>, selectedIndex: Int, onTabSelected: (Int) -> Unit) {
    // The children are emitted without a wrapping layout, so the caller's parent arranges them.
    // The list index is used for the test tag, the click callback and the selection check.
    tabData.forEachIndexed { index, tabInfo ->
        when (tabInfo) {
            is TabItem -> {
                // An index outside the list, such as -1, leaves every tab unselected.
                val selected = selectedIndex == index
                Modifier
                    .fillMaxHeight()
                    .testTag("tab-with-index-$index")
                    .selectable(
                        selected = selected,
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        role = Role.Tab,
                        onClick = { onTabSelected(index) }
                    )
                    .fillMaxWidth()
                    .let { base ->
                        Column(modifier = base, horizontalAlignment = Alignment.CenterHorizontally) {
                            // The title is the only content, and its colour alone shows whether
                            // the tab is selected.
                            LiskovText(
                                text = AnnotatedString(tabInfo.title),
                                style = AppTypography.primarySansLf.label,
                                typeScale = Tier1Two,
                                color = if (selected) AppTheme.colors.tab.selectedText else AppTheme.colors.tab.unselectedText,
                            )
                        }
                    }
            }

            is TabPlaceholder -> TabShimmer()
        }
    }
}

/**
 * Shows four loaded tabs with the second one selected.
 */
@Suppress("UnusedPrivateMember")
@Composable
private fun TabScreenPreview() {
    val tabs = listOf(
        TabItem("Season 1"),
        TabItem("Season 2"),
        TabItem("Season 3"),
        TabItem("Season 4")
    )
    LiskovTheme {
        // The row's selectedTabIndex and the selectedIndex passed to DefaultCustomTabs are both 1,
        // so the indicator and the highlighted text agree. The empty lambda makes clicks do
        // nothing.
        LiskovScrollableTabRow(selectedTabIndex = 1) {
            DefaultCustomTabs(tabs, 1) {}
        }
    }
}


/**
 * Shows one loaded tab followed by three placeholders. Index 1 points at a placeholder, so no
 * title is drawn as selected.
 */
@Suppress("UnusedPrivateMember")
@Composable
private fun TabScreen2Preview() {
    val tabs = listOf(
        TabItem("Season 1"),
        TabPlaceholder,
        TabPlaceholder,
        TabPlaceholder
    )
    LiskovTheme {
        LiskovScrollableTabRow(selectedTabIndex = 1) {
            DefaultCustomTabs(tabs, 1) {}
        }
    }
}

/**
 * selectedIndex must be a valid position in tabPositions, otherwise the list lookup throws. The
 * tag has no separator, so index 2 gives "tab-selected-indicator2".
 */
@Composable
fun TabSelectedIndicator(tabPositions: List<TabPosition>, selectedIndex: Int, modifier: Modifier = Modifier) {
    Box(
        modifier.tabIndicatorOffset(tabPositions[selectedIndex])
            .testTag("tab-selected-indicator$selectedIndex")
            .height(AppTheme.dimen.tab.indicatorHeight)
            .background(AppTheme.colors.tab.selectedIndicator, RectangleShape)
    )
}

@Composable
fun TabShimmer(
    modifier: Modifier = Modifier
) {
    // The shimmer effect covers the whole fixed-width column, including the top padding above the
    // bar.
    val base = modifier
        .width(AppTheme.dimen.tab.shimmerWidth)
        .shimmer()

    Column(modifier = base) {
        // This Box fills the column's width and is painted in the shimmer colour at a fixed
        // height.
        Box(
            Modifier
                .padding(top = AppTheme.dimen.tab.shimmerTopPadding)
                .fillMaxWidth()
                .background(AppTheme.colors.surface.shimmer, RectangleShape)
                .height(AppTheme.dimen.tab.shimmerHeight)
        )
    }
}
