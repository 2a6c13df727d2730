package app.bookmark

import app.content.feed.ArticleTeaser
import app.operation.Operation

/**
 * Operation that carries the teasers still left after a page error.
 */
data class ReconcileBookmarksOnPageError(
    val remainingTeasers: ArrayList<ArticleTeaser>
) : Operation()
