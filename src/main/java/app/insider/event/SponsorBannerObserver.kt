/*
 * Handles three jobs chosen by variant. Variant 0 logs and collects the event's live status into
 * the view model. Variant 1 records a sponsorship click. Any other variant records an ad
 * impression and then emits a state update. Clicks and impressions are tagged with the CMS source
 * and guarded by a condition on the tracker config and that source.
 */
package app.insider.event

import analytics.events4.SponsorshipClickEvent
import app.dispatch7.EmitDispatcher
import app.entitlement3.EventIdParams
import app.foryou.AdImpressionEvent
import app.foryou.SponsorshipSource
import app.livestatus.LiveStatusCollector
import app.logging.Logger

/** Variant 0 takes an event id as [key]; the other variants take a sponsor name. */
internal class SponsorBannerObserver(
    private val viewModel: QnaViewModel,
    private val key: String,
    private val variant: Int
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                Logger.debug("observeFeaturedEventLiveStatus $key")
                // This job stays suspended while the live-status flow emits, until the flow ends
                // or the coroutine is cancelled.
                viewModel.useCases.observeLiveStatus(EventIdParams(key))
                    .collect(LiveStatusCollector(23, key, viewModel))
            }
            1 -> {
                val trackClick = viewModel.useCases.trackSponsorshipClick
                val source = SponsorshipSource.CMS
                if (com.uber.rxdogtag.p.G(trackClick.config, source)) {
                    trackClick.tracker.track(
                        SponsorshipClickEvent(com.uber.rxdogtag.p.J(key), source, null),
                        null
                    )
                }
            }
            else -> {
                val trackImpression = viewModel.useCases.trackSponsorshipImpression
                val source = SponsorshipSource.CMS
                if (com.uber.rxdogtag.p.G(trackImpression.config, source)) {
                    trackImpression.tracker.track(
                        AdImpressionEvent(com.uber.rxdogtag.p.J(key), source, null),
                        null
                    )
                }
                // This runs whether or not the impression was tracked, since it sits outside the
                // guard.
                viewModel.updateState(EmitDispatcher(15))
            }
        }
    }
}
