/*
 * Records a cached config's TTL and last fetch time in microseconds, plus a nullable etag.
 */
package app.bridge

internal data class ConfigCacheMeta(
  val ttlMicros: Long,
  val lastFetchedAtMicros: Long,
  val etag: String?,
)
