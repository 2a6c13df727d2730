package app.articles2

import app.article2.ArticleDetail

/**
 * A list of articles, loaded locally or remotely, plus the failure of the load if there was one.
 */
data class LocalOrRemoteArticles(
    val articles: List<ArticleDetail>,
    val loadFailure: Throwable?
)
