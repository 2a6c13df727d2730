/*
 * Pairs a rate-limit policy with the time it lasts until.
 */
package app.retry2

internal data class RateLimitState(val policy: RateLimitPolicy, val until: Long)
