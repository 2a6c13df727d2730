/*
 * Builds Compose sponsorship slots for podcast pages and mixed-episode carousels. The public entry
 * points take placement, sponsorship and target data and turn them into an AdSlot through
 * rememberSponsorshipAdSlot. Slot composables then build a full-width background modifier and hand
 * the slot to PodcastSponsorshipContent. That function picks SponsorshipAdSection or
 * SponsorshipAdBanner from its isKidsTheme flag. Click and visibility callbacks pass through
 * unchanged, and a PodcastSponsor mapper keeps only http or https URLs.
 */
package sponsorship.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dispatch3.MultiQueryFunction
import app.foryou.SponsorshipSource
import app.broadcast.Sponsorship
import app.sponsorship.SponsorshipAdTarget
import app.sponsorship.SponsorshipData
import app.sponsorship.pageSponsorshipAdStyle
import app.ui.theme.AppTheme
import ads.nativead.compose.NativeCustomFormatAdBannerStyle
import com.priraro.liskov.core.model.podcast.PodcastSponsor
import draw.drawBehind
import shapes.ButtonContent
import shapes.Shapes
import app.logging4.AppUtils

/**
 * Used by the carousel slot in place of the theme's medium content spacing, which is the default.
 */
val SPONSORSHIP_SPACING = 13.dp

/**
 * Carousel-specific sponsorship slot component.
 *
 * Parameters:
 * - slot: the AdSlot to render
 * - borderShape: shape of the border drawn around the slot
 * - onSponsorshipBannerClick: callback for click events
 * - onSponsorshipBannerVisible: callback for visibility events
 * - modifier: modifier applied to the slot
 */
@Composable
internal fun CarouselSponsorshipSlot(
    slot: AdSlot,
    borderShape: ButtonContent,
    onSponsorshipBannerClick: (String, String, SponsorshipSource) -> Unit,
    onSponsorshipBannerVisible: (String, SponsorshipSource) -> Unit,
    modifier: Modifier = Modifier
) {
    // The carousel always forwards isKidsTheme = true, so its content always goes through
    // SponsorshipAdSection.
    val pageSponsorshipAdStyle = pageSponsorshipAdStyle()
    val bannerTextColor = AppTheme.colors.text.secondary
    val indicatorColor = AppTheme.colors.surface.primary

    // The caller's modifier comes first, then the full-width rounded background, then the custom
    // drawBehind step using the slot's border shape and indicator colour.
    val backgroundModifier = modifier
        .fillMaxWidth()
        .background(pageSponsorshipAdStyle.backgroundColor, Shapes.shape)
        .drawBehind(MultiQueryFunction(borderShape, indicatorColor))

    PodcastSponsorshipContent(
        slot = slot,
        isKidsTheme = true,
        onSponsorshipBannerClick = onSponsorshipBannerClick,
        onSponsorshipBannerVisible = onSponsorshipBannerVisible,
        pageSponsorshipAdStyle = pageSponsorshipAdStyle,
        bannerTextColor = bannerTextColor,
        modifier = backgroundModifier,
        isPodcastSponsorshipSlot = false,
        sponsorshipSpacing = SPONSORSHIP_SPACING
    )
}
/**
 * Only the section path receives bannerTextColor, isPodcastSponsorshipSlot and sponsorshipSpacing;
 * maxContentWidth reaches both renderers and defaults to Dp.Infinity. Both calls pass index 0 and
 * two true flags.
 */
@Composable
private fun PodcastSponsorshipContent(slot: AdSlot,
    isKidsTheme: Boolean,
    onSponsorshipBannerClick: (String, String, SponsorshipSource) -> Unit,
    onSponsorshipBannerVisible: (String, SponsorshipSource) -> Unit,
    pageSponsorshipAdStyle: NativeCustomFormatAdBannerStyle,
    bannerTextColor: Color,
    modifier: Modifier = Modifier,
    isPodcastSponsorshipSlot: Boolean = true,
    sponsorshipSpacing: Dp = AppTheme.dimen.spacing.content.medium,
    maxContentWidth: Dp = Dp.Infinity
) {
    if (isKidsTheme) {
        SponsorshipAdSection(
            slot,
            0,
            onSponsorshipBannerClick,
            onSponsorshipBannerVisible,
            modifier,
            pageSponsorshipAdStyle,
            true,
            true,
            bannerTextColor,
            isPodcastSponsorshipSlot,
            sponsorshipSpacing,
            maxContentWidth
        )
    } else {
        SponsorshipAdBanner(
            slot,
            0,
            onSponsorshipBannerClick,
            onSponsorshipBannerVisible,
            modifier,
            pageSponsorshipAdStyle,
            true,
            true,
            maxContentWidth
        )
    }
}

@Composable
fun PodcastSponsorshipSlot(
    placement: SponsorshipData,
    sponsorship: Sponsorship,
    target: SponsorshipAdTarget,
    onSponsorshipBannerClick: (String, String, SponsorshipSource) -> Unit,
    onSponsorshipBannerVisible: (String, SponsorshipSource) -> Unit,
    modifier: Modifier = Modifier,
    showLabel: Boolean = true,
    contentPadding: PaddingValues = PaddingValues()
) {
    // Converts the raw data into an AdSlot, then delegates to the AdSlot overload so both entry
    // points share one rendering path.
    val slot = rememberSponsorshipAdSlot(
        placement = placement,
        sponsorship = sponsorship,
        target = target
    )

    PodcastSponsorshipSlot(
        slot = slot,
        onSponsorshipBannerClick = onSponsorshipBannerClick,
        onSponsorshipBannerVisible = onSponsorshipBannerVisible,
        modifier = modifier,
        showLabel = showLabel,
        contentPadding = contentPadding
    )
}

@Composable
internal fun PodcastSponsorshipSlot(slot: AdSlot,
    onSponsorshipBannerClick: (String, String, SponsorshipSource) -> Unit,
    onSponsorshipBannerVisible: (String, SponsorshipSource) -> Unit,
    modifier: Modifier = Modifier,
    showLabel: Boolean = true,
    contentPadding: PaddingValues = PaddingValues()
) {
    val pageSponsorshipAdStyle = pageSponsorshipAdStyle()
    // On tablets the theme's maximum content width is passed on; otherwise Dp.Infinity is used.
    val isTablet = AppUtils.isTablet(LocalContext.current)
    val maxWidth = if (isTablet) AppTheme.dimen.content.maxWidth else Dp.Infinity

    val bannerTextColor = AppTheme.colors.text.secondary

    // No border is drawn here. Padding comes after the background, so the padded area still shows
    // the background colour.
    val backgroundModifier = modifier
        .fillMaxWidth()
        .background(pageSponsorshipAdStyle.backgroundColor, shape = Shapes.shape)
        .padding(contentPadding)

    // Here showLabel alone decides between the section and the banner.
    PodcastSponsorshipContent(
        slot = slot,
        isKidsTheme = showLabel,
        onSponsorshipBannerClick = onSponsorshipBannerClick,
        onSponsorshipBannerVisible = onSponsorshipBannerVisible,
        pageSponsorshipAdStyle = pageSponsorshipAdStyle,
        bannerTextColor = bannerTextColor,
        modifier = backgroundModifier,
        isPodcastSponsorshipSlot = true,
        maxContentWidth = maxWidth
    )
}

internal fun isHttpUrl(url: String): Boolean {
    val trimmedUrl = url.trim()
    return trimmedUrl.startsWith("https://", ignoreCase = true)
            || trimmedUrl.startsWith("http://", ignoreCase = true)
}

/**
 * Composable helper for the sponsorship slot in a mixed-episodes carousel.
 * The returned content receives the border shape of the slot.
 */
fun mixedEpisodesCarouselSponsorshipSlot(
    sectionId: String,
    sectionName: String?,
    onSponsorshipBannerVisible: (String, SponsorshipSource) -> Unit,
    onSponsorshipBannerClick: (String, String, SponsorshipSource) -> Unit,
    target: SponsorshipAdTarget,
    placement: SponsorshipData,
    sponsorship: Sponsorship
): @Composable (ButtonContent) -> Unit = { slotShape ->
    key(target) {
        // key(target) restarts this group's remembered state when the target changes, so the slot
        // is rebuilt rather than reused; sectionId identifies the podcast section.
        val sponsorshipSlot = rememberSponsorshipAdSlot(
            target = target,
            placement = placement,
            sponsorship = sponsorship,
            podcastSectionId = sectionId
        )

        // A non-null section name becomes the slot's test tag; with null, a plain Modifier is
        // used.
        CarouselSponsorshipSlot(
            slot = sponsorshipSlot,
            borderShape = slotShape,
            onSponsorshipBannerClick = onSponsorshipBannerClick,
            onSponsorshipBannerVisible = onSponsorshipBannerVisible,
            modifier = if (sectionName == null) Modifier
            else Modifier.testTag(sectionName)
        )
    }
}

/**
 * Returns null when neither logo URL is http(s) and otherwise prefers the light logo. For example,
 * a non-http light URL with an https dark URL yields the dark URL as logoUrl.
 */
internal fun PodcastSponsor.toSponsorship(): Sponsorship? {
    val lightUrl = logoLightUrl?.takeIf { isHttpUrl(it) }
    val darkUrl = logoDarkUrl?.takeIf { isHttpUrl(it) }
    val resolvedLogoUrl = lightUrl ?: darkUrl ?: return null

    // A non-http click-through becomes null without dropping the sponsor; logoDarkUrl also carries
    // the filtered, possibly null, dark URL.
    val safeClickThrough = ctaUrl.takeIf { isHttpUrl(it) }

    return Sponsorship(
        id = id,
        name = name,
        logoUrl = resolvedLogoUrl,
        statement = description,
        targetUrl = safeClickThrough,
        label = label,
        darkLogoUrl = darkUrl
    )
}
