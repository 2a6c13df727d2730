package app.bookmark

import app.content.feed.ArticleTeaser
import app.operation.Operation

/**
 * Operation that carries the bookmark teasers to load.
 */
data class LoadBookmarks(
    val bookmarkTeasers: List<ArticleTeaser>,
) : Operation()
