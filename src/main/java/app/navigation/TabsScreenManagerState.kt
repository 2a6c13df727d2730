/*
 * Immutable snapshot of the selected tab's title and its position.
 */
package app.navigation

data class TabsScreenManagerState(val currentTabTitle:String,val currentTabPosition:Int)
