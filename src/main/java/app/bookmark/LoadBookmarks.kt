/*
 * An action carrying a list of saved article teasers to load.
 */
package app.bookmark

import app.content.feed.ArticleTeaser
import app.bookmark.BookmarksAction as Operation

data class LoadBookmarks(
    val bookmarkTeasers: List<ArticleTeaser>,
) : Operation()
