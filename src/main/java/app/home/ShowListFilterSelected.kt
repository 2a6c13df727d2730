/*
 * Event carrying the id of the chosen show-list filter, typed as BookmarkToggleLambda.
 */
package app.home

data class ShowListFilterSelected(val filterId: String) : BookmarkToggleLambda()
