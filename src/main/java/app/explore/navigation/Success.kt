/*
 * Result that holds the menu groups loaded as a MenuResponse.
 */
package app.explore.navigation

import menu.MenuResponse

public data class Success(public val menuGroups: MenuResponse) : DaoHolderV()
