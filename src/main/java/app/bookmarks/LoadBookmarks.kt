/*
 * A bookmark action that carries the complete list of bookmarked article teasers.
 */
package app.bookmarks

import app.model.article.Article
import app.bookmarks.BookmarkAction

data class LoadBookmarks(val bookmarkTeasers: List<Article>) : BookmarkAction()
