/*
 * A bookmark action that carries the mutable list of teasers kept after a page error.
 */
package app.bookmarks

import app.model.article.Article
import app.bookmarks.BookmarkAction

data class ReconcileBookmarksOnPageError(val remainingTeasers: ArrayList<Article>) : BookmarkAction()
