/*
 * Immutable edition record with ids, optional parent, dates, cover image URLs, update timestamp
 * and region.
 */
package app.selrotra

data class MiveViaEntity(
    val id: String,
    val tegId: String,
    val parentId: String?,
    val datePublished: String,
    val dateModified: String?,
    val coverImages: List<String>,
    val lastUpdatedAt: Long,
    val region: String?
)
