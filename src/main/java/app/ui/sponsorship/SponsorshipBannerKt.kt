/*
 * Draws a sponsorship banner as a row holding a clickable sponsor logo, a vertical divider and an
 * HTML disclaimer, and tells the caller when the banner has been seen. SponsorshipBanner measures
 * the logo and disclaimer boxes into state, so the middle box can take the larger of their two
 * heights. A layout of 0 selects the full-width variant, which centres both halves. Any other
 * value pushes the halves toward the divider and caps their width. Being seen combines the
 * lifecycle resume state with a coverage fraction, and onBannerVisible fires each time that
 * combined flag turns true.
 */
package app.ui.sponsorship

import android.text.Html
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import coil3.compose.AsyncImage
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import textstyle.LiskovTextStyle
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography as AppTypography2
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant
import app.richtext.applyStyleSpans
import util.bannerViewability

@Composable
fun SponsorDisclaimer(statement: String, fullWidth: Boolean, modifier: Modifier = Modifier) {
    val color = AppTheme.colors.text.secondary

    // Parsing runs again only when statement or color changes. The parsed text is appended under
    // one base span, and applyStyleSpans is then called with the parsed result inside that span.
    val annotatedStatement = remember(statement, color) {
        // Non-breaking spaces keep the brand name on a single line
        val html = statement.replace(
            "The Economist",
            "The Economist".replace(" ", "\u00A0")
        )
        // Flag 0 is the legacy parsing mode of Html.fromHtml.
        val content = Html.fromHtml(html, 0)
        val textStyle = AppTypography2.sansSecondaryRegular
        buildAnnotatedString {
            // Only the weight and family of the typography style are copied into the base span.
            // Other text attributes are left to the style passed to LiskovText.
            withStyle(SpanStyle(color = color, fontWeight = textStyle.fontWeight, fontFamily = textStyle.fontFamily)) {
                append(content.toString())
                applyStyleSpans(content)
            }
        }
    }

    Column(modifier = modifier) {
        val sponsorModifier = if (fullWidth) Modifier.fillMaxWidth() else Modifier.wrapContentWidth()
        LiskovText(
            annotatedStatement,
            LiskovTextStyle.Caption,
            sponsorModifier
        )
    }
}

@Composable
fun SponsorLogo(name: String, logoUrl: String, fullWidth: Boolean, modifier: Modifier = Modifier) {
    // FillWidth scales the image to the box width. Fit keeps the whole image inside the bounds.
    val contentScale = if (fullWidth) ContentScale.FillWidth else ContentScale.Fit
    val sponsorModifier = modifier.then(if (fullWidth) Modifier.fillMaxWidth() else Modifier.wrapContentWidth())
    Box(modifier = sponsorModifier, contentAlignment = Alignment.Center) {
        AsyncImage(
            model = logoUrl,
            contentDescription = "Sponsor logo: $name",
            modifier = Modifier.fillMaxWidth().testTag("sponsorship-logo"),
            placeholder = painterResource(R.drawable.image_placeholder_insider),
            error = painterResource(R.drawable.image_placeholder_insider),
            contentScale = contentScale
        )
    }
}

@Composable
fun SponsorshipBanner(layout: Int, name: String, disclaimer: String, logoUrl: String, link: String?, onClick: (String, String?) -> Unit, onBannerVisible: (String) -> Unit, modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Both heights start at 0.dp, so the divider box has no height until onSizeChanged has
    // reported a size.
    var logoHeight by remember { mutableStateOf(0.dp) }
    var disclaimerHeight by remember { mutableStateOf(0.dp) }
    // The divider spans the taller of the two sides
    val columnHeight = remember(logoHeight, disclaimerHeight) { maxOf(logoHeight, disclaimerHeight) }
    // For example, layout 0 gives the centred full-width variant, while 1 or any other value gives
    // the compact one.
    val fullWidth = layout == 0
    val maxContentWidth = AppTheme.dimen.sponsorship.maxContentWidth
    val interactionSource = remember { MutableInteractionSource() }
    // This lets the effect below call the latest lambda without restarting when the parent passes
    // a new one.
    val currentOnBannerVisible by rememberUpdatedState(onBannerVisible)

    // The bannerViewability callback writes the fraction here. For example, 0.6 passes the 0.5
    // threshold and 0.4 does not.
    val coverage = remember { mutableFloatStateOf(0f) }
    var isVisible by remember { mutableStateOf(false) }

    // Counts as seen once the screen is resumed and at least half of the banner is on screen
    val showSponsorshipBanner = isVisible && coverage.floatValue >= 0.5f

    // With a Unit key the effect is set up once. Pausing or leaving composition clears isVisible,
    // so resuming can count the banner as seen again.
    LifecycleResumeEffect(Unit) {
        isVisible = true
        onPauseOrDispose { isVisible = false }
    }

    // For example, resuming with coverage 0.7 fires the callback. Scrolling to 0.3 sets the flag
    // false without a call, and returning to 0.6 fires it again.
    LaunchedEffect(showSponsorshipBanner) {
        if (showSponsorshipBanner) {
            currentOnBannerVisible(name)
        }
    }

    Row(
        modifier = modifier.fillMaxWidth().bannerViewability(density, configuration) { value ->
            coverage.floatValue = value
        },
        horizontalArrangement = if (fullWidth) Arrangement.Center else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both outer boxes take weight 1f, so they split the width that remains after the divider
        // box in two equal parts.
        Box(
            modifier = Modifier.weight(1f).onSizeChanged { logoHeight = with(density) { it.height.toDp() } },
            contentAlignment = if (fullWidth) Alignment.Center else Alignment.CenterEnd
        ) {
            val logoModifier = if (fullWidth) Modifier.fillMaxWidth() else Modifier.widthIn(max = maxContentWidth)
            // The click passes name together with link, which may be null.
            SponsorLogo(
                name,
                logoUrl,
                fullWidth,
                logoModifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(color = AppTheme.colors.interaction.pressed),
                        onClick = { onClick(name, link) }
                    )
                    .height(AppTheme.dimen.sponsorship.logoHeight)
            )
        }
        // columnHeight gives this box its height, and the padding adds space on both sides of the
        // divider.
        Box(
            modifier = Modifier.height(columnHeight).wrapContentWidth().padding(horizontal = AppTheme.dimen.common.divider.padding),
            contentAlignment = Alignment.Center
        ) {
            VerticalDivider(
                modifier = Modifier.fillMaxHeight(),
                thickness = AppTheme.dimen.common.divider.thickness,
                color = AppTheme.colors.divider.primary
            )
        }
        Box(
            modifier = Modifier.weight(1f).onSizeChanged { disclaimerHeight = with(density) { it.height.toDp() } },
            contentAlignment = if (!fullWidth) Alignment.CenterStart else Alignment.Center
        ) {
            val disclaimerModifier = if (fullWidth) Modifier.fillMaxWidth() else Modifier.widthIn(max = maxContentWidth)
            SponsorDisclaimer(disclaimer, fullWidth, disclaimerModifier)
        }
    }
}

@Preview
@Composable
fun SponsorshipBannerPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
    }
}
