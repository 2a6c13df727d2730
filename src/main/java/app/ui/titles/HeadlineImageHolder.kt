/*
 * Shows a header image only when a non-empty image string is given, inside a column with optional
 * spacers above and below it. The box records its laid-out width in state, and that pixel width,
 * together with the screen density, goes to ImageResizer to build the URL. CachedImageRequest
 * turns that URL into the request that AsyncImage loads. AsyncImage's success and error callbacks
 * set a flag that turns off clicks after a failed load. A tap passes the original, unresized image
 * string to onImageClick.
 */
package app.ui.titles

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage
import com.priraro.lamarr.R
import androidx.compose.ui.graphics.ColorFilter
import app.layout.VerticalSpacer
import app.ui.helper.CachedImageRequest
import app.compose.content.tintedPainter
import imagestate.ImageRequestArgs
import app.media4.ImageResizer
import app.typography.ButtonSpacing
import app.textscale.TextScale
import app.theme.Dimens
import app.theme.LiskovThemeTokens

/**
 * Displays an article header image.
 */
@Composable
fun HeadlineImage(
    modifier: Modifier = Modifier,
    image: String? = null,
    aspectRatio: Float? = 1f,
    showTopSpacer: Boolean = true,
    showSpacer: Boolean = true,
    textScale: TextScale = TextScale.Default,
    onImageClick: (String) -> Unit = {}
) {
    // Null until the first layout pass, so the first composition hands a null URL to
    // ImageRequestArgs; rememberSaveable keeps the last measured width across saved-state restore.
    val (imageWidth, setImageWidth) = rememberSaveable { mutableStateOf<Int?>(null) }
    // Held with plain remember, so it starts false again after recreation; a later successful load
    // also clears it.
    val imageLoadFailed = remember { mutableStateOf(false) }

    // A null or empty string renders nothing, not even the spacers.
    if (!image.isNullOrEmpty()) {
        // A null ratio falls back to square, and the same ratio sizes both the box and the image
        // so they stay the same shape.
        val ratio = aspectRatio ?: 1f
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (showTopSpacer) {
                VerticalSpacer(Modifier, Dimens.imageTopSpacing)
            }

            Box(
                modifier = Modifier
                    .background(
                        color = LiskovThemeTokens.colors.surface.imageBackground,
                        shape = RectangleShape
                    )
                    .aspectRatio(ratio)
                    .onGloballyPositioned {
                        // This runs on each layout pass. A changed width, for example after
                        // rotation, recomputes the resized URL below with the new value.
                        setImageWidth(it.size.width)
                    }
                    .testTag("article-header-image")
                    .clickable(
                        enabled = !imageLoadFailed.value,
                        onClick = {
                            onImageClick(
                                image
                            )
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The density is passed to the resizer along with the measured pixel width and
                // Int.MAX_VALUE as the last argument.
                val density = LocalDensity.current.density
                // The image URL is only resized once the laid out width is known
                val resizedUrl = imageWidth?.let { ImageResizer.resizeImageUrl(image, it, density, Int.MAX_VALUE) }
                // The placeholder and error painters use the same tinted drawable, so a failed
                // load looks like one still loading; only the disabled click tells them apart.
                CachedImageRequest(ImageRequestArgs(resizedUrl)) { request ->
                    AsyncImage(
                        model = request,
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(ratio),
                        placeholder = tintedPainter(
                            painterResource(R.drawable.img_placeholder),
                            ColorFilter.tint(LiskovThemeTokens.colors.surface.imagePlaceholder)
                        ),
                        error = tintedPainter(
                            painterResource(R.drawable.img_placeholder),
                            ColorFilter.tint(LiskovThemeTokens.colors.surface.imagePlaceholder)
                        ),
                        onSuccess = { imageLoadFailed.value = false },
                        onError = { imageLoadFailed.value = true },
                        contentScale = ContentScale.FillWidth
                    )
                }
            }

            // The bottom gap is a quarter of the paragraph spacing for the given text scale; a
            // spacing of 16 gives 4.
            if (showSpacer) {
                Spacer(
                    modifier = Modifier.height(ButtonSpacing(textScale).paragraphSpacing * 0.25f)
                )
            }
        }
    }
}
