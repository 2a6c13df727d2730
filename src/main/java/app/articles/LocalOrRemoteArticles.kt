package app.articles

import app.article2.ArticleModel

// Data class for both local or remote results
data class LocalOrRemoteArticles(
    val articles: List<ArticleModel>,
    val loadFailure: Throwable?
)
