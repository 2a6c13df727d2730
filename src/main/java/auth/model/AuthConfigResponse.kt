/*
 * Holds the auth configuration: a rate limit, a grace period and optional production and staging
 * URL sets, read and written by a hand-written serializer.
 */
package auth.model

import kotlinx.serialization.Serializable

@Serializable(with = AuthConfigResponseSerializer::class)
data class AuthConfigResponse(
    val rateLimit: Long,
    val gracePeriod: Long,
    val productionAuthUrls: AuthUrlsResponse?,
    val stagingAuthUrls: AuthUrlsResponse?,
) {
    /**
     * Secondary constructor for callers that only have URL sets: rateLimit becomes 0 and
     * gracePeriod the fixed value below.
     */
    constructor(productionAuthUrls: AuthUrlsResponse?, stagingAuthUrls: AuthUrlsResponse?) : this(
        rateLimit = 0L,
        // 30 days in milliseconds
        gracePeriod = 2592000000L,
        productionAuthUrls = productionAuthUrls,
        stagingAuthUrls = stagingAuthUrls
    )
}
