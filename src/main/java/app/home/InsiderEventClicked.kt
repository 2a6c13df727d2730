/*
 * Pairs an event id with its collection position, and both decide equality.
 */
package app.home

data class InsiderEventClicked(val eventId: String, val collectionPosition: Int) : BookmarkToggleLambda()
