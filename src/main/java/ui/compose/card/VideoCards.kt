/*
 * Draws the cards of a video carousel: a fixed-size spinner while loading, a 9:16 error card with
 * a retry button, and a 9:16 teaser card with a thumbnail and a bottom bar showing a play icon and
 * the duration. The teaser thumbnail loads in two passes. VideoTeaserImage first lays out with no
 * usable URL and records its pixel height through onGloballyPositioned. That height and the screen
 * density then produce a resized URL. During loading or on error, VideoTeaserImageFallback draws a
 * placeholder with a gradient strip as tall as the teaser's bottom bar.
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
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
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
import androidx.compose.ui.tooling.preview.Preview

import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent

import com.priraro.lamarr.R

import button.BaseStyledTextButton
import icons.PlayRoundedIcon
import designsystem.icon.WarningIcon
import imagecache.CachedImageRequest
import imagerequest.ImageRequestArgs
import app.media4.ImageResizer
import interaction.bounceClickable
import app.model.article.FeaturedVideoData
import app.ui.text2.LiskovText
import textrole.BodyRole
import textrole.HeadingRole
import textrole.LabelRole
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

// Card layouts for video carousel components

@Composable
internal fun VideoLoadingCard(
    modifier: Modifier = Modifier
) {
    // Width and height both come from theme dimens rather than an aspect ratio, so this card's
    // size does not follow the other cards' 9:16 shape.
    Box(
        modifier = modifier
            .width(AppTheme.dimen.videoCard.loadingWidth)
            .height(AppTheme.dimen.videoCard.loadingHeight),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = AppTheme.colors.neutral.accent)
    }
}

/**
 * Uses the same width and 9:16 ratio as VideoTeaserCard, so height is width × 16 / 9; a 180dp
 * width gives 320dp. Title and message are shown as passed in, and the retry button only calls
 * onRetryClick, leaving the caller to decide what to reload.
 */
@Composable
internal fun VideoErrorCard(
    title: String,
    message: String,
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit
) {
    Box(
        modifier = modifier
            .width(AppTheme.dimen.videoCard.width)
            .aspectRatio(9f / 16f)
            .background(color = AppTheme.colors.neutral.surface, shape = RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(AppTheme.dimen.spacing.inset.cardPadding),
            verticalArrangement = Arrangement.d,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WarningIcon(
                // Hidden from accessibility services
                modifier = Modifier.clearAndSetSemantics { },
                tintColor = AppTheme.colors.status.warning
            )
            // Separates the warning icon from the title using a fixed dimen rather than a theme
            // spacing value.
            Spacer(modifier = Modifier.height(AppDimens.iconSpacing))
            LiskovText(
                text = AnnotatedString(title),
                role = HeadingRole,
                style = AppTypography.primarySansLf.heading,
                color = AppTheme.colors.neutral.onSurface,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(AppDimens.textSpacing))
            LiskovText(
                text = AnnotatedString(message),
                role = BodyRole,
                style = AppTypography.primarySansLf.body,
                color = AppTheme.colors.neutral.onSurface,
                textAlign = TextAlign.Center
            )

            // The retry label comes from a string resource, so it follows the app's locale rather
            // than the caller's strings.
            BaseStyledTextButton(
                onClick = onRetryClick,
                content = {
                    LiskovText(
                        text = AnnotatedString(stringResource(R.string.error_component_action)),
                        role = LabelRole,
                        style = AppTypography.primarySansLf.label
                    )
                }
            )
        }
    }
}

/**
 * Renders the error card with fixed sample text and a no-op retry inside LiskovTheme.
 */
@Preview
@Composable
fun VideoErrorCardPreview() {
    LiskovTheme {
        VideoErrorCard(
            title = "Video Unavailable",
            message = "An error occurred.",
            onRetryClick = {}
        )
    }
}

/**
 * Renders the loading card inside LiskovTheme.
 */
@Preview
@Composable
fun VideoLoadingCardPreview() {
    LiskovTheme {
        VideoLoadingCard()
    }
}

/**
 * The whole card is one click target through bounceClickable with a ripple. index is used only in
 * test tags, so item 2 gets "video-carousel-play-icon-for-video-2" and its matching duration tag.
 */
@Composable
internal fun VideoTeaserCard(
    videoTeaser: FeaturedVideoData,
    onClick: () -> Unit,
    index: Int,
    modifier: Modifier = Modifier
) {
    // Children stack in declaration order, so the bottom bar is drawn over the thumbnail. Because
    // of the 9:16 ratio, the card's height follows its theme width.
    Box(
        modifier = modifier
            .testTag("video-carousel-item")
            .width(AppTheme.dimen.videoCard.width)
            .aspectRatio(9f / 16f)
            .bounceClickable(indication = ripple(), onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        VideoTeaserImage(
            thumbnail = videoTeaser.thumbnailUrl,
            modifier = Modifier.fillMaxWidth()
        )

        // Bottom bar with play icon and duration only
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .height(AppTheme.dimen.videoCard.bottomBarHeight)
            ,
            contentAlignment = Alignment.TopStart
        ) {
            // The row sits at the bottom-start of the fixed-height bar, so the icon and duration
            // stay on the card's bottom edge whatever the bar's height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .padding(AppTheme.dimen.spacing.inset.barPadding),
                horizontalArrangement = Arrangement.b,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The play icon is removed from the accessibility tree but still carries a
                // per-index test tag, so only the duration is announced.
                val modifier1 = Modifier.clearAndSetSemantics { }
                PlayRoundedIcon(
                    modifier = modifier1.testTag("video-carousel-play-icon-for-video-$index"),
                    tintColor = AppTheme.colors.overlay.content
                )
                Spacer(modifier = Modifier.width(AppTheme.dimen.spacing.inset.iconLabelSpacing))
                // The duration string, for example "1:29", becomes the content description exactly
                // as given. mergeDescendants = false keeps it a node of its own.
                val modifier2 = Modifier.semantics(mergeDescendants = false) {
                    contentDescription = videoTeaser.duration
                }
                LiskovText(
                    text = AnnotatedString(videoTeaser.duration),
                    role = LabelRole,
                    modifier = modifier2.testTag("video-carousel-play-duration-for-video-$index"),
                    style = AppTypography.primarySansLf.label,
                    color = AppTheme.colors.overlay.content
                )
            }
        }
    }
}

/**
 * Only duration and thumbnailUrl affect what the card shows. The other FeaturedVideoData fields
 * are filled with empty or zero values.
 */
@Preview
@Composable
fun VideoTeaserCardPreview() {
    LiskovTheme {
        VideoTeaserCard(
            videoTeaser = FeaturedVideoData(
                duration = "1:29",
                thumbnailUrl = "https://images.example/video-thumbnail.jpg",
                id = "",
                index = 0,
                videoUrl = "",
                articleUrl = "",
                section = "",
                teaserTitle = "Iceland’s slide towards autocracy in pictures"
            ),
            onClick = {},
            index = 0
        )
    }
}

/**
 * Gets its height from its own layout, then asks for a thumbnail sized to it. Until the first
 * measurement, imageHeight is null, and the request model comes from orEmpty() instead of a
 * resized URL.
 */
@Composable
private fun VideoTeaserImage(
    thumbnail: String,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the measured height across recreation, so a restored card can build
    // the resized URL without waiting for another layout pass.
    val (imageHeight, setImageHeight) = rememberSaveable { mutableStateOf<Int?>(null) }
    // Density is the pixel-per-dp factor passed to the resizer with the pixel height. A 320dp
    // image at density 3.0 measures 960 pixels. The width argument is Int.MAX_VALUE, not a
    // measured value.
    val density = LocalDensity.current.density

    // Resized URL once the laid-out height is known, otherwise no image URL yet
    val resizedUrl = imageHeight?.let { height ->
        ImageResizer.resizeImageUrl(
            url = thumbnail,
            height = height,
            density = density,
            width = Int.MAX_VALUE,
        )
    }

    // orEmpty() turns the null URL from before measurement into a String so ImageRequestArgs
    // always receives one. Each new height makes a new request.
    val imageRequestArgs = ImageRequestArgs(model = resizedUrl.orEmpty())

    // The callback is remembered with setImageHeight as its key, so onGloballyPositioned keeps the
    // same lambda. Layout can report the same height many times. mutableStateOf ignores an equal
    // value, so only a real height change recomposes and builds a new URL.
    CachedImageRequest(
        requestArgs = imageRequestArgs
    ) { request ->
        val callback = remember(setImageHeight) {
            { coordinates: LayoutCoordinates ->
                setImageHeight(coordinates.size.height)
            }
        }
        // Loading and error both show the same placeholder, so a failed thumbnail looks like one
        // still loading. Only success draws the fetched image.
        SubcomposeAsyncImage(
            model = request,
            contentDescription = null,
            modifier = modifier
                .onGloballyPositioned(callback),
            loading = {
                VideoTeaserImageFallback()
            },
            success = {
                SubcomposeAsyncImageContent()
            },
            error = {
                VideoTeaserImageFallback()
            },
            contentScale = ContentScale.c
        )
    }
}

/**
 * Fills its parent and draws the placeholder at full width. It then adds a bottom gradient box
 * with the teaser bar's height, blending from Color.j into the overlay scrim. The play icon and
 * duration are not drawn here; VideoTeaserCard draws them over this.
 */
@Composable
private fun VideoTeaserImageFallback(
    modifier: Modifier = Modifier
) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = R.drawable.image_placeholder_9_16_ratio),
            contentDescription = null,
            contentScale = ContentScale.a,
            modifier = Modifier.fillMaxWidth()
        )

        // Bottom overlay gradient
        Box(
            modifier = Modifier.fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    brush = Brush.a(
                        listOf(
                            Color.j,
                            AppTheme.colors.overlay.scrim
                        )
                    )
                )
                .height(AppTheme.dimen.videoCard.bottomBarHeight)
        )
    }
}
