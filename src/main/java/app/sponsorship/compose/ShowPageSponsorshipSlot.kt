/*
 * The show page's sponsor slot: the show's sponsor (the query's sponsorship) remembered for its
 * placement and ad target, and drawn with the app's sponsorship section (with its label) or its
 * banner alone. Clicks and the banner's first sight are reported with the sponsor's source, after
 * the slot's own callbacks.
 */
package app.sponsorship.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.broadcast.Sponsorship
import app.foryou.SponsorshipSource
import app.sponsorship.SponsorshipAdTarget
import app.sponsorship.SponsorshipMarker
import app.sponsorship.slots.SponsorshipPlacement
import app.ui.sponsorship.SponsorshipBanner
import app.ui.sponsorship.SponsorshipSection
import sponsorship.compose.AdSlot

/** A sponsor that the page's own query served (not an ad server's). */
private class PageSponsorship(val sponsorship: Sponsorship) : SponsorshipMarker

@Composable
fun rememberSponsorshipAdSlot(
    placement: SponsorshipPlacement,
    sponsorship: Sponsorship,
    target: SponsorshipAdTarget?,
): AdSlot =
    remember(placement, sponsorship, target) {
        AdSlot(ad = PageSponsorship(sponsorship), onAdViewable = {}, onAdClick = {})
    }

@Composable
fun PodcastSponsorshipSlot(
    slot: AdSlot,
    onSponsorshipBannerClick: (String, String, SponsorshipSource) -> Unit,
    onSponsorshipBannerVisible: (String, SponsorshipSource) -> Unit,
    modifier: Modifier = Modifier,
    showLabel: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(),
) {
    val sponsorship = (slot.ad as? PageSponsorship)?.sponsorship ?: return
    // The section and the banner hand over the sponsor's name first, then its link.
    val onClick = { name: String, link: String ->
        slot.onAdClick(link)
        onSponsorshipBannerClick(link, name, SponsorshipSource.CMS)
    }
    val onVisible = { name: String ->
        slot.onAdViewable()
        onSponsorshipBannerVisible(name, SponsorshipSource.CMS)
    }
    if (showLabel) {
        SponsorshipSection(0, sponsorship, onClick, onVisible, modifier.padding(contentPadding))
    } else {
        SponsorshipBanner(
            layout = 1,
            name = sponsorship.id,
            disclaimer = sponsorship.statement,
            logoUrl = sponsorship.logoUrl,
            link = sponsorship.targetUrl,
            onClick = { name, link -> onClick(name, link.orEmpty()) },
            onBannerVisible = onVisible,
            modifier = modifier.padding(contentPadding),
        )
    }
}
