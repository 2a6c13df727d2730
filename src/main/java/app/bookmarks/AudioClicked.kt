/*
 * A one-off bookmark effect that carries the teaser whose audio was clicked.
 */
package app.bookmarks

import app.model.article.Article

data class AudioClicked(val teaser: Article) : BookmarkEffect()
