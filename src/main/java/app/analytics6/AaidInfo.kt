/*
 * Pairs an advertising ID, which may be null, with the limit-ad-tracking flag.
 */
package app.analytics6

data class AaidInfo(
    val id: String?,
    val isLimitAdTrackingEnabled: Boolean
)
