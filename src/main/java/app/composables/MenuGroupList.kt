/*
 * Lays out menu groups and their items as tappable list entries, either in one vertical column or,
 * when a column count is given, in two-column rows. MenuGroupList picks the layout. It spreads a
 * featured group's items over two columns through MenuItemColumns and pairs the remaining sections
 * through MenuGroupColumns. Both column helpers measure each column after layout and keep the
 * greatest height in remembered state, so their vertical dividers start at zero height and grow
 * once measured. Each tap reports a title, the item, the group position and the item position,
 * with a present featured group counted first.
 */
package app.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.collection.CollectionHeader
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.menu.MenuItem
import ui.compose.list.InteractiveListItem
import menu.model.MenuGroup
import menu.model.MenuGroups
import app.explore.navigation.MenuNavigationData
import app.ui.theme.AppTheme as Theme
import app.ui.collection.HeaderAlignment
import kotlin.math.ceil

/**
 * Places each group in an equal-weight column of a Row and pads with weighted Spacers up to
 * columns slots, so a short row keeps the same column widths as a full one. menuGroups must not be
 * empty, because maxOf throws on an empty list.
 */
@Composable
fun MenuGroupColumns(menuGroups: List<MenuGroup>, columns: Int, modifier: Modifier = Modifier, content: @Composable (Int, MenuGroup) -> Unit) {
    val density = LocalDensity.current
    val itemCount = menuGroups.maxOf { it.items.size }
    // The stored height only grows. It resets to zero when the largest group size changes, since
    // itemCount is the remember key.
    val (height, setHeight) = remember(itemCount) { mutableStateOf<Dp>(0.dp) }
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        menuGroups.forEachIndexed { i, item ->
            Column(modifier = Modifier.weight(1f)) {
                Column(modifier = Modifier.onGloballyPositioned {
                    // The dividers take the height of the tallest column
                    val columnHeight = with(density) { it.size.height.toDp() }
                    // Setting the state recomposes the Row so the dividers take the new height;
                    // the greater-than check stops further updates once the tallest height is
                    // stored.
                    if (columnHeight > height) setHeight(columnHeight)
                }) {
                    content(i, item)
                }
            }
            // A divider goes between groups, and also after the last one when the row is short.
            // For example, one group with columns 2 gets a divider followed by one Spacer.
            if (i < menuGroups.size - 1 || menuGroups.size < columns) {
                VerticalDivider(
                    modifier = Modifier.height(height).padding(horizontal = Theme.dimen.layout.spacing.dividerPadding),
                    thickness = Theme.dimen.layout.spacing.dividerThickness,
                    color = Theme.colors.ui.divider
                )
            }
        }

        // When there are more groups than columns, the count is negative and repeat adds nothing.
        repeat(columns - menuGroups.size) {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * A menu item group header
 */
@Composable
fun MenuGroupHeader(title: String) {
    CollectionHeader(title = title, showTopDivider = true, isCentred = false, style = HeaderAlignment.Standard)
}

/**
 * A list of menu groups using the Menu Item Group component
 * @param menuGroups The groups to display
 * @param modifier A modifier to apply to the composable
 * @param contentModifier A modifier to apply to the displayed content
 */
@Composable
fun MenuGroupList(
    menuGroups: MenuGroups,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    columns: Int = 0,
    onMenuItemClicked: (MenuNavigationData) -> Unit
) {

    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        // Zero gives a single column. Any other value gives the two-column layout, because the
        // count itself is not used further.
        if (columns == 0) {
            // A null featured group is dropped, so sections then start at group index 0. Otherwise
            // featured takes index 0 and sections start at 1, which matches the indexes of the
            // two-column branch.
            listOf(menuGroups.featured).plus(menuGroups.sections).filterNotNull().forEachIndexed { groupIndex, group ->
                Column() {
                    val title = when {
                        menuGroups.featured != null && groupIndex == 0 -> stringResource(R.string.menu_featured_group)
                        else -> group.name
                    }
                    MenuGroupHeader(title)
                    group.items.forEachIndexed { itemIndex, item ->
                        InteractiveListItem(title = item.name, modifier = contentModifier.testTag("topic-menu-item"), imageUrl = item.imageUrl) {
                            // The reported title is the shown header, so for the featured group it
                            // is the localized string rather than the group's own name.
                            onMenuItemClicked(MenuNavigationData(title, item, groupIndex, itemIndex))
                        }
                    }
                    Spacer(modifier = Modifier.height(Theme.dimen.layout.spacing.spacingLarge))
                }
            }
        } else {
            val featured = menuGroups.featured
            // An odd number of sections leaves a final pair holding one group, which
            // MenuGroupColumns pads with a divider and an empty slot.
            val othersDoubleColumn = menuGroups.sections.chunked(2)

            if (featured != null) {
                Column {
                    val title = stringResource(R.string.menu_featured_group)
                    MenuGroupHeader(title)

                    // For example, 5 featured items give columns of 3 and 2 with a count of 3, so
                    // the first item of the second column reports index 1 * 3 + 0 = 3.
                    MenuItemColumns(featured.items, columns = 2) { i, count, items ->
                        items.forEachIndexed { itemIndex, item ->
                            // Position of the item within the whole featured group
                            val index = i * count + itemIndex
                            InteractiveListItem(title = item.name, modifier = contentModifier.testTag("topic-menu-item"), imageUrl = item.imageUrl) {
                                // The featured group always reports group index 0 in this branch.
                                onMenuItemClicked(MenuNavigationData(title, item, 0, index))
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(Theme.dimen.layout.spacing.spacingLarge))
                }
            }
            othersDoubleColumn.forEachIndexed { groupIndex, groups ->
                // Index of the first group of this row, counted after the featured slot when present
                val firstGroupIndex = groupIndex * 2 + if (featured != null) 1 else 0
                Column {
                    MenuGroupColumns(groups, 2) { i, group ->
                        MenuGroupHeader(group.name)
                        group.items.forEachIndexed { itemIndex, item ->
                            InteractiveListItem(title = item.name, modifier = contentModifier.testTag("topic-menu-item"), imageUrl = item.imageUrl) {
                                // For example, with a featured group, the second group in the second
                                // pair reports 1 * 2 + 1 + 1 = 4.
                                onMenuItemClicked(MenuNavigationData(group.name, item, firstGroupIndex + i, itemIndex))
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(Theme.dimen.layout.spacing.spacingLarge))
                }
            }
        }
    }
}

/**
 * Fills columns first: the first column takes the first rowCount items, the next column the
 * following ones, and so on. Every chunk except the last has exactly rowCount items, which is why
 * callers can rebuild an item's position from the column index times rowCount. The chunk count can
 * be below columns: 4 items in 3 columns give rowCount 2 and only two chunks, which then share the
 * whole width.
 */
@Composable
fun MenuItemColumns(items: List<MenuItem>, modifier: Modifier = Modifier, columns: Int = 2, content: @Composable (Int, Int, List<MenuItem>) -> Unit) {
    val density = LocalDensity.current
    // For example, 5 items in 2 columns give 3 rows, and chunked(3) splits them into columns of 3
    // and 2. An empty list gives 0, so chunked is given at least 1.
    val rowCount = ceil(items.size.toDouble() / columns).toInt()
    val columnItems = items.chunked(maxOf(rowCount, 1))
    // Keyed by items.size, so the measured height resets when the number of items changes.
    val (height, setHeight) = remember(items.size) { mutableStateOf<Dp>(0.dp) }
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        // An empty items list yields no chunks, so the Row draws nothing.
        columnItems.forEachIndexed { i, itemList ->
            Column(modifier = Modifier.weight(1f).onGloballyPositioned {
                // The dividers take the height of the tallest column
                val columnHeight = with(density) { it.size.height.toDp() }
                if (columnHeight > height) setHeight(columnHeight)
            }) {
                content(i, rowCount, itemList)
            }
            // Dividers go only between chunks. No trailing divider or padding Spacer is added,
            // unlike MenuGroupColumns.
            if (i < columnItems.size - 1) {
                VerticalDivider(
                    modifier = Modifier.height(height).padding(horizontal = Theme.dimen.layout.spacing.dividerPadding),
                    thickness = Theme.dimen.layout.spacing.dividerThickness,
                    color = Theme.colors.ui.divider
                )
            }
        }
    }
}
