/*
 * A menu item together with its group name and its group and item positions.
 */
package app.explore.navigation

import com.priraro.liskov.core.model.menu.MenuItem

public data class MenuNavigationData(
    public val menuGroup: String,
    public val menuItem: MenuItem,
    public val menuGroupPosition: Int,
    public val itemPosition: Int
)
