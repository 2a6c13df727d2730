/*
 * Holds the ordered bottom-nav tabs and whether Play labels apply.
 */
package app.navtabs

import app.config9.BottomNavbarTab

/**
 * The provider sets usePlayLabels false whenever it falls back to the default tabs.
 */
data class BottomNavbarTabsResult(
    val tabs: List<BottomNavbarTab>,
    val usePlayLabels: Boolean,
)
