/*
 * Holds a sponsor name, sponsorship source and optional page view id; toString prints all three
 * under the label Param, printing a null id as null.
 */
package app.entitlement3

import app.foryou.SponsorshipSource

data class SponsorParam(
    val sponsorName: String,
    val source: SponsorshipSource,
    val pageViewId: String?
) {
    override fun toString(): String {
        return "Param(sponsorName=$sponsorName, " +
                "source=$source, " +
                "pageViewId=$pageViewId)"
    }
}
