/*
 * Play action that carries the article once it has loaded.
 */
package app.article.ui3

import app.renderable.Article

data class ArticleLoaded(
    val article: Article,
) : PlayAction()
