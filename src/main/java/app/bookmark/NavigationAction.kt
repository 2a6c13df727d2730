package app.bookmark

/**
 * A bookmarks event that takes the reader somewhere: NavigateToArticleDetails, NavigateToPaywall,
 * PlayAudio.
 */
abstract class NavigationAction : BookmarksEvent()
