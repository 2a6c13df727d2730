package app.bookmark

/**
 * The actions the bookmarks screen hands to BookmarksViewModel.handleAction: the teaser clicks
 * (ArticleTeaserClicked, AudioClicked, BookmarkClicked), a batch of paged bookmarks to cache
 * (CacheShownPagedBookmarks), and the plain actions below.
 */
abstract class BookmarksAction {
    /** Reload the bookmarks, showing the refresh indicator. */
    object Refresh : BookmarksAction()

    /** Load again after an error. */
    object Retry : BookmarksAction()

    /** Drop the snackbar and clean up the sync state. */
    object Cleanup : BookmarksAction()

    /** Remove every bookmark. */
    object ClearBookmarks : BookmarksAction()

    /** The screen was closed. */
    object Closed : BookmarksAction()

    /** Report the screen's page view. */
    object TrackPageView : BookmarksAction()
}
