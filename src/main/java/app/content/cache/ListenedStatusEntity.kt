/*
 * Pairs an item id with an update timestamp and an optional URL.
 */
package app.content.cache

data class ListenedStatusEntity(
    val id: String,
    val lastUpdatedAt: Long,
    val url: String?,
)
