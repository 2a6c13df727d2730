/*
 * Loads a remote article card image at the width it is laid out at, and shows a local placeholder
 * drawable while it loads or if it fails. Each public composable keeps the measured pixel width in
 * saveable state. That width starts as null, so the first request uses an empty URL. Once
 * onGloballyPositioned stores the width, recomposition passes it to the resizer and
 * CachedImageRequest issues a new request. ArticleCardImage picks its placeholder from an
 * ImageRatio, while the float-ratio variant fixes the height and always uses the inverse
 * placeholder.
 */
package app.audio.teaser

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import app.media4.ImageResizer as ImageUrlResizer
import imagestate.ImageRequestArgs
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import app.ui.helper.CachedImageRequest
import ratio.ImageRatio
import com.priraro.lamarr.R

@Composable
public fun ArticleCardImage(
    imageUrl: String,
    placeholderAspectRatio: ImageRatio,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
) {
    // Measured width of the image in pixels, null until the first layout pass
    val containerWidth = rememberSaveable { mutableStateOf<Int?>(null) }
    // Reading the value during composition makes this composable recompose when the measured width
    // is stored.
    val widthPx = containerWidth.component1()
    // This setter is only called from the layout callback, never during composition.
    val setWidth = containerWidth.component2()
    val density = LocalDensity.current.density
    // Without a width the resizer is skipped, and orEmpty below turns null into an empty URL, so
    // the placeholder slots show until layout reports a width.
    val resizedUrl = if (widthPx != null) {
        // Width and density both feed the resizer, so a change in either on recomposition produces
        // a new URL and a new request.
        ImageUrlResizer.resizeImageUrl(
            imageUrl = imageUrl,
            desiredWidth = widthPx,
            deviceScaleRate = density,
            Int.MAX_VALUE,
        )
    } else {
        null
    }

    // The when has no else branch, so adding a value to ImageRatio requires a new branch here; for
    // example RATIO_9_16 selects the 9:16 drawable.
    val placeholderRes = when (placeholderAspectRatio) {
        ImageRatio.RATIO_16_9 -> R.drawable.image_placeholder
        ImageRatio.RATIO_9_16 -> R.drawable.image_placeholder_9_16_ratio
        ImageRatio.RATIO_1_1 -> R.drawable.image_placeholder_1_1_ratio
    }
    CachedImageRequest(
        uiState = ImageRequestArgs(url = resizedUrl.orEmpty()),
    ) { request ->
        SubcomposeAsyncImage(
            model = request,
            modifier = modifier
                .onGloballyPositioned { coordinates ->
                    setWidth.invoke(coordinates.size.width)
                }
                .fillMaxWidth(),
            contentDescription = null,
            loading = { ArticleCardImageFallback(placeholderRes) },
            error = { ArticleCardImageFallback(placeholderRes) },
            success = {
                SubcomposeAsyncImageContent(
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = contentScale,
                )
            },
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
public fun ArticleCardImageWithAspectRatio(
    imageUrl: String,
    aspectRatio: Float,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
) {
    // Measured width of the image in pixels, null until the first layout pass
    val containerWidth = rememberSaveable { mutableStateOf<Int?>(null) }
    val widthPx = containerWidth.component1()
    val setWidth = containerWidth.component2()
    val density = LocalDensity.current.density
    val resizedUrl = if (widthPx != null) {
        ImageUrlResizer.resizeImageUrl(
            imageUrl = imageUrl,
            desiredWidth = widthPx,
            deviceScaleRate = density,
            Int.MAX_VALUE,
        )
    } else {
        null
    }

    CachedImageRequest(
        uiState = ImageRequestArgs(url = resizedUrl.orEmpty()),
    ) { request ->
        SubcomposeAsyncImage(
            model = request,
            modifier = modifier
                .onGloballyPositioned { coordinates ->
                    setWidth.invoke(coordinates.size.width)
                }
                .fillMaxWidth()
                .aspectRatio(
                    ratio = aspectRatio,
                    matchHeightConstraintsFirst = false,
                ),
            contentDescription = null,
            loading = { ArticleCardImageFallback(R.drawable.img_placeholder_inverse) },
            error = { ArticleCardImageFallback(R.drawable.img_placeholder_inverse) },
            success = {
                SubcomposeAsyncImageContent(
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = contentScale,
                )
            },
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Both the loading and error slots use this, so the placeholder fills the card width and is
 * cropped the same way as a loaded image.
 */
@Composable
private fun ArticleCardImageFallback(@DrawableRes fallbackImageId: Int) {
    Image(
        painter = painterResource(fallbackImageId),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Calls ArticleCardImage with a sample URL and the 1:1 ratio, which selects the square
 * placeholder.
 */
@Composable
private fun ArticleCardImageOneOnePreview() {
    ArticleCardImage(
        imageUrl = "xyz",
        placeholderAspectRatio = ImageRatio.RATIO_1_1,
    )
}

/**
 * The same call with RATIO_16_9, which selects the default placeholder drawable.
 */
@Composable
private fun ArticleCardImageSixteenNinePreview() {
    ArticleCardImage(
        imageUrl = "xyz",
        placeholderAspectRatio = ImageRatio.RATIO_16_9,
    )
}
