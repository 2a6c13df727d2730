/*
 * Feed event carrying the bookmarked article and its collection index.
 */
package app.feed.events

import app.model.article.Article

data class OnBookmarkClick(
  val articleTeaser: Article,
  val collectionIndex: Int,
) : AbstractFeedItem()
