/*
 * Records a visited item's id, integer type code, optional metadata and update time.
 */
package app.content.cache

data class LastVisitedContentEntity(
    val id: String,
    val visitedContentType: Int,
    val metadata: String?,
    val lastUpdatedAt: Long,
)
