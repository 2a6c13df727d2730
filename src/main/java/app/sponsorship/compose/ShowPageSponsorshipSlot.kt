/*
 * The show page's sponsor slot drawn: the slot comes from the first commit's
 * sponsorship/compose/SponsorshipAdSlot.kt (its view model keeps the page's own, CMS, sponsor as
 * Legacy when no ad server's sponsorship ad is asked for), and its sponsor is drawn with the app's
 * sponsorship section (with its label) or its banner alone. Clicks and the banner's first sight are
 * reported with the sponsor's source, after the slot's own callbacks.
 */
package app.sponsorship.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.foryou.SponsorshipSource
import app.sponsorship.Legacy
import app.ui.sponsorship.SponsorshipBanner
import app.ui.sponsorship.SponsorshipSection
import sponsorship.compose.AdSlot

@Composable
fun PodcastSponsorshipSlot(
    slot: AdSlot,
    onSponsorshipBannerClick: (String, String, SponsorshipSource) -> Unit,
    onSponsorshipBannerVisible: (String, SponsorshipSource) -> Unit,
    modifier: Modifier = Modifier,
    showLabel: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(),
) {
    val sponsorship = (slot.ad as? Legacy)?.sponsorship ?: return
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
