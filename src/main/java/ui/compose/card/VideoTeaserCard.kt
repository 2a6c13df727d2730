/*
 * Composables for a portrait video carousel: an error card with a retry button, a loading card
 * with a spinner, and a teaser card that shows a thumbnail under a bottom overlay holding a play
 * icon and the title. The teaser card hands its picture to VideoTeaserImage, which learns its own
 * pixel width from layout, asks ImageResizer for a URL at that width and passes it through
 * CachedImageRequest to Coil's SubcomposeAsyncImage. While loading and on error, Coil shows
 * VideoTeaserImageFallback, a placeholder drawable with a bottom gradient. Each card has a preview
 * wrapped in LiskovTheme.
 */
package ui.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

import com.priraro.lamarr.R

import app.compose.text.BaseStyledTextButton
import app.ui.helper.CachedImageRequest
import app.model.article.FeaturedVideoData
import app.media4.ImageResizer
import imagestate.ImageRequestArgs
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.Tier1One
import app.typography.Tier1Two
import app.typography.Tier3Two
import app.ui.text2.LiskovText
import designsystem.icon.PlayRoundedIcon
import designsystem.icon.WarningIcon
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent

/**
 * Uses the same videoCard.width and 0.5625 ratio as VideoTeaserCard, so an error card in the
 * carousel takes the same space as a teaser; onRetryClick is passed unchanged to the button.
 */
@Composable
fun VideoErrorCard(title: String, message: String, modifier: Modifier = Modifier, onRetryClick: () -> Unit) {
    Box(
        modifier = modifier
            .width(width = AppTheme.dimen.videoCard.width)
            // 9:16 portrait card
            .aspectRatio(ratio = 0.5625f)
            .background(color = AppTheme.colors.base.cardBackground, shape = RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(all = AppTheme.dimen.layout.spacing.contentPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Semantics are cleared so screen readers skip the icon; the title and message texts
            // carry the meaning.
            WarningIcon(
                modifier = Modifier.clearAndSetSemantics {},
                tint = AppTheme.colors.status.warning,
            )

            Spacer(modifier = Modifier.height(height = AppDimens.iconSpacing))

            LiskovText(
                text = AnnotatedString(title),
                typeScale = Tier3Two,
                style = AppTypography.primarySansLf.heading,
                color = AppTheme.colors.base.text,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(height = AppDimens.textSpacing))

            LiskovText(
                text = AnnotatedString(message),
                typeScale = Tier1Two,
                style = AppTypography.primarySansLf.body,
                color = AppTheme.colors.base.text,
                textAlign = TextAlign.Center,
            )

            // The button label comes from the error_component_action string resource, so it
            // follows the device locale.
            BaseStyledTextButton(
                onClick = onRetryClick,
            ) {
                LiskovText(
                    text = AnnotatedString(stringResource(R.string.error_component_action)),
                    typeScale = Tier1One,
                    modifier = Modifier,
                    style = AppTypography.primarySansLf.label,
                )
            }
        }
    }
}

@Composable
internal fun VideoErrorCardPreview() = LiskovTheme {
    VideoErrorCard(
        title = "video_error_preview_title",
        message = "video_error_preview_message",
        onRetryClick = {},
    )
}

/**
 * Sized by its own loadingWidth and loadingHeight, not by the aspect ratio, so its footprint does
 * not follow the teaser card's shape.
 */
@Composable
fun VideoLoadingCard(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .width(width = AppTheme.dimen.videoCard.loadingWidth)
            .height(height = AppTheme.dimen.videoCard.loadingHeight),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = AppTheme.colors.base.progress)
    }
}

@Composable
internal fun VideoLoadingCardPreview() = LiskovTheme {
    VideoLoadingCard()
}

/**
 * The whole card is one ripple click target; index is used only in test tags, so each carousel
 * item's tags are distinct.
 */
@Composable
fun VideoTeaserCard(videoTeaser: FeaturedVideoData, onClick: () -> Unit, index: Int, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .testTag(tag = "video-carousel-item")
            .width(width = AppTheme.dimen.videoCard.width)
            // 9:16 portrait card
            .aspectRatio(ratio = 0.5625f)
            .clickableWithRipple(onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // A null thumbnailUrl becomes an empty string. This image is declared before the overlay,
        // so the overlay is drawn on top of it.
        VideoTeaserImage(imageUrl = videoTeaser.thumbnailUrl.orEmpty(), modifier = Modifier.fillMaxWidth())

        // The overlay has a fixed overlayHeight and is pinned to the bottom of the card; its row
        // is pinned to the overlay's bottom start.
        Box(
            modifier = Modifier.fillMaxWidth()
                .align(alignment = Alignment.BottomCenter)
                .height(height = AppTheme.dimen.videoCard.overlayHeight),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .align(alignment = Alignment.BottomStart)
                    .padding(all = AppTheme.dimen.layout.spacing.overlayPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Semantics are cleared because the title text below gives the item its spoken
                // description.
                PlayRoundedIcon(
                    tint = AppTheme.colors.overlay.content,
                    modifier = Modifier
                        .clearAndSetSemantics {}
                        .testTag("video-carousel-play-icon-for-video-$index"),
                )
                Spacer(modifier = Modifier.width(width = AppTheme.dimen.layout.spacing.iconTextSpacing))
                // contentDescription is set to the title, so screen readers read the title for
                // this item.
                LiskovText(
                    text = AnnotatedString(videoTeaser.title),
                    typeScale = Tier1One,
                    style = AppTypography.primarySansLf.label,
                    color = AppTheme.colors.overlay.content,
                    modifier = Modifier
                        .semantics { contentDescription = videoTeaser.title }
                        .testTag("video-carousel-play-duration-for-video-$index"),
                )
            }
        }
    }
}

@Composable
internal fun VideoTeaserCardPreview() = LiskovTheme {
    VideoTeaserCard(videoTeaser = FeaturedVideoData(title = "Video title", thumbnailUrl = "https://images.example/video-thumbnail.jpg"), onClick = {}, index = 0)
}

/**
 * On first composition width is null, so no resized URL exists and an empty URL is requested. Once
 * onGloballyPositioned reports the laid-out width, the state changes and recomposition builds the
 * resized URL. rememberSaveable keeps the width across recreation, so the resized URL is available
 * on the first frame after that.
 */
@Composable
private fun VideoTeaserImage(imageUrl: String, modifier: Modifier = Modifier) {
    // The rendered width is only known after layout; it is kept to request a resized image.
    val (width, updateWidth) = rememberSaveable { mutableStateOf<Int?>(null) }

    // This holds the Density scale factor (pixels per dp), which is passed as deviceScaleRate.
    val densityDpi = LocalDensity.current.density

    // w is in pixels from layout, for example 300 when the card is laid out 300 px wide, so
    // desiredWidth is 300. No URL is built until a width is known.
    val resizedPictureUrl = width?.let { w ->
        ImageResizer.resizeImageUrl(imageUrl = imageUrl, desiredWidth = w, deviceScaleRate = densityDpi, width = Int.MAX_VALUE)
    }

    // A null resized URL is turned into an empty string, so the request is still issued before
    // measurement.
    CachedImageRequest(
        uiState = ImageRequestArgs(
            url = resizedPictureUrl ?: "",
        ),
    ) {
        // FillHeight scales the picture to the box height, and the loading and error slots draw
        // the same placeholder.
        SubcomposeAsyncImage(
            model = it,
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = modifier.onGloballyPositioned {
                // This runs on every placement. Writing the same Int again does not trigger
                // recomposition, because mutableStateOf treats equal values as no change.
                updateWidth(it.size.width)
            },
            loading = { VideoTeaserImageFallback() },
            success = { SubcomposeAsyncImageContent() },
            error = { VideoTeaserImageFallback() },
        )
    }
}

/**
 * Draws the 9:16 placeholder, cropped to the full width. Across its bottom overlayHeight, the same
 * height as the teaser overlay, it draws a gradient from transparent to the overlay gradient
 * colour, so the white-on-image title area keeps a dark base.
 */
@Composable
private fun VideoTeaserImageFallback(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = R.drawable.image_placeholder_9_16_ratio),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth(),
        )
        Box(
            modifier = Modifier.fillMaxWidth()
                .align(alignment = Alignment.BottomCenter)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            AppTheme.colors.overlay.gradient,
                        ),
                    ),
                )
                .height(height = AppTheme.dimen.videoCard.overlayHeight),
        )
    }
}
