/*
 * Pairs the resolved bottom navbar tabs with a flag for whether play labels apply.
 */
package app.navbar

import navigation.NavbarTab

data class BottomNavbarTabsResult(
    val tabs: List<NavbarTab>,
    val usePlayLabels: Boolean,
)
