/*
 * A one-off bookmark effect that carries the teaser whose bookmark was clicked.
 */
package app.bookmarks

import app.model.article.Article

data class BookmarkClicked(val teaser: Article) : BookmarkEffect()
