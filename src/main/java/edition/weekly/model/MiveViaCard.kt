package edition.weekly.model

/**
 * A plain value holder; equality covers all seven fields.
 */
data class MiveViaCard(
    val id: String,
    val tegId: String,
    val parentId: String?,
    val headline: String,
    val imageUrl: String,
    val datePublished: String,
    val isPublishedTodayOrUpcoming: Boolean
)
