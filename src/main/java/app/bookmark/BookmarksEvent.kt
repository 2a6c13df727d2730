package app.bookmark

import app.mvi.UiEvent

/**
 * The one-off events BookmarksViewModel sends to the bookmarks screen: the screen was dismissed,
 * or a navigation ([NavigationAction]: open an article, the paywall, play a teaser's audio).
 */
abstract class BookmarksEvent : UiEvent {
    /** The bookmarks screen was closed. */
    object Dismissed : BookmarksEvent()
}
