/*
 * Stand-in: what InsiderSponsorshipAdViewModel asks before it requests a sponsorship ad from the
 * ad server. Ads are not rebuilt (no ad server stands in the build), so no placement is eligible
 * and every slot keeps its CMS sponsorship; a target's own custom targeting is its targeting; the
 * device's connectivity is the app's network check; a skipped request is not sent anywhere.
 */
package sponsorshipads

import app.sponsorship.SponsorshipAdTarget
import app.sponsorship.slots.SponsorshipPlacement
import network.CheckIsNetworkAvailableUseCase

class SponsorshipAdProvider(private val checkIsNetworkAvailable: CheckIsNetworkAvailableUseCase) {
    val connectivity = Connectivity()

    // No class in the tree decides a placement's eligibility for the ad server's sponsorship.
    fun isGamEligible(placement: SponsorshipPlacement): Boolean = false

    fun customTargeting(target: SponsorshipAdTarget): Map<String, Any?>? = target.customTargeting

    fun trackSkipped(adUnitPath: String, reason: String, customTargeting: Map<String, Any?>) {}

    inner class Connectivity {
        fun isOnline(): Boolean = checkIsNetworkAvailable()
    }
}
