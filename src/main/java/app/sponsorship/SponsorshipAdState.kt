/*
 * What a sponsor slot shows, as InsiderSponsorshipAdViewModel publishes it: Legacy (the CMS
 * sponsorship, in LegacySponsorship.kt) or GamRequested (an ad server's sponsorship ad asked for,
 * with the CMS sponsorship it stands in for). The slot (sponsorship/compose/SponsorshipAdSlot.kt)
 * hands it to its drawer as the slot's ad.
 */
package app.sponsorship

import app.broadcast.Sponsorship

interface SponsorshipAdState : SponsorshipMarker

data class GamRequested(val sponsorship: Sponsorship) : SponsorshipAdState
