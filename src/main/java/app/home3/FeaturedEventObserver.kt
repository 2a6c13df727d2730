/*
 * Binds a home view model to one sponsor name. One method tracks a sponsorship impression at most
 * once per loaded flag, and the other streams featured-event live status for that sponsor into a
 * step collector.
 */
package app.home3

import analytics.events.SponsorshipImpressionEvent
import analytics.info.EventDetailInfo
import app.coroutine.FlowStepCollector
import app.featured.FeaturedEventFilter
import app.logging.DebugLog

internal class FeaturedEventObserver(
    private val viewModel: HomeViewModel,
    private val sponsorName: String,
) {
    suspend fun recordSponsorImpression() {
        // The flag is set only after track returns, so a throwing track leaves it false and allows
        // a retry.
        if (!viewModel.isHomeLoaded) {
            viewModel.homeUseCases.sponsorshipAnalytics.tracker.track(
                SponsorshipImpressionEvent(EventDetailInfo(sponsorName)),
                null
            )
            viewModel.isHomeLoaded = true
        }
    }

    suspend fun observeLiveStatus() {
        DebugLog.tree.log("observeFeaturedEventLiveStatus $sponsorName")
        // collect suspends until the flow ends or the coroutine is cancelled.
        viewModel.homeUseCases.featuredEvents
            .observeLiveStatus(FeaturedEventFilter(sponsorName))
            .collect(FlowStepCollector(sponsorName, viewModel))
    }
}
