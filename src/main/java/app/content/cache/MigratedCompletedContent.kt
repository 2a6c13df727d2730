/*
 * Pairs a tegId with the time it was last updated.
 */
package app.content.cache

data class MigratedCompletedContent(
    val tegId: String,
    val lastUpdatedAt: Long
)
