/*
 * Immutable cache metadata: a time-to-live and last fetch time in microseconds, plus an optional
 * etag.
 */
package app.coldstart

data class ConfigCacheMeta(val ttlMicros: Long, val lastFetchedAtMicros: Long, val etag: String?)
