/*
 * Cached row storing a JSON payload under a key, with its update time.
 */
package app.cache.entity

data class AllShowsEntity(
    val cacheKey: String,
    val updatedAt: Long,
    val payloadJson: String
)
