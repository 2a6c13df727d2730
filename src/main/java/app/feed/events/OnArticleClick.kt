/*
 * Feed event for an article tap, carrying the teaser, its collection, the click source and the
 * collection position.
 */
package app.feed.events

import app.home.model.ArticleClickSource
import app.model.article.Article
import app.collection.teaser.CollectionTeaser

data class OnArticleClick(
    val articleTeaser: Article,
    val collection: CollectionTeaser,
    val articleType: ArticleClickSource,
    val collectionIndex: Int
) : AbstractFeedItem()
