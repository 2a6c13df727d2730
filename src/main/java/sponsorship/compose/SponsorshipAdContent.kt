/*
 * Renders a sponsorship slot in Compose and picks a composable by the runtime type of the slot's
 * ad. SponsorshipAdSection either shows a legacy section directly or wraps SponsorshipAdBanner in
 * a column with an optional divider and spacing. SponsorshipAdBanner then chooses among a CMS
 * banner, a legacy banner, a placeholder and a live native custom-format banner. Every click and
 * visibility event goes to the caller's callbacks tagged with SponsorshipSource.INSIDER, and for
 * native custom-format ads the slot's own callbacks run first. A null ad renders nothing in either
 * function.
 */
package sponsorship.compose

import ads.nativead.compose.NativeCustomFormatAdBanner
import ads.nativead.compose.NativeCustomFormatAdBannerStyle
import ads.nativead.compose.NativeCustomFormatAdCmsBanner
import ads.nativead.compose.NativeCustomFormatAdPlaceholder
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.foryou.SponsorshipSource
import app.sponsorship.LegacySponsorship
import app.sponsorship.NativeAdState
import app.ads.nativecustomformat.NativeCustomFormatAdConfig
import app.sponsorship.insiderSponsorshipAdSpec
import app.sponsorship.insiderSponsorshipAdStyle
import app.ui.sponsorship.SponsorshipBanner
import app.ui.sponsorship.SponsorshipSection
import app.ui.theme.AppTheme
import app.windowsize.ArticleIdSets

@Composable
fun SponsorshipAdSection(
    slot: AdSlot,
    kind: Int,
    onSponsorshipBannerClick: (String, String, SponsorshipSource) -> Unit,
    onSponsorshipBannerVisible: (String, SponsorshipSource) -> Unit,
    modifier: Modifier = Modifier,
    bannerStyle: NativeCustomFormatAdBannerStyle = insiderSponsorshipAdStyle(),
    isDynamicHeight: Boolean = false,
    isContentLoading: Boolean = false,
    dividerColor: Color = AppTheme.colors.border.divider,
    showDivider: Boolean = true,
    sectionSpacing: Dp = AppTheme.dimen.layout.spacing.large,
    elevation: Dp = Dp.Infinity
) {
    // Reading the ad once into a local lets the when branches smart cast it.
    val ad = slot.ad
    // Branch order matters. A null ad renders nothing. A legacy ad renders SponsorshipSection
    // directly only when content is not loading. A legacy ad while loading, and every other ad
    // type, fall through to the column layout. For example, a LegacySponsorship with
    // isContentLoading = true reaches the column and, because isVisible then gets true, ends up as
    // the CMS banner.
    when {
        ad == null -> Unit
        ad is LegacySponsorship && !isContentLoading -> {
            SponsorshipSection(
                kind,
                ad.sponsorship,
                { clickedUrl, clickedTitle ->
                    onSponsorshipBannerClick(clickedUrl, clickedTitle, SponsorshipSource.INSIDER)
                },
                { id -> onSponsorshipBannerVisible(id, SponsorshipSource.INSIDER) },
                modifier,
            )
        }

        else -> {
            // The caller's modifier goes to this Column. The layout is an optional divider, a
            // sectionSpacing gap, the banner and a fixed large gap; the trailing gap ignores
            // sectionSpacing.
            Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                if (showDivider) {
                    HorizontalDivider(
                        Modifier.fillMaxWidth(),
                        AppTheme.dimen.layout.spacing.hairline,
                        dividerColor,
                    )
                }
                Spacer(
                    modifier = Modifier.height(sectionSpacing)
                )
                // isContentLoading is passed as isVisible and isDynamicHeight as isExpanded. The
                // banner gets its own full-width, margin-padded modifier instead of the caller's.
                SponsorshipAdBanner(
                    slot = slot,
                    kind = kind,
                    onSponsorshipBannerClick = onSponsorshipBannerClick,
                    onSponsorshipBannerVisible = onSponsorshipBannerVisible,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimen.layout.margin),
                    style = bannerStyle,
                    isExpanded = isDynamicHeight,
                    isVisible = isContentLoading,
                    elevation = elevation
                )

                Spacer(
                    modifier = Modifier.height(AppTheme.dimen.layout.spacing.large)
                )
            }
        }
    }
}

@Composable
fun SponsorshipAdBanner(
    slot: AdSlot,
    kind: Int,
    onSponsorshipBannerClick: (String, String, SponsorshipSource) -> Unit,
    onSponsorshipBannerVisible: (String, SponsorshipSource) -> Unit,
    modifier: Modifier = Modifier,
    style: NativeCustomFormatAdBannerStyle = insiderSponsorshipAdStyle(),
    isExpanded: Boolean = false,
    isVisible: Boolean = false,
    elevation: Dp = Dp.Infinity
) {
    val sponsoredKinds = ArticleIdSets.sponsoredKinds

    // Kind 0 gets Dp.Infinity and any other kind gets the theme's sponsorship vertical padding.
    // This value reaches every banner and placeholder except SponsorshipBanner.
    val verticalPadding = if (kind == 0) Dp.Infinity else AppTheme.dimen.sponsorship.verticalPadding

    // Binding ad in the when subject lets each branch smart cast it to its type.
    when (val ad = slot.ad) {
        null -> Unit
        is LegacySponsorship -> {
            // When isVisible is true, a CMS banner is built from the sponsorship fields. When it
            // is false, SponsorshipBanner receives the raw click URL and the kind.
            if (isVisible) {
                // Unqualified names inside run resolve to fields of ad.sponsorship.
                ad.sponsorship.run {
                    // A blank click URL means the banner is not clickable
                    val onClick: (() -> Unit)? = clickUrl?.takeIf { it.isNotBlank() }?.let { url ->
                        { onSponsorshipBannerClick(url, title ?: "", SponsorshipSource.INSIDER) }
                    }
                    // The visibility callback reports sponsorshipId, or an empty string if it is
                    // null. onClick stays null for a null or blank click URL, so no click handler
                    // is passed.
                    NativeCustomFormatAdCmsBanner(
                        headerText,
                        bodyText,
                        title,
                        wide,
                        style,
                        { onSponsorshipBannerVisible(sponsorshipId ?: "", SponsorshipSource.INSIDER) },
                        onClick,
                        modifier,
                        verticalPadding,
                        linkText,
                        elevation,
                    )
                }
            } else {
                ad.sponsorship.run {
                    SponsorshipBanner(
                        kind,
                        title,
                        wide,
                        bodyText,
                        clickUrl,
                        { clickedUrl, clickedTitle ->
                            onSponsorshipBannerClick(clickedUrl, clickedTitle, SponsorshipSource.INSIDER)
                        },
                        { id -> onSponsorshipBannerVisible(id, SponsorshipSource.INSIDER) },
                        modifier,
                    )
                }
            }
        }

        is NativeAdState -> {
            // An expanded placeholder uses the sponsorship's header text and wide flag; otherwise
            // the placeholder is built from style, padding and elevation only.
            if (isExpanded) {
                ad.sponsorship.run {
                    NativeCustomFormatAdPlaceholder(
                        headerText,
                        wide,
                        style,
                        modifier,
                        verticalPadding,
                        elevation,
                    )
                }
            } else {
                NativeCustomFormatAdPlaceholder(
                    style,
                    modifier,
                    verticalPadding,
                    elevation,
                )
            }
        }

        is NativeCustomFormatAdConfig -> {
            // Renders the live ad unit with the fixed insider ad spec and the caller's style.
            NativeCustomFormatAdBanner(
                ad.adUnit,
                insiderSponsorshipAdSpec,
                style,
                {
                    // slot.onAdViewable runs before the outer visibility callback, and that
                    // callback receives the ad unit's customFormatId as its id.
                    slot.onAdViewable()
                    onSponsorshipBannerVisible(ad.adUnit.customFormatId, SponsorshipSource.INSIDER)
                },
                { assetName ->
                    slot.onAdClick(assetName)
                    // After slot.onAdClick, the outer click callback gets the clicked asset name
                    // as its first argument and customFormatId as its second.
                    onSponsorshipBannerClick(assetName, ad.adUnit.customFormatId, SponsorshipSource.INSIDER)
                },
                modifier,
                verticalPadding,
                elevation,
            )
        }
    }
}
