/*
 * Draws a teaser image in one of two shapes, landscape or square, chosen by an ImageAspect value.
 * TeaserImage picks the shape-specific layout. Each layout measures its width with
 * BoxWithConstraints and passes that width and the screen density to TeaserAsyncImage.
 * TeaserAsyncImage asks ImageResizer for a sized URL and loads it through CachedImageRequest and
 * AsyncImage. A null or blank URL skips loading and draws a local placeholder drawable.
 */
package app.teaser

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import app.media4.ImageResizer
import app.ui.helper.CachedImageRequest
import app.ui.request.ImageRequestArgs
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview

import com.priraro.lamarr.R

import coil3.compose.AsyncImage

@Composable
private fun TeaserAsyncImage(
    url: String?,
    width: Int,
    density: Float,
    placeholder: Painter,
    contentDescription: String?,
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
) {
    // A blank string counts as missing, so a URL of only spaces shows the placeholder and makes no
    // request. The width is in dp, and the density is passed separately.
    val resized = url
        ?.takeUnless { it.isBlank() }
        ?.let { ImageResizer.resizeImageUrl(it, width, density, Int.MAX_VALUE) }

    // This branch runs for a null URL, a blank URL, or a null result from the resizer.
    if (resized == null) {
        Image(
            painter = placeholder,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    } else {
        // Only the resized URL is set on the request arguments. The same painter serves as both
        // placeholder and error image, so a failed load looks the same as having no URL.
        CachedImageRequest(ImageRequestArgs(resized, null, null, null)) { request ->
            AsyncImage(
                model = request,
                contentDescription = contentDescription,
                modifier = modifier,
                placeholder = placeholder,
                error = placeholder,
                contentScale = contentScale
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TeaserImageLandscapePreview() {
    LiskovThemePreview {
        // Both previews pass a null URL, so they only ever show the placeholder drawable.
        TeaserImage(url = null, variant = ImageAspect.LANDSCAPE)
    }
}

@Preview(showBackground = true)
@Composable
private fun TeaserImageSquarePreview() {
    LiskovThemePreview {
        TeaserImage(url = null, variant = ImageAspect.SQUARE)
    }
}

@Composable
fun TeaserImage(
    url: String?,
    variant: ImageAspect,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.backgrounds.image,
    contentScale: ContentScale = ContentScale.d,
    contentDescription: String? = null,
) {
    // The caller's modifier sizes only this outer Box. Each child gets a fresh fillMaxSize
    // modifier, so the caller's modifier is not applied twice.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The color parameter reaches only the square variant. The landscape variant always paints
        // the theme's image background.
        when (variant) {
            ImageAspect.SQUARE ->
                TeaserSquareImage(url, color, contentDescription, modifier = Modifier.fillMaxSize())

            ImageAspect.LANDSCAPE ->
                TeaserLandscapeImage(url, contentDescription, contentScale, modifier = Modifier.fillMaxSize())
        }
    }
}

@Composable
private fun TeaserLandscapeImage(
    url: String?,
    contentDescription: String?,
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
) {
    val shape = RectangleShape
    val placeholderPainter = painterResource(id = R.drawable.image_placeholder)
    val density = LocalDensity.current.density
    // Height is width divided by 1.77, so a 360dp-wide slot is about 203dp tall.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.77f)
            .background(color = AppTheme.colors.backgrounds.image, shape = shape)
    ) {
        // The dp value is truncated, so 411.4dp becomes 411 before it goes to the resizer.
        val resolvedWidth = maxWidth.value.toInt()
        TeaserAsyncImage(
            url = url,
            width = resolvedWidth,
            density = density,
            placeholder = placeholderPainter,
            contentDescription = contentDescription,
            contentScale = contentScale,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun TeaserSquareImage(
    url: String?,
    color: Color,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    val shape = RectangleShape

    val placeholderPainter = painterResource(id = R.drawable.image_placeholder_1_1_ratio)
    val density = LocalDensity.current.density

    // The outer Box fills its area with the caller's color and centres the square inside it.
    Box(
        modifier = modifier.background(color = color, shape = shape),
        contentAlignment = Alignment.Center
    ) {
        // fillMaxHeight followed by aspectRatio(1.0f) makes the width equal to the height left
        // after vertical padding. So maxWidth below is the side of the square. Clipping comes
        // before the background, so the theme fill follows the rounded corners.
        BoxWithConstraints(
            modifier = Modifier
                .padding(vertical = AppTheme.dimen.spacing.values.teaserImageVertical)
                .fillMaxHeight()
                .aspectRatio(1.0f)
                .clip(RoundedCornerShape(AppTheme.dimen.corners.image))
                .background(color = AppTheme.colors.backgrounds.image, shape = shape)
        ) {
            val resolvedWidth = maxWidth.value.toInt()
            TeaserAsyncImage(
                url = url,
                width = resolvedWidth,
                density = density,
                placeholder = placeholderPainter,
                contentDescription = contentDescription,
                contentScale = ContentScale.a,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
