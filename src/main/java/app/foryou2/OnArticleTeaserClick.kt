/*
 * Event carrying a tapped article teaser, its enclosing collection and the click source.
 */
package app.foryou2

import app.model.article.Article
import collection.teaser.CollectionTeaser
import common.ArticleClickSource

data class OnArticleTeaserClick (val articleTeaser: Article, val collection: CollectionTeaser, val articleType: ArticleClickSource):
    ForYouEvent()
