/*
 * Bookmarks action wrapping the teaser whose bookmark was clicked, passed to handleAction.
 */
package app.bookmark

import app.content.feed.ArticleTeaser

internal data class BookmarkClicked(val teaser: ArticleTeaser) : BookmarksAction()
