/*
 * Menu item with its group name and positions, copied into topic navigation arguments.
 */
package explore

import com.priraro.liskov.core.model.menu.MenuItem

data class MenuNavigationData(
    val menuGroup: String,
    val menuItem: MenuItem,
    val menuGroupPosition: Int,
    val itemPosition: Int
)
