/*
 * Event for a bookmark click, carrying the article, its click source and its index in the
 * collection.
 */
package app.foryou2

import app.model.article.Article
import app.home.model.ArticleClickSource

data class OnBookmarkClick (val articleTeaser: Article, val collectionArticleType: ArticleClickSource,
                            val   collectionIndex: Int):
    ForYouEvent()
