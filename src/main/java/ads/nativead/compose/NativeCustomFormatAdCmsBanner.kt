/*
 * Renders a sponsored banner from CMS fields. The style is first resolved for the current theme,
 * and that resolved background decides between the light and dark logo URLs. The header, logo and
 * description slots are then handed to NativeCustomFormatAdLayout. The caller's modifier is
 * wrapped for viewability reporting so onViewable can fire, and onClick, maxWidth and maxHeight
 * pass straight through to the layout.
 */
package ads.nativead.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import app.richtext.BannerViewabilityFactory

@Composable
internal fun NativeCustomFormatAdCmsBanner(
    header: String,
    logoUrl: String,
    logoContentDescription: String,
    descriptionHtml: String,
    style: NativeCustomFormatAdBannerStyle,
    onViewable: () -> Unit,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    maxWidth: Dp = Dp.Infinity,
    logoUrlDark: String? = null,
    maxHeight: Dp = Dp.Infinity,
) {
    // Everything below uses the resolved style, so text and background colors match the theme
    // chosen here.
    val theme = style.forCurrentTheme()
    // Dark backgrounds use the dark logo variant when one is provided.
    val shouldUseDarkLogo = theme.backgroundColor.luminance() < 0.5f
    // For example, a black background has luminance 0 and picks logoUrlDark, while white at 1.0
    // keeps logoUrl; a null logoUrlDark always falls back to logoUrl.
    val logoModel = if (shouldUseDarkLogo && logoUrlDark != null) logoUrlDark else logoUrl

    NativeCustomFormatAdLayout(
        style = theme,
        modifier = BannerViewabilityFactory.viewabilityModifier(
            modifier,
            LocalDensity.current,
            LocalConfiguration.current,
            rememberSponsorshipViewability(onViewable),
        ),
        maxWidth = maxWidth,
        maxHeight = maxHeight,
        onClick = onClick,
        header = {
            NativeAdHeaderText(header, theme)
        },
        logo = {
            var imageLoadFailed by remember(logoModel) { mutableStateOf(false) }
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The placeholder sits beneath the image while it loads and is dropped only after
                // an error; the flag resets when logoModel changes, and any later non-error state
                // clears it.
                if (!imageLoadFailed) {
                    SponsorshipLogoPlaceholder()
                }
                AsyncImage(
                    model = logoModel,
                    contentDescription = logoContentDescription,
                    modifier = Modifier.fillMaxSize(),
                    onState = {
                        imageLoadFailed = it is AsyncImagePainter.State.Error
                    },
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                )
            }
        },
        description = {
            NativeAdDescriptionText(descriptionHtml, theme)
        },
    )
}
