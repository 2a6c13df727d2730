package app.quicklinks

/**
 * One row of `quick_links`: the quick links stored under a cache key, as the JSON payload they
 * were fetched with, and when they were stored.
 */
data class CachedQuickLink(
    val cacheKey: String,
    val updatedAt: Long,
    val payloadJson: String,
)
