/*
 * Renders a Google Mobile Ads native custom format ad as a sponsorship banner in Compose. The
 * banner resolves a themed style and picks a logo asset by background brightness. It turns that
 * image into an ImageBitmap and reads the header and description text assets. It then passes these
 * as slots to NativeCustomFormatAdLayout, wrapped in a viewability modifier. The header and
 * description composables below render those slots, and the description is parsed from HTML.
 */
package ads.nativead.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.ads.nativecustomformat.NativeCustomFormatAdConfig
import app.richtext.BannerViewabilityFactory
import app.richtext.applyStyleSpans
import app.ui.text.TextAlignmentOptions
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * Clicks report config.adUnitPath, not the ad object, and maxWidth and maxHeight are passed
 * through to the layout unchanged.
 */
@Composable
fun NativeCustomFormatAdBanner(
    customFormatAd: NativeCustomFormatAd,
    config: NativeCustomFormatAdConfig,
    style: NativeCustomFormatAdBannerStyle,
    onViewable: () -> Unit,
    onClick: (adUnit: String) -> Unit,
    modifier: Modifier = Modifier,
    maxWidth: Dp = Dp.Infinity,
    maxHeight: Dp = Dp.Infinity
) {
    // Every colour and font read below, including the luminance check, comes from this
    // theme-resolved style rather than the parameter.
    val style = NativeCustomFormatAdStyles.forCurrentTheme(style)
    // Dark backgrounds use the dark logo asset when the config provides one.
    val isDarkBackground = style.backgroundColor.luminance() < 0.5f
    val logoAsset = config.assetLogoDark?.takeIf { isDarkBackground } ?: config.assetLogo
    // Keyed on the ad and asset name, so the bitmap is rebuilt only when one of them changes, not
    // on every recomposition.
    val logo: ImageBitmap? = remember(customFormatAd, logoAsset) {
        val drawable = customFormatAd.getImage(logoAsset)?.drawable
        when {
            drawable == null -> null
            drawable is BitmapDrawable -> drawable.bitmap?.asImageBitmap()
            else -> {
                // Drawables without a fixed size report -1 here; the takeIf turns that into null,
                // so the logo becomes null and the placeholder is shown.
                val width = drawable.intrinsicWidth.takeIf { it > 0 }
                val height = drawable.intrinsicHeight.takeIf { it > 0 }
                if (width != null && height != null) {
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // A Drawable's bounds start empty, so without this call draw would paint
                    // nothing onto the bitmap.
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    bitmap.asImageBitmap()
                } else {
                    null
                }
            }
        }
    }
    // A missing text asset becomes an empty string: the header then renders nothing and the logo
    // gets no content description.
    val header = remember(customFormatAd, config) {
        customFormatAd.getText(config.assetHeader)?.toString().orEmpty()
    }
    val description = remember(customFormatAd, config) {
        customFormatAd.getText(config.assetDescription)?.toString().orEmpty()
    }
    // The caller's modifier is wrapped here, so it reaches the layout only through
    // viewabilityModifier.
    val viewabilityModifier =
        BannerViewabilityFactory.create(
            modifier,
            LocalDensity.current,
            LocalConfiguration.current,
            ComponentProvider.rememberSponsorshipViewability(onViewable)
        )
    NativeCustomFormatAdLayout(
        style = style,
        headerContent = { NativeAdHeaderText(header, style = style) },
        logoContent = {
            if (logo == null)
                SponsorshipLogoPlaceholder()
            else
                Image(
                    bitmap = logo,
                    contentDescription = header.takeIf(String::isNotEmpty),
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
        },
        descriptionContent = {
            NativeAdDescriptionText(
                html = description,
                style = style,
            )
        },
        modifier = viewabilityModifier,
        onClick = { onClick(config.adUnitPath) },
        maxWidth = maxWidth,
        maxHeight = maxHeight,
    )
}

@Composable
fun NativeAdHeaderText(text: String, style: NativeCustomFormatAdBannerStyle) {
    // An empty header emits no Text node at all, rather than an empty line.
    if (text.isEmpty()) return
    val textStyle = TextStyle(
        fontSize = AppTheme.fontSize.small.size,
        textAlign = TextAlign.End,
        lineHeight = AppTheme.fontSize.small.lineHeight,
    )
    // fillMaxWidth is what lets TextAlign.End push the header to the right edge; a wrap-content
    // Text would have no spare width to align within.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = style.textColor,
        fontWeight = style.fontWeight,
        fontFamily = style.fontFamily,
        style = textStyle,
    )
}

@Composable
fun NativeAdDescriptionText(html: String, style: NativeCustomFormatAdBannerStyle) {
    val text = remember(html) {
        // A non-breaking space keeps the name on one line.
        val spanned = Html.fromHtml(
            html.replace("Example Weekly", "Example\u00a0Weekly"),
            Html.FROM_HTML_MODE_LEGACY
        )
        buildAnnotatedString {
            // The plain text is appended first, so the span offsets in spanned line up with the
            // annotated string's indices when applyStyleSpans runs.
            append(spanned.toString())
            applyStyleSpans(spanned)
        }
    }
    val hasSeveralWords = text.text.trim().contains(' ')
    LiskovText(
        text,
        TextAlignmentOptions.Default,
        if (hasSeveralWords)
            Modifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // The text is reported at exactly its measured size and placed at the origin,
                // mirrored in right-to-left layouts by placeRelative.
                layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
            }
        else
            Modifier,
        color = style.textColor,
        fontWeight = style.fontWeight,
        fontFamily = style.fontFamily,
    )
}
