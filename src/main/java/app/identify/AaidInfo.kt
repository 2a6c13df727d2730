/*
 * Pairs a nullable id string with its limit-ad-tracking flag.
 */
package app.identify

data class AaidInfo(
    val id: String?,
    val isLimitAdTrackingEnabled: Boolean
)
