/*
 * Rate-limited outcome holding the period in seconds, the policy and an optional digest.
 */
package app.retry2

import app.bugs.AppUtilsKt

internal data class RateLimited(
  val periodSeconds: Int,
  val policy: RateLimitPolicy,
  val onlyDigest: String?,
) : AppUtilsKt()
