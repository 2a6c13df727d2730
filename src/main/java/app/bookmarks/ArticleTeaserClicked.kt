/*
 * A one-off bookmark effect that carries the article teaser that was clicked.
 */
package app.bookmarks

import app.model.article.Article

data class ArticleTeaserClicked(val teaser: Article) : BookmarkEffect()
