/*
 * Holds the current tab's title and position as a value with equality.
 */
package app.navigation.state

data class TabsScreenManagerState(val currentTabTitle: String, val currentTabPosition: Int)
