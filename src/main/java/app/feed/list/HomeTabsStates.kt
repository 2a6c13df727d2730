/*
 * The home tabs' other states beside HomeTabsSuccess (the first commit's nested tabs screens name
 * them; they stood nowhere): the tabs are loading, or the home has none and shows its single feed.
 */
package app.feed.list

object HomeTabsLoading : HomeStatePart()

object HomeTabsDisabled : HomeStatePart()
