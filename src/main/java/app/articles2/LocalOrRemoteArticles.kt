package app.articles2

import app.db.entity.ArticleEntity

/**
 * A list of articles, loaded locally or remotely, plus the failure of the load if there was one.
 */
data class LocalOrRemoteArticles(
    val articles: List<ArticleEntity>,
    val loadFailure: Throwable?
)
