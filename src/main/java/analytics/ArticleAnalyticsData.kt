package analytics

/** What an article view tells the analytics of the article. */
data class ArticleAnalyticsData(
    val articleId: String,
    val title: String,
    val contentSection: String,
    val collectionType: String,
    val sectionName: String,
    val tegId: String,
    val bundleId: String,
    val editionDate: String,
    val leadType: String,
    val tags: String,
    val articleType: String,
)
