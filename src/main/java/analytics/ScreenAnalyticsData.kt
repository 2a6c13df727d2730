package analytics

/** The screen an article was viewed on and its place in its collection. */
data class ScreenAnalyticsData(
    val screenName: String,
    val collectionParentPosition: Int,
    val collectionChildPosition: Int,
    val domain: String,
)
