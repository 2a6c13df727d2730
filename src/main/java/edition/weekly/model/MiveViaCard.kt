package edition.weekly.model

/**
 * A plain value holder; equality covers all eight fields. isDownloaded says whether the edition
 * is downloaded on the device (false until the editions list reads the downloads).
 */
data class MiveViaCard(
    val id: String,
    val tegId: String,
    val parentId: String?,
    val headline: String,
    val imageUrl: String,
    val datePublished: String,
    val isPublishedTodayOrUpcoming: Boolean,
    val isDownloaded: Boolean = false
)
