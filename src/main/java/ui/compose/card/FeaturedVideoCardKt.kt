/*
 * Shows a featured-video teaser card, plus loading and error states that take up the same space.
 * FeaturedVideoCard reads the window width class from the current configuration. Compact windows
 * get a tall portrait card, and Medium and Expanded windows get a wide landscape band. Both
 * layouts share private pieces for the thumbnail, the first tag, and the title-and-duration block.
 * The loading and error composables use the same 0.6666 and 2.2857 width-to-height ratios for each
 * class, so switching between states keeps the slot's size.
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow

import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent

import com.priraro.lamarr.R

import designsystem.icon.PlayFilledIcon

import app.ui.helper.CachedImageRequest
import app.ui.helper.shimmerEffect
import androidx.compose.foundation.clickable
import app.model.article.FeaturedVideoData
import app.error.ContentType as ErrorSource
import app.errors.ErrorViewState
import app.errors.toErrorState
import imagestate.ImageRequestArgs
import app.preview.LiskovLightDarkPreview
import errorcode.errorCodeOf
import app.ui.theme.AppTypography as LiskovFontFamilies
import app.ui.theme.AppTheme as LiskovThemeAccessor
import app.ui.theme.LiskovThemePreview
import app.theme.sizeClass
import app.theme.windowSizeClassOf
import app.typography.Tier1One
import app.typography.Tier3Five
import app.typography.Tier3Four
import app.typography.TypeScaleBase
import app.ui.text2.LiskovText
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.media4.ImageResizer

/**
 * Picks the layout from the window width class. The caller's modifier and the test tag go to
 * whichever variant is chosen, so sizing and test lookup act the same in both.
 */
@Composable
fun FeaturedVideoCard(
    videoTeaser: FeaturedVideoData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val configuration = LocalConfiguration.current
    val windowSizeClass = configuration.windowSizeClassOf().sizeClass
    // The tag is added once, before branching, so each variant gets it through its own modifier
    // parameter and does not set it itself.
    val tagModifier = modifier.testTag("video-home-featured")

    when (windowSizeClass) {
        WindowWidthSizeClass.Compact -> FeaturedVideoCardPortrait(
            videoTeaser,
            onClick,
            tagModifier
        )

        WindowWidthSizeClass.Medium,
        WindowWidthSizeClass.Expanded -> FeaturedVideoCardLandscape(
            videoTeaser,
            onClick,
            tagModifier
        )
    }
}

/**
 * Draws a wide band whose height comes from its width. For example, 800 px wide gives about 800 /
 * 2.2857 ≈ 350 px tall. A 2:3 thumbnail fills that height on the left, and the tag and metadata
 * column sits to its right.
 */
@Composable
fun FeaturedVideoCardLandscape(
    videoTeaser: FeaturedVideoData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val paddings = LiskovThemeAccessor.dimen.paddings
    // The clickable sits on the outermost column, so the thumbnail, the text and the padding
    // around them form a single tap target.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(ratio = 2.2857f, matchHeightConstraintsFirst = false)
            .background(
                color = LiskovThemeAccessor.colors.onBackgroundTinted.primary,
                shape = RectangleShape
            )
            .clickable(onClick = onClick)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = paddings.large),
        ) {
            // Height comes first and width follows from the ratio. With the 350 px band above, the
            // thumbnail box is about 350 × 0.6666 ≈ 233 px wide.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(ratio = 0.6666f, matchHeightConstraintsFirst = false)
            ) {
                FeaturedVideoImage(
                    imageUrl = videoTeaser.thumbnailUrl.orEmpty(),
                    modifier = Modifier
                        .fillMaxHeight()
                )
            }

            Spacer(Modifier.width(paddings.larger))

            // The text column is centered vertically in the row, so short titles float beside the
            // thumbnail's middle instead of sticking to the top.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
            ) {
                // Only the first tag is shown. An empty tag list gives an empty string, which
                // leaves a blank label line rather than removing it.
                FeaturedVideoTag(videoTeaser.tags.firstOrNull().orEmpty())
                Spacer(Modifier.height(height = LiskovThemeAccessor.dimen.spaces.base.small))
                FeaturedVideoMetadata(
                    title = videoTeaser.title,
                    titleScale = Tier3Five,
                    subtitle = videoTeaser.duration
                )
            }
        }
    }
}

/**
 * Draws a tall 2:3 card, for example 360 px wide by about 540 px tall. The thumbnail fills the
 * width, and a column pinned to the bottom edge lays the tag and metadata over the lower part of
 * the image.
 */
@Composable
fun FeaturedVideoCardPortrait(
    videoTeaser: FeaturedVideoData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val paddings = LiskovThemeAccessor.dimen.paddings
    val spaces = LiskovThemeAccessor.dimen.spaces.base
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(ratio = 0.6666f, matchHeightConstraintsFirst = false)
            .background(
                color = LiskovThemeAccessor.colors.onBackgroundTinted.primary,
                shape = RectangleShape
            )
            .clickable(onClick = onClick)
    ) {
        // The image is placed first in the Box, so the bottom column that follows is drawn on top
        // of it.
        FeaturedVideoImage(
            imageUrl = videoTeaser.thumbnailUrl.orEmpty(),
            modifier = Modifier.fillMaxWidth()
        )

        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.BottomCenter)
        ) {
            // The brush is fully transparent at the top and reaches the tinted gradient color at
            // 95% of the strip's height. This fades the picture into the solid metadata block
            // below.
            val imageOverlayGradient = Brush.verticalGradient(
                0.00f to Color.Transparent,
                0.95f to LiskovThemeAccessor.colors.onBackgroundTinted.gradient
            )

            // The strip's height is fixed by minHeightVideoBlurPadding. The tag is aligned to the
            // strip's bottom edge, so it sits just above the metadata block.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(brush = imageOverlayGradient)
                    .height(height = paddings.minHeightVideoBlurPadding)
            ) {
                FeaturedVideoTag(
                    tagText = videoTeaser.tags.firstOrNull().orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(alignment = Alignment.BottomStart)
                        .padding(horizontal = spaces.extraLarge)
                )
            }

            // This block has the same solid color as the card, so the title and duration are read
            // against a plain background and not the image.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = LiskovThemeAccessor.colors.onBackgroundTinted.primary,
                        shape = RectangleShape
                    )
            ) {
                // The three padding calls add up: a small space on top, and extraLarge at the
                // bottom and on both sides.
                FeaturedVideoMetadata(
                    title = videoTeaser.title,
                    titleScale = Tier3Four,
                    subtitle = videoTeaser.duration,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spaces.small)
                        .padding(bottom = spaces.extraLarge)
                        .padding(horizontal = spaces.extraLarge)
                        .align(alignment = Alignment.BottomCenter)
                )
            }
        }
    }
}

/**
 * Loads the thumbnail at a size that matches its laid-out width. The first layout pass reports the
 * width in pixels. That width, together with the screen density, is passed to ImageResizer to
 * build the URL that is actually requested.
 */
@Composable
private fun FeaturedVideoImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    // Width of the laid-out image in pixels, used to request a resized image
    val (imageWidth, setImageWidth) = rememberSaveable { mutableStateOf<Int?>(null) }
    val density = LocalDensity.current.density

    // Until a width has been recorded, there is no resized URL and an empty URL is passed on.
    // Because the width is kept with rememberSaveable, a recreated screen builds the resized URL
    // on its first pass.
    val resizedImageUrl = if (imageWidth != null) {
        ImageResizer.resizeImageUrl(imageUrl, imageWidth, density, Int.MAX_VALUE)
    } else {
        null
    }

    // onGloballyPositioned runs after every layout and stores the width each time. Storing an
    // equal value causes no recomposition. A changed width produces a new URL and a new request.
    // Both the loading and the error slots show the same placeholder.
    CachedImageRequest(
        uiState = ImageRequestArgs(
            url = resizedImageUrl.orEmpty()
        )
    ) { imageRequest ->
        SubcomposeAsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = modifier
                .onGloballyPositioned { coordinates ->
                    setImageWidth(coordinates.size.width)
                },
            loading = { FeaturedVideoImageFallback() },
            success = { SubcomposeAsyncImageContent() },
            error = { FeaturedVideoImageFallback() },
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Shows a bundled 9:16 placeholder scaled to the full available width. It is used while the image
 * loads and when the load fails.
 */
@Composable
private fun FeaturedVideoImageFallback(
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(R.drawable.image_placeholder_9_16_ratio),
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}

/**
 * Shows one line of tag text and cuts off extra text with an ellipsis. The wrapping Column takes
 * the caller's modifier, so fill, alignment and padding apply to the wrapper, and the text only
 * adds its own small start inset.
 */
@Composable
private fun FeaturedVideoTag(
    tagText: String,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        LiskovText(
            text = AnnotatedString(tagText),
            typeScale = Tier1One,
            modifier = Modifier.padding(start = LiskovThemeAccessor.dimen.spaces.base.extraSmall),
            color = LiskovThemeAccessor.colors.onBackgroundTinted.secondary,
            style = LiskovFontFamilies.primarySansSc.label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Stacks the title above a row with a play icon and the subtitle. The caller sets the title's type
 * scale: Tier3Five in landscape and Tier3Four in portrait.
 */
@Composable
private fun FeaturedVideoMetadata(
    title: String,
    titleScale: TypeScaleBase,
    subtitle: String,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
    ) {
        // weight with fill = false means the title is measured after the spacer and the icon row.
        // It takes at most its natural height. When space is tight it gets only what is left and
        // is cut off with an ellipsis, so the duration row is never pushed out.
        LiskovText(
            text = AnnotatedString(title),
            typeScale = titleScale,
            modifier = Modifier
                .padding(start = LiskovThemeAccessor.dimen.spaces.base.extraSmall)
                .weight(weight = 1.0f, fill = false),
            color = LiskovThemeAccessor.colors.onBackgroundTinted.title,
            style = LiskovFontFamilies.primarySerifLf.heading,
            overflow = TextOverflow.Ellipsis
        )

        Spacer(Modifier.height(height = LiskovThemeAccessor.dimen.spaces.base.large))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The icon's semantics are cleared, so accessibility services skip it and announce
            // only the subtitle.
            PlayFilledIcon(
                modifier = Modifier
                    .clearAndSetSemantics {}
                    .size(LiskovThemeAccessor.dimen.paddings.smallIcon),
                tint = LiskovThemeAccessor.colors.onBackgroundTinted.secondary
            )

            Spacer(Modifier.width(LiskovThemeAccessor.dimen.spaces.base.medium))

            LiskovText(
                text = AnnotatedString(subtitle),
                typeScale = Tier1One,
                modifier = Modifier.semantics {
                    // The subtitle is set as its own content description, so it is announced as
                    // written.
                    contentDescription = subtitle
                },
                color = LiskovThemeAccessor.colors.onBackgroundTinted.secondary,
                style = LiskovFontFamilies.primarySansLf.body
            )
        }
    }
}

/**
 * Shows a shimmer box with the card's ratio for the current width class: 0.6666 for Compact and
 * 2.2857 for any other class. The placeholder fills the same space the loaded card will take.
 */
@Composable
fun FeaturedVideoLoading(modifier: Modifier = Modifier) {
    val configuration = LocalConfiguration.current
    val aspectRatio = when (configuration.windowSizeClassOf().sizeClass) {
        WindowWidthSizeClass.Compact -> 0.6666f
        else -> 2.2857f
    }

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio = aspectRatio, matchHeightConstraintsFirst = false)
                .shimmerEffect(
                    backgroundColor = LiskovThemeAccessor.colors.elements.uiDataLightContrast
                )
        )
    }
}

/**
 * Maps the throwable to a view state. NoInternet gets its own message. Every other state gets the
 * generic message, with an error code built from the throwable for the VIDEO_COLLECTION screen
 * passed in as its argument. Both offer the same retry callback.
 */
@Composable
fun FeaturedVideoError(
    throwable: Throwable,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val configuration = LocalConfiguration.current
    val aspectRatio = when (configuration.windowSizeClassOf().sizeClass) {
        WindowWidthSizeClass.Compact -> 0.6666f
        else -> 2.2857f
    }
    val errorState = throwable.toErrorState()
    val errorId = errorCodeOf(throwable)
        .forScreen(ErrorSource.VIDEO_COLLECTION)
        .build()

    // The message area is given the card's ratio for the current class, so a failed load keeps the
    // same footprint as the card.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(ratio = aspectRatio, matchHeightConstraintsFirst = false)
    ) {
        when (errorState) {
            ErrorViewState.NoInternet -> ErrorMessageNoInternet(
                messageRes = R.string.error_content_message_no_internet,
                onRetryClick = onRetryClick
            )

            else -> ErrorMessageGeneric(
                messageRes = R.string.error_content_message_generic,
                messageArg = errorId,
                onRetryClick = onRetryClick
            )
        }
    }
}

/**
 * Previews the loading shimmer inside the preview theme.
 */
@LiskovLightDarkPreview
@Composable
fun FeaturedVideoCardPreview() {
    LiskovThemePreview(content = { FeaturedVideoLoading() })
}

/**
 * Previews the error state for the given throwable. Retry does nothing here.
 */
@LiskovLightDarkPreview
@Composable
fun FeaturedVideoErrorPreview(throwable: Throwable) {
    LiskovThemePreview(content = {
        FeaturedVideoError(throwable = throwable, onRetryClick = {})
    })
}
