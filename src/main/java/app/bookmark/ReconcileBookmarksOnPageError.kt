/*
 * An action holding one mutable ArrayList of article teasers.
 */
package app.bookmark

import app.content.feed.ArticleTeaser
import app.bookmark.BookmarksAction as Operation

data class ReconcileBookmarksOnPageError(
    val remainingTeasers: ArrayList<ArticleTeaser>
) : Operation()
