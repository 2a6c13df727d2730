/*
 * Records whether startup used the cache, its age and network duration.
 */
package app.config3

public data class HomeStartupCacheInfo(
    val cacheHit: Boolean,
    val cacheAgeMs: Long?,
    val networkDurationMs: Long?,
)
