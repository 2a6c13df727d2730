/*
 * Stand-in: a request for a native ad from the ad server, as InsiderSponsorshipAdViewModel builds
 * it: the placement's id, the format (with its ad unit path), the page's name, the custom targeting
 * and the content's URL ("" when none).
 */
package gam

data class GamAdRequest(
    val id: String,
    val format: NativeAdFormat,
    val pageName: String,
    val customTargeting: Map<String, Any?>,
    val contentUrl: String,
)
