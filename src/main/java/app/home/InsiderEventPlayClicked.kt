/*
 * Carries the whole InsiderEvent, not just its id, plus the collection position.
 */
package app.home

import app.content.feed.InsiderEvent

data class InsiderEventPlayClicked(val event: InsiderEvent, val collectionPosition: Int) : BookmarkToggleLambda()
