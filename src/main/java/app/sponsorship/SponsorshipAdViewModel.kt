/*
 * Chooses between a GAM native sponsorship ad and the CMS sponsorship for a placement, and
 * publishes the choice as adState. requestSponsorship checks eligibility, the ad unit path and
 * connectivity, and falls back to showCmsSponsorship with a reason if any check fails. Otherwise
 * it sets GamRequested and loads the request through a new controller. Meanwhile a child coroutine
 * forwards the controller's state to an AdTracker. The controller is kept so that onCleared can
 * destroy it.
 */
package app.sponsorship

import adtracking.AdTracker
import androidx.lifecycle.ViewModel
import gam.GamAdRequest
import gam.NativeAdController
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging.Logger
import nativeads.NativeAdControllerProvider
import sponsorshipads.SponsorshipAdProvider
import app.broadcast.Sponsorship
import app.sponsorship.slots.SponsorshipPlacement

class InsiderSponsorshipAdViewModel(
        val sponsorshipAdProvider: SponsorshipAdProvider,
        val nativeAdControllerProvider: NativeAdControllerProvider,
) : ViewModel() {

    var isBound = false
    var adTarget: SponsorshipAdTarget? = null
    var loadJob: Job? = null
    var nativeAdController: NativeAdController? = null

    /**
     * The value is null until the first request or fallback, then GamRequested or Legacy.
     */
    private val _adState = MutableStateFlow<SponsorshipAdState?>(null)
    val adState = _adState.asStateFlow()

    suspend fun observeAdState(
            controller: NativeAdController,
            placement: SponsorshipPlacement,
            sponsorship: Sponsorship,
            tracker: AdTracker,
    ) {
        // Returns only when controller.state completes, and the coroutineScope in
        // requestSponsorship waits for that.
        controller.state.collect { nativeAdState ->
            tracker.onStateChanged(nativeAdState, placement, sponsorship)
        }
    }

    suspend fun requestSponsorship(
            placement: SponsorshipPlacement,
            sponsorship: Sponsorship,
            target: SponsorshipAdTarget?,
    ) {
        // A target's own adUnitPath is used even when it is null. The default format's path
        // applies only when there is no target.
        val adUnitPath =
                if (target == null) SponsorshipAdDefaults.format.adUnitPath else target.adUnitPath
        // Eligibility is checked first, so an ineligible placement reports "GAM not eligible" even
        // when the path is also missing.
        val reason =
                if (!sponsorshipAdProvider.isGamEligible(placement)) {
                    "GAM not eligible"
                } else if (adUnitPath == null) {
                    "no ad unit (missing show slug)"
                } else {
                    null
                }
        // Testing adUnitPath here as well lets the code below treat it as non-null.
        if (reason != null || adUnitPath == null) {
            showCmsSponsorship(placement, sponsorship, reason)
            return
        }
        // Targeting is asked of the provider only when a target exists, and a null result becomes
        // an empty map.
        val customTargeting =
                (if (target == null) null else sponsorshipAdProvider.customTargeting(target))
                        ?: emptyMap()
        // Being offline is checked after eligibility, so the skip is tracked only for eligible
        // placements that have a path.
        if (!sponsorshipAdProvider.connectivity.isOnline()) {
            sponsorshipAdProvider.trackSkipped(adUnitPath, "sponsorship_offline", customTargeting)
            showCmsSponsorship(placement, sponsorship, "offline")
            return
        }
        Logger.tag("LISKOV_AD_MODULE")
        Logger.log(
                "InsiderSponsorshipAdViewModel [%s] requesting GAM sponsorship ---> sponsor=%s adUnitPath=%s",
                placement.id,
                sponsorship.name,
                adUnitPath
        )
        // Set before the controller is created, so observers see the GAM attempt while the ad
        // loads.
        _adState.value = GamRequested(sponsorship)
        val contentUrl = target?.contentUrl
        // Copies the default format with the chosen path. A missing content URL is sent as an
        // empty string.
        val request =
                GamAdRequest(
                        placement.id,
                        SponsorshipAdDefaults.format.copy(adUnitPath = adUnitPath),
                        placement.pageName,
                        customTargeting,
                        contentUrl ?: ""
                )
        val controller = nativeAdControllerProvider.get()
        nativeAdController = controller
        // coroutineScope returns only after both the state observer and load have finished, so
        // this call stays suspended for as long as the state is being collected.
        coroutineScope {
            launch {
                observeAdState(controller, placement, sponsorship, AdTracker(adUnitPath, customTargeting))
            }
            controller.load(request)
        }
    }

    fun showCmsSponsorship(placement: SponsorshipPlacement, sponsorship: Sponsorship, reason: String?) {
        Logger.tag("LISKOV_AD_MODULE")
        Logger.log(
                "InsiderSponsorshipAdViewModel [%s] rendering CMS sponsorship ---> sponsor=%s reason=%s",
                placement.id,
                sponsorship.name,
                reason
        )
        _adState.value = Legacy(sponsorship)
    }

    override fun onCleared() {
        // The controller is null when only the CMS path ran, so nothing is destroyed in that case.
        nativeAdController?.destroy()
    }
}
