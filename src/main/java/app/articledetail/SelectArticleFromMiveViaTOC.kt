package app.articledetail

/** Select an article from a weekly edition table of contents. */
data class SelectArticleFromMiveViaTOC(
    val articleId: String
) : ArticleEvent()
