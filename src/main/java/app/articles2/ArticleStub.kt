package app.articles2

/**
 * Lightweight representation of an article.
 */
data class ArticleStub(
    val tegId: String,
    val title: String,
    val rubric: String,
    val imageUrl: String?,
    val datePublished: String?,
    val isPremiumPodcast: Boolean
)
