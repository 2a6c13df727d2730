/*
 * Bookmarks action carrying a list of article teasers; equality follows the list's equals.
 */
package app.bookmark

import app.content.feed.ArticleTeaser

internal data class CacheShownPagedBookmarks(val bookmarks: List<ArticleTeaser>) : BookmarksAction()
