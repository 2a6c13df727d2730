/*
 * Stand-in: the tracker of one sponsorship ad request's states (for its ad unit and targeting).
 * Ads are not rebuilt, so no ad state arrives and nothing is sent.
 */
package adtracking

import app.broadcast.Sponsorship
import app.sponsorship.slots.SponsorshipPlacement

class AdTracker(val adUnitPath: String, val customTargeting: Map<String, Any?>) {
    fun onStateChanged(state: Any, placement: SponsorshipPlacement, sponsorship: Sponsorship) {}
}
