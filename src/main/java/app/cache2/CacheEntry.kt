/*
 * Holds a cached value together with its expiration as a Long.
 */
package app.cache2

import app.flow7.CacheValue

internal data class Entry(
    val value: CacheValue,
    val expiration: Long
)
