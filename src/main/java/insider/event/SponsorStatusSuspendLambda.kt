/*
 * Runs one of three sponsor-related suspend actions for an EventDetailViewModel, picked by stage.
 * It can collect the live status stream, track a sponsorship click, or track an impression and
 * then hand an event to the view model. sponsorName is the input for every branch.
 */
package insider.event

import app.analytics.events5.SponsorshipClickEvent
import bookmark.compose.ActionCollector
import analytics.info.EventDetailInfo
import featured.LiveStatusRequest
import analytics.events.SponsorshipImpressionEvent
import logging.WorkerMutationPolicy

internal class SponsorStatusSuspendLambda(val stage: Int, val sponsorName: String, val viewModel: EventDetailViewModel) {
    // stage 0 observes the live status, 1 tracks a sponsorship click, anything else tracks an impression
    suspend fun run() {
        when (this.stage) {
            0 -> {
                WorkerMutationPolicy.log("observeFeaturedEventLiveStatus ${this.sponsorName}")
                val isLive = this.viewModel.useCases
                    .liveStatus.observe(LiveStatusRequest(this.sponsorName))
                val start = ActionCollector(18, this.sponsorName, this.viewModel)
                // The collector gets the same sponsor name and view model, so each emitted status
                // is handled against this sponsor.
                isLive.collect(start)
            }
            1 -> {
                this.viewModel.useCases.sponsorshipClick.analytics
                    .track(SponsorshipClickEvent(EventDetailInfo(this.sponsorName)), null)
            }
            else -> {
                // The impression is tracked before the event below is handled, so the analytics
                // call runs first even when handling changes view model state.
                this.viewModel.useCases.sponsorshipImpression.analytics
                    .track(SponsorshipImpressionEvent(EventDetailInfo(this.sponsorName)), null)
                val autoDimension = DurationContent(4)
                this.viewModel.handleEvent(autoDimension)
            }
        }
    }
}
