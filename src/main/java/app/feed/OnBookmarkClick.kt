/*
 * Bookmark tap action carrying the teaser and its collection's index.
 */
package app.feed

import app.content.feed.ArticleTeaser

data class OnBookmarkClick(
    val articleTeaser: ArticleTeaser,
    val collectionIndex: Int
) : ErrorStateBase()
