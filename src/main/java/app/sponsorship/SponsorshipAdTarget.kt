/*
 * Carries a sponsorship request's ad unit path, targeting, page view and content URL.
 */
package app.sponsorship

data class SponsorshipAdTarget(
        val adUnitPath: String?,
        val customTargeting: Map<String, Any?>,
        val pageViewId: String?,
        val contentUrl: String?,
)
