/*
 * Sponsorship parameters compared by source, sponsor name and page view id.
 */
package app.entitlement3

import app.foryou.SponsorshipSource

data class SponsorshipParams(
    val source: SponsorshipSource,
    val sponsorName: String,
    val pageViewId: String?,
) {
    /**
     * Combines sponsorName, then source, then pageViewId with factor 31; a null pageViewId adds 0.
     */
    override fun hashCode(): Int {
        var result = sponsorName.hashCode()
        result = result * 31 + source.hashCode()
        result = result * 31 + (pageViewId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Param(sponsorName=$sponsorName, source=$source, pageViewId=$pageViewId)"
}
