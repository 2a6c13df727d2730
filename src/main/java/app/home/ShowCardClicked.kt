/*
 * Event carrying the slug of a clicked show card, typed as BookmarkToggleLambda.
 */
package app.home

data class ShowCardClicked(val slug: String) : BookmarkToggleLambda()
