/*
 * Result that holds the menu groups loaded as a MenuResponse.
 */
package app.explore.navigation

import menu.model.MenuGroups

public data class Success(public val menuGroups: MenuGroups) : DaoHolderV()
