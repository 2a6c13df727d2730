/*
 * Records a sponsorship click for useCase 0, or a sponsor impression for any other value. Both are
 * tagged with the CMS source and sent through that use case's own analytics repository, but only
 * when p.G returns true for the use case's config and that source. Only the impression path also
 * writes isRefreshing as false into the state.
 */
package cymedex

import com.uber.rxdogtag.p
import analytics.events4.SponsorshipClickEvent
import app.foryou.AdImpressionEvent
import app.foryou.SponsorshipSource

internal suspend fun CymeDexViewModel.sponsorshipCoroutine(
    useCase: Int,
    sponsorName: String,
) {
    when (useCase) {
        0 -> {
            val clickUseCase = useCases.trackSponsorshipClickUseCase
            val source = SponsorshipSource.CMS
            if (p.G(clickUseCase.sponsorshipConfig, source)) {
                val event = SponsorshipClickEvent(p.J(sponsorName), source, null)
                clickUseCase.analyticsRepository.trackEvent(event, null)
            }
        }
        else -> {
            val impressionUseCase = useCases.recordSponsorImpressionUseCase
            val source = SponsorshipSource.CMS
            if (p.G(impressionUseCase.sponsorshipConfig, source)) {
                val event = AdImpressionEvent(p.J(sponsorName), source, null)
                impressionUseCase.analyticsRepository.trackEvent(event, null)
            }
            updateState {
                it.copy(isRefreshing = false)
            }
        }
    }
}
