/*
 * Draws a horizontally scrolling row of topic tabs above a full-width divider, with an accent bar
 * under the selected tab. The row is pushed right so the first tab sits near the screen centre.
 * That offset comes from the window width and the first tab's width, which each tab item reports
 * back through a callback after layout. Selection is not stored here: a tap sends the tab index up
 * through onTabSelected, and the caller passes the new selectedIndex back in.
 */
package foryou.topics.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens as Dimens
import app.ui.theme.AppTheme as ThemeAccessor
import app.ui.theme.AppTypography as TypographyTheme
import app.ui.text2.LiskovText
import app.collections.TopicsTabItem as TopicTab
import ui.tabs.LiskovScrollableTabRow
import androidx.compose.material3.TabPosition
import ui.tabs.ScrollableTabStyle as TabRowStyle
import ui.tabs.tabIndicatorOffset

@Composable
public fun ManageTopicsTabRow(
    tabs: List<TopicTab>,
    selectedIndex: Int,
    onTabSelected: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Density turns the pixel widths reported by tab items into dp, and it keys the remembered
    // width callbacks so they are rebuilt if density changes.
    val density = LocalDensity.current
    // Window width in whole dp, taken from the current configuration rather than from this
    // composable's own constraints.
    val windowWidth: Dp = getWindowWidth()
    // Only the first tab writes into this state, so it holds the width of the first tab. It
    // starts at 0.dp, so the first frame shifts the row by half the window minus spacingLarge.
    val tabWidth = remember { mutableStateOf(0.dp) }

    // Shifts the row so that the first tab starts near the middle of the screen
    val tabPadding: Dp = windowWidth / 2 - (tabWidth.value + Dimens.spacingLarge)

    Surface(
        modifier = modifier.wrapContentHeight(),
        color = ThemeAccessor.colors.base.background,
    ) {
        Column {
            // The offset is clamped at zero so a wide first tab never pulls the row left. For
            // example, with a 400dp window, a 120dp first tab and a spacingLarge of 16dp, the
            // padding is 200 - 136 = 64dp; a 250dp tab gives -66dp, which becomes 0.
            LiskovScrollableTabRow(
                selectedTabIndex = selectedIndex,
                modifier = Modifier
                    .wrapContentWidth()
                    .offset(x = maxOf(tabPadding, 0.dp)),
                style = TabRowStyle.None,
                indicator = { tabPositions: List<TabPosition> ->
                    if (tabPositions.isNotEmpty() && selectedIndex < tabPositions.size) {
                        // The guard draws no indicator, instead of throwing, when the positions
                        // list is empty or selectedIndex falls past its end.
                        val currentTab: TabPosition = tabPositions[selectedIndex]
                        // The indicator bar is twice the divider thickness, filled with the accent
                        // colour, and placed under the selected tab by tabIndicatorOffset.
                        Box(
                            Modifier
                                .tabIndicatorOffset(currentTab)
                                .height(ThemeAccessor.dimen.common.dividerThickness * 2)
                                .background(ThemeAccessor.colors.base.accent, RectangleShape),
                        )
                    }
                },
                divider = {},
                tabs = {
                    tabs.forEachIndexed { index, tab ->
                        val onWidthMeasured: (Int) -> Unit = remember(density) {
                            { width: Int -> if (index == 0) tabWidth.value = with(density) { width.toDp() } }
                        }
                        // Every item gets a width callback, but only the callback for index 0
                        // writes tabWidth, so other tabs' measurements are dropped.
                        ManageTopicsTabItem(
                            index = index,
                            selectedIndex = selectedIndex,
                            tab = tab,
                            onSelect = onTabSelected,
                            onWidthMeasured = onWidthMeasured,
                        )
                    }
                },
            )

            // The divider spans the full width under the offset tab row, so it is not shifted with
            // the tabs.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(1.0f),
                thickness = ThemeAccessor.dimen.common.dividerThickness,
                color = ThemeAccessor.colors.base.divider,
            )
        }
    }
}

/**
 * A single tab: a centred column that reports its laid-out width and calls onSelect with its own
 * index when tapped.
 */
@Composable
private fun ManageTopicsTabItem(
    index: Int,
    selectedIndex: Int,
    tab: TopicTab,
    onSelect: (Int) -> Unit,
    onWidthMeasured: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val isSelected = selectedIndex == index

    // onGloballyPositioned runs after each layout pass with the size in pixels. selectable has
    // indication set to null, so a press shows no ripple, and Role.Tab exposes the item to
    // accessibility services as a tab.
    Column(
        modifier = modifier
            .onGloballyPositioned { coordinates -> onWidthMeasured(coordinates.size.width) }
            .selectable(
                selected = isSelected,
                interactionSource = null,
                indication = null,
                role = Role.Tab,
                onClick = { onSelect(index) },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The arguments are positional: text, null, modifier, style, then colour. Top padding is
        // twice spacingSmall and bottom padding once, and the text uses the accent colour when
        // selected and the divider colour otherwise.
        LiskovText(
            AnnotatedString(stringResource(tab.titleRes)),
            null,
            Modifier.padding(
                top = Dimens.spacingSmall + Dimens.spacingSmall,
                bottom = Dimens.spacingSmall,
            ),
            TypographyTheme.primarySansLf.label,
            if (isSelected) {
                ThemeAccessor.colors.base.accent
            } else {
                ThemeAccessor.colors.base.divider
            },
        )
    }
}

/**
 * screenWidthDp is an integer, so the width has no fractional dp.
 */
@Composable
private fun getWindowWidth(): Dp = LocalConfiguration.current.screenWidthDp.dp
