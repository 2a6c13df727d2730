/*
 * Pairs an article with the ArticleClickSource value it carries.
 */
package collection.teaser

import app.model.article.Article
import app.home.model.ArticleClickSource

data class CollectionArticle(
    val articleTeaser: Article,
    val articleType: ArticleClickSource,
)
