/*
 * Loads an episode's sponsorship and publishes either the mapped result or null to the view
 * model's audioLinkState.
 */
package app.article.ui3

import com.google.android.gms.internal.measurement.d4_2
import ol1.d_2
import sponsorshipmapping.toSponsorship
import sponsorshipmodel.SponsorshipPlacement

suspend fun sponsorshipFetchSuspend(
    viewModel: EpisodeDetailViewModel,
    episodeId: String,
    contextTag: String,
    sourceTag: String,
    insider: Boolean,
    sponsorshipEnabled: Boolean,
) {
    // The same prefix tags both the disabled log line and the fetch request.
    val logPrefix = "episodeId=$episodeId insider=$insider"

    // With sponsorship disabled, the state is cleared and the function returns without fetching.
    val result = if (!sponsorshipEnabled) {
        val logger = d_2.a
        logger.q("LISKOV_AD_MODULE")
        logger.a("SponsorshipData [%s] %s ---> %s", "Episode page", logPrefix, "not fetched (ads_sponsorship_enabled=false)")
        viewModel.audioLinkState.value = null
        return
    } else {
        viewModel.fetchSponsorshipData(episodeId, logPrefix)
    }

    // linkInfo stays null when the fetch returns nothing or toSponsorship cannot map the data, so
    // every call overwrites the previous value.
    val linkInfo = if (result != null) {
        val sponsorship = toSponsorship(result.sponsorshipData)
        if (sponsorship != null) {
            val adTarget = d4_2.O(
                SponsorshipPlacement.Episode,
                contextTag,
                result.feedId,
                sourceTag,
                viewModel.pageViewId,
            )
            EpisodeSponsorship(
                episodeSponsorship = sponsorship,
                adTarget = adTarget,
            )
        } else {
            null
        }
    } else {
        null
    }
    viewModel.audioLinkState.value = linkInfo
}
