/*
 * Carries a cache-hit flag and a nullable cache age and network duration, all exposed as JVM
 * fields.
 */
package app.home4

data class HomeStartupCacheInfo(
    @kotlin.jvm.JvmField
    val cacheHit: Boolean,
    @kotlin.jvm.JvmField
    val cacheAgeMs: Long?,
    @kotlin.jvm.JvmField
    val networkDurationMs: Long?,
    
)
