package collection

/** When an article came out and was changed (ISO date and as shown), and its reading time in minutes. */
data class PublishInfo(
    val datePublished: String?,
    val datePublishedText: String?,
    val dateModified: String?,
    val dateModifiedText: String?,
    val dateFirstPublished: String?,
    val readingTime: Int,
)
