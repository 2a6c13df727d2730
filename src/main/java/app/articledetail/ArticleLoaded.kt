package app.articledetail

import app.article2.ArticleDetail

/**
 * Article Loaded
 */
data class ArticleLoaded(val article: ArticleDetail) : ArticleEvent()
