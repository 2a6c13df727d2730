/*
 * Shows a sponsorship banner in the episode header. The first overload turns HeaderSponsorshipData
 * into an episode-page ad slot and passes its click and visibility callbacks to the second
 * overload. The second overload draws the banner only once the slot holds an ad: a full-width
 * divider, then PodcastSponsorshipSlot. Top and bottom padding are fixed values in this file,
 * while start and end padding come from the theme gutter.
 */
package app.article.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.foryou.SponsorshipSource
import app.sponsorship.SponsorshipData
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import feature.lannerix.header.HeaderSponsorshipData
import sponsorship.compose.AdSlot
import sponsorship.compose.PodcastSponsorshipSlot
import sponsorship.compose.rememberSponsorshipAdSlot

/**
 * These fixed insets are not affected by theme or text scale: 14dp above and 28dp below the
 * sponsored content in the slot's contentPadding.
 */
private val topPadding = 14.dp
private val bottomPadding = 28.dp

@Composable
fun EpisodeHeaderSponsorship(
    sponsorship: HeaderSponsorshipData,
    modifier: Modifier = Modifier,
) {
    // The slot is built from the sponsorship and its ad target, using the EpisodePage data type.
    val episodeSlot = rememberSponsorshipAdSlot(
        dataType = SponsorshipData.EpisodePage,
        sponsorship = sponsorship.sponsorship,
        commonData = sponsorship.adTarget
    )

    EpisodeHeaderSponsorship(
        slot = episodeSlot,
        onSponsorshipBannerClick = sponsorship.onClick,
        onSponsorshipBannerVisible = sponsorship.onVisible,
        modifier = modifier
    )
}

/**
 * This overload takes a slot that is already built. The click callback takes two strings plus a
 * SponsorshipSource, and the visibility callback takes one string plus a source. Both are passed
 * to PodcastSponsorshipSlot unchanged.
 */
@Composable
fun EpisodeHeaderSponsorship(
    slot: AdSlot,
    onSponsorshipBannerClick: (String, String, SponsorshipSource) -> Unit,
    onSponsorshipBannerVisible: (String, SponsorshipSource) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Nothing is shown until the slot has an ad
    val ad = slot.ad
    // The early return skips the divider as well, so the header has no empty gap.
    if (ad == null) return
    Column(
        modifier = modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppTheme.dimen.spacing.fixed
        // This divider is the only one above the banner, because showTopDivider is false below.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(1f),
            thickness = AppDimens.dividerThickness,
            color = AppTheme.colors.neutral.divider
        )
        // Start and end padding both resolve from gutter(), so the content is inset equally on
        // each side.
        val horizontalPadding = AppTheme.dimen.spacing.gutter()
        val paddingValue = AppTheme.dimen.spacing.gutter()
        PodcastSponsorshipSlot(
            slot = slot,
            onSponsorshipBannerClick = onSponsorshipBannerClick,
            onSponsorshipBannerVisible = onSponsorshipBannerVisible,
            showTopDivider = false,
            contentPadding = PaddingValues(
                start = horizontalPadding,
                top = topPadding,
                end = paddingValue,
                bottom = bottomPadding
            )
        )
    }
}
