/*
 * Places the pieces measured for the tab row, then keeps the selected tab in view. The bottom
 * dividers sit at the bottom edge and the tabs run left to right from the padding, with a divider
 * after every tab but the last. The tab positions gathered while placing are passed to the
 * indicator, which is subcomposed during placement. When the selected index differs from the one
 * stored in the scroll holder, the row scrolls to center the selected tab.
 */
package tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastForEachIndexed
import kotlinx.coroutines.launch

/**
 * This is a placement block in object form. density is the measure scope, used both for Dp and
 * pixel conversion and for subcomposing the indicator.
 */
class TabRowPlacement(
    private val bottomDividerPlaceables: ArrayList<Placeable>,
    private val paddingPx: Int,
    private val tabPlaceables: ArrayList<Placeable>,
    private val density: SubcomposeMeasureScope,
    private val scrollState: TabScrollHolder,
    private val selectedIndex: Int,
    private val layoutHeight: Int,
    private val tabWidths: ArrayList<Dp>,
    private val tabs: List<Measurable>,
    private val dividerPlaceables: ArrayList<Placeable>,
    private val indicatorContent: @Composable (tabPositions: List<ScrollableTabPosition>) -> Unit,
    private val tabRowWidth: Int,
    private val dividerHeight: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            // Bottom dividers start at the left padding and are aligned to the bottom of the row.
            bottomDividerPlaceables.forEach {
                it.placeRelative(
                    x = paddingPx,
                    y = layoutHeight - it.height,
                )
            }
            val tabPositions = ArrayList<ScrollableTabPosition>()
            // A running x cursor that starts after the left padding and moves past each tab and
            // divider.
            var left = paddingPx
            tabPlaceables.fastForEachIndexed { index, placeable ->
                placeable.placeRelative(
                    x = left,
                    y = 0,
                )
                // Each position records the tab's left edge and width in Dp, plus the content
                // width from tabWidths at the same index.
                tabPositions.add(
                    element = ScrollableTabPosition(
                        left = left.toDp(),
                        width = placeable.width.toDp(),
                        contentWidth = tabWidths[index],
                    ),
                )
                left += placeable.width

                // add width for divider
                if (index < tabs.lastIndex && dividerPlaceables.isNotEmpty()) {
                    // Divider i sits right after tab i; the lastIndex check leaves nothing after
                    // the last tab.
                    dividerPlaceables[index].placeRelative(
                        x = left,
                        y = 0,
                    )
                    left += dividerPlaceables[index].width
                }
            }

            // place indicator above the bottom divider
            density.subcompose(TabSlot.Indicator) {
                // The indicator gets the whole row's width and height and is moved up by the
                // bottom divider's height, so it sits just above that divider.
                indicatorContent(tabPositions)
            }.fastForEach {
                it.measure(
                    Constraints.fixed(
                        width = tabRowWidth,
                        height = layoutHeight,
                    ),
                ).placeRelative(0, -dividerHeight)
            }

            with(density) {
                // Auto-scroll runs only when the selection has changed since the last placement.
                // Storing the new index first stops later passes from scrolling again.
                val previousSelectedTab = scrollState.lastSelectedIndex
                if (previousSelectedTab != selectedIndex) {
                    scrollState.lastSelectedIndex = selectedIndex
                    val selectedTab =
                        tabPositions.getOrNull(
                            index = selectedIndex,
                        )

                    // An out-of-range index scrolls nothing, but it is still stored as the last
                    // selected index.
                    if (selectedTab != null) {
                        val lastTab = tabPositions.last()
                        // The content width is the last tab's right edge plus the trailing
                        // padding. tabPositions cannot be empty here, because selectedTab was
                        // found in it.
                        val contentRowWidth = (lastTab.left + lastTab.width).roundToPx() + paddingPx
                        // The visible width is the content width minus the scroll state's
                        // maxValue.
                        val viewportWidth = contentRowWidth - scrollState.scrollState.maxValue

                        val tabOffset = selectedTab.left.roundToPx()
                        // Centering formula: with a 360px viewport and a tab at left 500 with
                        // width 100, the offset is 500 - (180 - 50) = 370.
                        val scrollOffset =
                            tabOffset - (viewportWidth / 2 - selectedTab.width.roundToPx() / 2)

                        val maxValue = contentRowWidth - viewportWidth

                        // The offset is clamped to the scrollable range, so tabs near the start
                        // scroll to 0 rather than a negative value.
                        val scrollTo = scrollOffset.coerceIn(0, if (maxValue < 0) 0 else maxValue)

                        if (scrollState.scrollState.value !=
                            scrollTo
                        ) {
                            // scrollTo suspends, so it runs in the holder's coroutine scope. It
                            // jumps straight to the offset without animating.
                            scrollState.coroutineScope.launch {
                                scrollState.scrollState.scrollTo(
                                    value = scrollTo,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
