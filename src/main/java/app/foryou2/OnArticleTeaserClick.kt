/*
 * Event carrying a tapped article teaser, its enclosing collection and the click source.
 */
package app.foryou2

import app.model.article.Article
import app.collection.teaser.CollectionTeaser
import app.home.model.ArticleClickSource

data class OnArticleTeaserClick (val articleTeaser: Article, val collection: CollectionTeaser, val articleType: ArticleClickSource):
    ForYouEvent()
