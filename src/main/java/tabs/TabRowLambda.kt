/*
 * Lays out a horizontally scrollable tab row through subcomposition. TabRowLambda packs the row's
 * parameters into a composable lambda that forwards them, with the composer and change flags, to
 * scrollableTabRowWithSubcomposeLambda. tabRowMeasurePolicy subcomposes and measures the tabs
 * first, then the optional bottom divider, then the dividers between tabs. It passes every
 * measured piece to TabRowPlacement, which places them and composes the indicator. The tab heights
 * must be known before anything else is measured, because they set the fixed row height.
 */
package tabs

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastFold
import androidx.compose.ui.util.fastForEach

/**
 * The returned lambda captures every argument when it is created, and passes the changed flags on
 * as i.
 */
internal fun TabRowLambda(
    scrollState: ScrollState,
    paddingDp: Dp,
    tabs: @Composable () -> Unit,
    dividerType: TabRowDefaults,
    bottomDivider: @Composable () -> Unit,
    bottomDividerSpacing: Dp,
    divider: @Composable () -> Unit,
    rowMinWidth: Int,
    indicator: @Composable (tabPositions: List<ScrollableTabPosition>) -> Unit,
    selectedTabIndex: Int,
): (Composer, Int) -> Unit =
    { composer: Composer, changed: Int ->
        scrollableTabRowWithSubcomposeLambda(
            scrollState = scrollState,
            paddingDp = paddingDp,
            tabs = tabs,
            dividerType = dividerType,
            bottomDivider = bottomDivider,
            bottomDividerSpacing = bottomDividerSpacing,
            divider = divider,
            rowMinWidth = rowMinWidth,
            indicator = indicator,
            selectedTabIndex = selectedTabIndex,
            composer = composer,
            i = changed,
        )
    }

/**
 * The row height is the tallest tab's max intrinsic height, plus bottomDividerSpacing and the
 * tallest bottom divider. Every tab is measured with that exact height, so all tabs share the full
 * row height, spacing included. The layout is as wide as the larger of the bottom divider width
 * and tabRowWidth, which is the tabs plus the dividers plus padding on both sides.
 */
internal fun tabRowMeasurePolicy(
    paddingDp: Dp,
    tabs: @Composable () -> Unit,
    dividerType: TabRowDefaults,
    bottomDivider: @Composable () -> Unit,
    bottomDividerSpacing: Dp,
    rowMinWidth: Int,
    divider: @Composable () -> Unit,
    scrollHolder: TabScrollHolder,
    selectedTabIndex: Int,
    indicator: @Composable (tabPositions: List<ScrollableTabPosition>) -> Unit,
): SubcomposeMeasureScope.(Constraints) -> MeasureResult =
    { constraints ->
        val paddingPx = paddingDp.roundToPx()
        val tabMeasurables = subcompose(TabSlot.Tabs, tabs)
        val tabRowHeight = tabMeasurables.fastFold(initial = 0) { maxHeight, measurable ->
            maxOf(maxHeight, measurable.maxIntrinsicHeight(Int.MAX_VALUE))
        }

        val bottomDividerMeasurables =
            if (dividerType == TabRowDefaults.None) {
                // With no bottom divider nothing is composed for that slot, so its height folds to
                // 0 and the row height is just the tab height plus the spacing.
                emptyList()
            } else {
                subcompose(TabSlot.BottomDivider, bottomDivider)
            }
        val bottomDividerHeight = bottomDividerMeasurables.fastFold(initial = 0) { maxHeight, measurable ->
            maxOf(maxHeight, measurable.maxIntrinsicHeight(Int.MAX_VALUE))
        }

        val layoutHeight = tabRowHeight + bottomDividerSpacing.toPx().toInt() + bottomDividerHeight
        val tabConstraints = constraints.copy(minHeight = layoutHeight, maxHeight = layoutHeight)

        val dividerPlaceables = ArrayList<Placeable>()
        val bottomDividerPlaceables = ArrayList<Placeable>()
        val tabPlaceables = ArrayList<Placeable>()
        val tabContentWidths = ArrayList<Dp>()
        tabMeasurables.fastForEach { measurable ->
            val placeable = measurable.measure(tabConstraints)
            // The content width is the tab's intrinsic width at its placed height, capped at the
            // placed width. For example, a tab placed at 120px whose content needs 80px records
            // 80px, converted to Dp for the indicator.
            val contentWidth = minOf(measurable.maxIntrinsicWidth(placeable.height), placeable.width).toDp()
            // tabPlaceables and tabContentWidths are filled in the same loop, so their indices
            // match the tab indices used during placement.
            tabPlaceables.add(placeable)
            tabContentWidths.add(contentWidth)
        }

        // one divider between each pair of neighbouring tabs
        subcompose(TabSlot.Divider) {
            // With n tabs this composes n - 1 dividers. One tab gets none, and an empty tab list
            // makes repeat run zero times.
            repeat(tabMeasurables.size - 1) {
                divider()
            }
        }.fastForEach {
            // Dividers are measured with the row's incoming constraints, not the fixed tab height.
            dividerPlaceables.add(it.measure(constraints))
        }

        val horizontalPadding = paddingPx * 2
        val tabsWidth = tabPlaceables.fastFold(initial = horizontalPadding) { width, placeable ->
            width + placeable.width
        }
        val dividersWidth = dividerPlaceables.fastFold(initial = 0) { width, placeable ->
            width + placeable.width
        }
        val tabRowWidth = dividersWidth + tabsWidth

        val bottomDividerWidth =
            when (dividerType) {
                // FullWidth stretches the divider to at least rowMinWidth minus paddingPx. For
                // example, with rowMinWidth 400, padding 16 and 300px of tabs and dividers, the
                // width is max(384, 300) = 384.
                TabRowDefaults.FullWidth -> maxOf(rowMinWidth - paddingPx, tabRowWidth - horizontalPadding)
                // TabsWidth makes the divider exactly as wide as the tabs and dividers, without
                // the outer padding.
                TabRowDefaults.TabsWidth -> tabRowWidth - horizontalPadding
                // With None the width is 0, so the layout width falls back to tabRowWidth.
                TabRowDefaults.None -> 0
            }

        if (dividerType != TabRowDefaults.None) {
            // Each bottom divider gets a fixed width. minHeight 0 lets it keep its own height
            // within the incoming height limits.
            bottomDividerMeasurables.fastForEach {
                bottomDividerPlaceables.add(
                    it.measure(
                        constraints.copy(
                            minWidth = bottomDividerWidth,
                            maxWidth = bottomDividerWidth,
                            minHeight = 0,
                        ),
                    ),
                )
            }
        }

        layout(
            width = maxOf(bottomDividerWidth, tabRowWidth),
            height = layoutHeight,
            placementBlock = TabRowPlacement(
                bottomDividerPlaceables,
                paddingPx,
                tabPlaceables,
                this,
                scrollHolder,
                selectedTabIndex,
                layoutHeight,
                tabContentWidths,
                tabMeasurables,
                dividerPlaceables,
                indicator,
                tabRowWidth,
                bottomDividerHeight,
            ),
        )
    }
