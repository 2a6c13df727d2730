package teaser

/**
 * The teasers of a page whose status the page shows: their article ids, and of those the ones read
 * and the ones listened to (null until known).
 */
data class TeaserContent(
    val tegIds: List<String>,
    val readIds: Set<String>?,
    val listenedIds: Set<String>?,
)
