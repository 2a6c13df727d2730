/*
 * Pairs a sponsorship with its show brand and optional show slug.
 */
package app.sponsorship

import sponsorshipmodel.Sponsorship

data class MixedEpisodeRailSponsorship(
        val sponsorship: Sponsorship,
        val showBrand: String,
        val showSlug: String?,
)
