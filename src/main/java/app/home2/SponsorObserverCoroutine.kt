/*
 * Serves home screen sponsorship and live event work. One routine collects a featured event's live
 * status into the view model until the flow ends or is cancelled. The other sends at most one CMS
 * sponsor impression per view model.
 */
package app.home2

import app.foryou.AdImpressionEvent
import app.foryou.SponsorshipSource
import app.events.EventFlowCollector
import app.entitlement3.EventIdParams

class SponsorObserverCoroutine {

    /**
     * Collects the live status of the featured event with the given id.
     */
    suspend fun observeFeaturedEventLiveStatus(viewModel: HomeViewModel, eventId: String) {
        ol1.d_2.a.a("observeFeaturedEventLiveStatus $eventId")
        viewModel.useCases.featuredEventLiveStatus
            .observe(EventIdParams(eventId))
            .collect(EventFlowCollector(18, eventId, viewModel))
    }

    /**
     * Sends the CMS sponsor impression event once, if that sponsorship source is enabled.
     */
    suspend fun trackSponsorImpression(viewModel: HomeViewModel, sponsorName: String) {
        if (viewModel.sponsorImpressionTracked) return
        val sponsorshipObserver = viewModel.useCases.sponsorshipImpression
        val sponsorSource = SponsorshipSource.CMS
        // The impression carries the page view id in the state at call time.
        val pageSessionId = viewModel.state.value.pageViewId
        if (com.uber.rxdogtag.p.G(sponsorshipObserver.sourceFlags, sponsorSource)) {
            sponsorshipObserver.analytics.track(
                AdImpressionEvent(
                    com.uber.rxdogtag.p.J(sponsorName),
                    sponsorSource,
                    pageSessionId,
                ),
                null,
            )
        }
        // The flag is set even when the source check fails, so later calls return early instead of
        // checking again.
        viewModel.sponsorImpressionTracked = true
    }
}
