/*
 * Draws an edition's cover block in one of two layouts, chosen from the EditionView variant: a
 * portrait column with the image above the text, or a landscape row with text on the left and
 * image on the right. Both layouts use one shared text column for the date, headline and optional
 * introduction, passing it a different headline type scale. Both also build the image URL from the
 * screen width in dp and the display density through ImageUrlResizer, wrap it in
 * CachedImageRequest and hand the request to AsyncImage. The landscape layout divides its widths
 * by edition.size.
 */
package ui.collection.containers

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import app.compose.content.CachedImageRequest
import app.compose.content.withTint
import app.math.ImageUrlResizer
import app.snackbar.ItemInfo
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.Tier1One
import app.typography.Tier1Three
import app.typography.Tier3Seven
import app.typography.Tier3Six
import app.typography.TypeScaleBase
import app.ui.text2.LiskovText
import coil3.compose.AsyncImage
import com.priraro.lamarr.R

/**
 * Public entry point: PortraitExpanded goes to the portrait layout, and both landscape variants go
 * to the landscape layout, which also receives the variant so it can size and align the image per
 * variant.
 */
@Composable
fun EditionCollectionCover(
    variant: EditionView,
    edition: CollectionEdition,
    imageUrl: String,
    datePublished: String,
    headline: String,
    introduction: String,
    modifier: Modifier = Modifier
) {
    // Any EditionView value not listed falls into the empty else branch, so the call emits nothing
    // at all.
    when (variant) {
        EditionView.PortraitExpanded -> EditionCoverPortrait(imageUrl, datePublished, headline, introduction, modifier)
        EditionView.LandscapeExpanded,
        EditionView.LandscapeMedium -> {
            EditionCoverLandscape(
                edition,
                imageUrl,
                datePublished,
                headline,
                introduction,
                variant,
                modifier
            )
        }
        else -> {}
    }
}

/**
 * Preview of the expanded landscape layout with sample text; the trailing unnamed argument lands
 * in the variant parameter because the named arguments before it keep declaration order.
 */
@Preview
@Composable
private fun EditionCollectionCoverLandscapeExpandedPreview() {
    LiskovTheme {
        EditionCoverLandscape(
            edition = CollectionEdition.Freshwords,
            imageUrl = "",
            datePublished = "SEPTEMBER 25TH 2024",
            headline = "Worlds apart",
            introduction = "The American-led financial order is giving way " +
                    "to a more divided one", EditionView.LandscapeExpanded
        )
    }
}

/**
 * Same sample data as the expanded preview, but the medium variant lets the image take its whole
 * half of the row instead of a computed fixed width.
 */
@Preview
@Composable
private fun EditionCollectionCoverLandscapeMediumPreview() {
    LiskovTheme {
        EditionCoverLandscape(
            edition = CollectionEdition.Freshwords,
            imageUrl = "",
            datePublished = "SEPTEMBER 25TH 2024",
            headline = "Worlds apart",
            introduction = "The American-led financial order is giving way " +
                    "to a more divided one", EditionView.LandscapeMedium
        )
    }
}

/**
 * Preview of the portrait layout, which takes no edition or variant.
 */
@Preview
@Composable
private fun EditionCollectionCoverPortraitPreview() {
    LiskovTheme {
        EditionCoverPortrait(
            imageUrl = "",
            datePublished = "SEPTEMBER 25TH 2024",
            headline = "Worlds apart",
            introduction = "The American-led financial order is giving way " +
                    "to a more divided one"
        )
    }
}

/**
 * Shared text column. The date, headline and trailing gap are always drawn, the headline is capped
 * at three lines, and the caller picks the headline scale (Tier3Seven for landscape, Tier3Six for
 * portrait).
 */
@Composable
private fun EditionCollectionCoverText(
    datePublished: String,
    headline: String,
    introduction: String,
    headlineStyle: TypeScaleBase,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        LiskovText(
            text = AnnotatedString(datePublished),
            typeScale = Tier1One,
            font = AppTypography.primarySansSc.label,
            color = AppTheme.colors.palette.dateText,
        )
        Spacer(Modifier.height(AppTheme.dimen.layout.spacing.small))

        LiskovText(
            text = AnnotatedString(headline),
            typeScale = headlineStyle,
            font = AppTypography.primarySansLf.headline,
            color = AppTheme.colors.palette.bodyText,
            maxLines = 3,
        )

        // An empty introduction skips both its text and the medium gap above it, so no stray space
        // is left under the headline.
        if (introduction.isNotEmpty()) {
            Spacer(Modifier.height(AppTheme.dimen.layout.spacing.medium))
            LiskovText(
                text = AnnotatedString(introduction),
                typeScale = Tier1Three,
                font = AppTypography.primarySerifOsf.body,
                color = AppTheme.colors.palette.bodyText,
            )
        }
        // This bottom gap is drawn even without an introduction; with centred arrangement the
        // whole column, gap included, is centred, so the visible text sits slightly above the
        // middle.
        Spacer(Modifier.height(AppTheme.dimen.layout.spacing.extraLarge))
    }
}

/**
 * Landscape layout: text and image each get half the row, and the variant decides whether the
 * image fills its half or keeps a fixed width at the right edge.
 */
@Composable
private fun EditionCoverLandscape(
    edition: CollectionEdition,
    imageUrl: String, datePublished: String, headline: String, introduction: String,
    variant: EditionView, modifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier = modifier
            .wrapContentSize()
            .background(AppTheme.colors.palette.coverBackground)
            .padding(AppTheme.dimen.layout.spacing.extraLarge)
    ) {
        // Width used only for the expanded image: with a maxWidth of 800dp, an extraLarge of 24dp
        // and an edition.size of 2, this gives (800 − 24 − 24) / 2 = 376dp.
        val textWidth = (this.maxWidth - AppTheme.dimen.layout.spacing.extraLarge -
                AppTheme.dimen.layout.spacing.extraLarge) / edition.size
        val placeholderImage = R.drawable.img_placeholder

        Row(
            modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Unlike textWidth, the width used for the image URL comes from the whole screen width
            // in dp, not from this box's constraints.
            val width = LocalConfiguration.current.screenWidthDp
            val density = LocalDensity.current
            // With a 1280dp screen and an edition.size of 2, 640 is passed along with the density
            // to ImageUrlResizer to build the URL of the requested image.
            val dpWidth = width / edition.size
            val internalImage = ImageUrlResizer.resizeImageUrl(imageUrl, dpWidth, density.density)
            // The text's weight of 1 matches the image row's weight of 1, so the two split the
            // width left after the spacer into equal parts.
            EditionCollectionCoverText(
                datePublished, headline, introduction,
                Tier3Seven, Modifier.weight(1f, fill = true)
            )
            Spacer(Modifier.width(AppTheme.dimen.layout.spacing.extraLarge))
            Row(
                modifier = Modifier.wrapContentHeight()
                    .weight(1f, fill = true),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // To right align if it's expanded
                if (variant == EditionView.LandscapeExpanded) {
                    // The weighted spacer takes all the space the fixed-width image leaves,
                    // pushing the image against the right edge of its half.
                    Spacer(Modifier.weight(1f, fill = true))
                }
                // ItemInfo receives the resized URL and the same placeholder drawable three times;
                // CachedImageRequest passes the resulting request into the AsyncImage lambda.
                CachedImageRequest(
                    ItemInfo(
                        internalImage,
                        placeholderImage,
                        placeholderImage,
                        placeholderImage
                    )
                ) { request ->
                    AsyncImage(
                        modifier = when (variant) {
                            // In the medium layout the image fills the remaining row width, and
                            // aspectRatio(0.75f) then sets its height, e.g. a 300dp-wide image
                            // becomes 400dp tall.
                            EditionView.LandscapeMedium ->
                                Modifier.weight(1f, fill = true)
                            // In the expanded layout the image keeps the computed textWidth, and
                            // its height follows from the same 0.75 ratio.
                            EditionView.LandscapeExpanded ->
                                Modifier.width(textWidth)
                            else -> Modifier.weight(1f, fill = true)
                        }
                            .background(AppTheme.colors.palette.imageBackground)
                            .aspectRatio(0.75f)
                            .shadow(
                                elevation = AppTheme.dimen.layout.imageElevation,
                                ambientColor = AppTheme.colors.shadows.imageShadow,
                                spotColor = AppTheme.colors.shadows.imageShadow
                            ),
                        model = request,
                        contentScale = ContentScale.FillWidth,
                        placeholder = painterResource(id = R.drawable.img_placeholder).withTint(
                            AppTheme.colors.palette.placeholderTint.asComposeColorWithOpacity()
                        ),
                        error = painterResource(id = R.drawable.img_placeholder).withTint(
                            AppTheme.colors.palette.placeholderTint.asComposeColorWithOpacity()
                        ),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * Portrait layout: the image comes first at a 0.75 aspect ratio, then a large gap, then the shared
 * text column.
 */
@Composable
private fun EditionCoverPortrait(
    imageUrl: String, datePublished: String, headline: String, introduction: String,
    modifier: Modifier = Modifier
) {
    val placeholderImage = R.drawable.img_placeholder

    Column(
        modifier = modifier
            .background(AppTheme.colors.palette.coverBackground)
            .padding(AppTheme.dimen.layout.spacing.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The full screen width in dp, not divided by anything, is passed to ImageUrlResizer,
        // since the image spans the column.
        val width = LocalConfiguration.current.screenWidthDp
        val density = LocalDensity.current
        val internalImage = ImageUrlResizer.resizeImageUrl(imageUrl, width, density.density)
        // Only the model and the aspect ratio are set on this AsyncImage; the landscape layout's
        // tinted placeholder, error painters, background and shadow are not applied here.
        CachedImageRequest(
            ItemInfo(
                internalImage,
                placeholderImage,
                placeholderImage,
                placeholderImage
            )
        ) { request ->
            AsyncImage(
                modifier = Modifier.aspectRatio(0.75f),
                model = request,
                contentDescription = null,
            )
        }
        Spacer(Modifier.height(AppTheme.dimen.layout.spacing.large))
        // The text column gets its default modifier, so it sizes to its content below the image.
        EditionCollectionCoverText(
            datePublished = datePublished,
            headline = headline,
            introduction = introduction,
            Tier3Six
        )
    }
}
