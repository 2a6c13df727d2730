/*
 * Renders an edition cover whose layout follows the window width class. Compact widths stack a
 * full-width image above the text, while medium and expanded widths place the text and the image
 * side by side in one row. Both layouts build the image URL through ImageResizer from the screen
 * width in dp and the display density, wrap it in CachedImageRequest and hand the resulting
 * request to AsyncImage. The text column is shared by both layouts, which differ only in the
 * headline spec they pass. The previews feed fixed sample text and an empty image URL through the
 * same private layouts.
 */
package app.collection.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import app.media4.ImageResizer
import app.ui.helper.CachedImageRequest
import app.ui.helper.createPainterDrawable
import app.ui.image.ImageRequestArgs
import app.ui.style.ButtonContentSpec
import app.ui.style.LandscapeHeadlineSpec
import app.ui.style.PortraitHeadlineSpec
import app.ui.style.SurfaceStyle
import app.ui.style.TextAlignmentOptions
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import coil3.compose.AsyncImage
import com.priraro.lamarr.R

/**
 * Public entry point that picks a layout from coverStyle. Because the when is used as a statement
 * with no else branch, a width class other than the three listed draws nothing. maxColumns is used
 * only by the landscape layout.
 */
@Composable
fun EditionCollectionCover(
    coverStyle: WindowWidthSizeClass,
    maxColumns: Int,
    imageUrl: String,
    datePublished: String,
    headline: String,
    introduction: String,
    modifier: Modifier = Modifier
) {
    when (coverStyle) {
        WindowWidthSizeClass.Compact -> EditionCoverPortrait(
            imageUrl,
            datePublished,
            headline,
            introduction,
            modifier
        )
        // maxColumns becomes the size divisor, and coverStyle is passed on so the landscape layout
        // can tell medium from expanded.
        WindowWidthSizeClass.Medium, WindowWidthSizeClass.Expanded -> EditionCoverLandscape(
            maxColumns,
            imageUrl,
            datePublished,
            headline,
            introduction,
            coverStyle,
            modifier
        )
    }
}

/**
 * Shared date, headline and teaser column, centred vertically. The buttonVariant argument is used
 * only as the headline style, which is how the portrait and landscape layouts give their headlines
 * different specs.
 */
@Composable
private fun EditionCollectionCoverText(
    date: String,
    headline: String,
    coverTeaserText: String,
    buttonVariant: ButtonContentSpec,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center
    ) {
        LiskovText(
            text = AnnotatedString(date),
            style = TextAlignmentOptions,
            color = AppTheme.colors.palette.accent,
            font = AppTypography.primarySansSc.label
        )
        Spacer(modifier = Modifier.height(AppTheme.dimen.layout.spacing.xSmall))
        LiskovText(
            text = AnnotatedString(headline),
            style = buttonVariant,
            color = AppTheme.colors.palette.text,
            font = AppTypography.primarySansLf.headline,
            overflow = TextOverflow.Visible
        )
        // An empty teaser drops both the text and the small spacer above it, so no blank gap is
        // left under the headline.
        if (coverTeaserText.length > 0) {
            Spacer(modifier = Modifier.height(AppTheme.dimen.layout.spacing.small))
            LiskovText(
                text = AnnotatedString(coverTeaserText),
                style = SurfaceStyle,
                color = AppTheme.colors.palette.text,
                font = AppTypography.primarySerifOsf.body
            )
        }
        // This large trailing gap is always added, even when the teaser is skipped.
        Spacer(modifier = Modifier.height(AppTheme.dimen.layout.spacing.large))
    }
}

/**
 * Side-by-side layout in which size is the number of columns the screen is split into. Size must
 * be non-zero, because the integer division of screenWidthDp by it throws on zero.
 */
@Composable
private fun EditionCoverLandscape(
    size: Int,
    coverPortraitImageUrl: String,
    date: String,
    headline: String,
    coverTeaserText: String,
    coverStyle: WindowWidthSizeClass,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier = modifier
            .wrapContentSize()
            .background(AppTheme.colors.palette.background, RectangleShape)
            .padding(AppTheme.dimen.layout.spacing.large)
    ) {
        // Example: with a maxWidth of 900dp, a spacing of 24dp and a size of 3, columnWidth is
        // (900 - 24 - 24) / 3 = 284dp. This value sets the image width only in the expanded
        // branch.
        val spacing = AppTheme.dimen.layout.spacing.large
        // Width of one column once the horizontal padding on both sides is removed
        val columnWidth = (maxWidth - spacing - spacing) / size
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The requested image width is the whole screen width divided by size, so a 1200dp
            // screen with size 3 asks for 400, scaled by density. It is worked out separately from
            // columnWidth.
            val resizedImageUrl = ImageResizer.resizeUrl(
                coverPortraitImageUrl,
                LocalConfiguration.current.screenWidthDp / size,
                LocalDensity.current.density,
                Int.MAX_VALUE
            )
            // The text and the image row both carry weight 1f, so they split the width left after
            // the spacer equally.
            EditionCollectionCoverText(
                date,
                headline,
                coverTeaserText,
                LandscapeHeadlineSpec,
                Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(spacing))
            Row(modifier = Modifier.wrapContentHeight().weight(1f)) {
                // In expanded mode, this weighted spacer takes the free space and pushes the
                // fixed-width image to the end of its half.
                if (coverStyle == WindowWidthSizeClass.Expanded) {
                    Spacer(modifier = Modifier.weight(1f))
                }
                // The same placeholder drawable is passed for all three drawable slots of the
                // request.
                CachedImageRequest(
                    ImageRequestArgs(
                        resizedImageUrl,
                        R.drawable.img_placeholder,
                        R.drawable.img_placeholder,
                        R.drawable.img_placeholder
                    )
                ) { request ->
                    val imageModifier = if (coverStyle == WindowWidthSizeClass.Expanded) {
                        Modifier.width(columnWidth)
                    } else {
                        Modifier.weight(1f)
                    }
                    // An aspect ratio of 0.75 makes the height width / 0.75, so a 284dp-wide cover
                    // is about 378.7dp tall. The placeholder and error painters use the same
                    // tinted drawable.
                    AsyncImage(
                        model = request,
                        contentDescription = null,
                        modifier = imageModifier
                            .background(AppTheme.colors.palette.imageBackground, RectangleShape)
                            .aspectRatio(0.75f)
                            .shadow(
                                AppTheme.dimen.layout.coverElevation,
                                ambientColor = AppTheme.colors.shadow.color,
                                spotColor = AppTheme.colors.shadow.color
                            ),
                        placeholder = createPainterDrawable(
                            painterResource(R.drawable.img_placeholder),
                            ColorFilter.tint(AppTheme.colors.palette.placeholderTint)
                        ),
                        error = createPainterDrawable(
                            painterResource(R.drawable.img_placeholder),
                            ColorFilter.tint(AppTheme.colors.palette.placeholderTint)
                        ),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        }
    }
}

/**
 * Stacked layout in which the image spans the full padded width and the text sits below it with
 * the portrait headline spec.
 */
@Composable
private fun EditionCoverPortrait(
    coverPortraitImageUrl: String,
    date: String,
    headline: String,
    coverTeaserText: String,
    modifier: Modifier = Modifier
) {
    val padding = AppTheme.dimen.layout.spacing.medium
    Column(
        modifier = modifier
            .background(AppTheme.colors.palette.background, RectangleShape)
            .padding(padding)
    ) {
        // Here the full screen width in dp is requested, with no column division, because the
        // image fills the width.
        val resizedImageUrl = ImageResizer.resizeUrl(
            coverPortraitImageUrl,
            LocalConfiguration.current.screenWidthDp,
            LocalDensity.current.density,
            Int.MAX_VALUE
        )
        CachedImageRequest(
            ImageRequestArgs(
                resizedImageUrl,
                R.drawable.img_placeholder,
                R.drawable.img_placeholder,
                R.drawable.img_placeholder
            )
        ) { request ->
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
        // This spacer reuses the outer padding value, so the gap between the image and the text
        // matches the border padding.
        Spacer(modifier = Modifier.height(padding))
        EditionCollectionCoverText(
            date,
            headline,
            coverTeaserText,
            PortraitHeadlineSpec
        )
    }
}

/**
 * Passes 3 columns and the expanded width class to the helper below.
 */
@Composable
private fun EditionCollectionCoverLandscapeExpandedPreview() {
    LiskovTheme {
        EditionCoverLandscapePreviewContent(3, WindowWidthSizeClass.Expanded)
    }
}

/**
 * Passes 2 columns and the medium width class.
 */
@Composable
private fun EditionCollectionCoverLandscapeMediumPreview() {
    LiskovTheme {
        EditionCoverLandscapePreviewContent(2, WindowWidthSizeClass.Medium)
    }
}

@Composable
private fun EditionCollectionCoverPortraitPreview() {
    LiskovTheme {
        EditionCoverPortrait(
            "",
            "SEPTEMBER 25TH 2024",
            "Worlds apart",
            "The American-led financial order is giving way to a more divided one"
        )
    }
}

/**
 * Uses an empty image URL and fixed sample text, so the cover image comes from whatever the
 * request yields for an empty URL.
 */
@Composable
private fun EditionCoverLandscapePreviewContent(size: Int, coverStyle: WindowWidthSizeClass) {
    EditionCoverLandscape(
        size,
        "",
        "SEPTEMBER 25TH 2024",
        "Worlds apart",
        "The American-led financial order is giving way to a more divided one",
        coverStyle
    )
}
