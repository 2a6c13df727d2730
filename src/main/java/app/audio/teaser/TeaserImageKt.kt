/*
 * Renders a teaser image in one of two layouts, selected by the CtaFragment variant. TeaserImage
 * picks either a full-width landscape frame or a square frame centred on a coloured band. Both
 * layouts measure their available width with BoxWithConstraints and pass it, together with the
 * screen density, to TeaserAsyncImage. TeaserAsyncImage asks the resizer for a matching URL and
 * loads it through CachedImageRequest and Coil's AsyncImage, showing a placeholder drawable while
 * loading and on error. The previews pass a null URL, so they show only the placeholder path.
 */
package app.audio.teaser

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
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.helper.CachedImageRequest
import imagestate.ImageRequestArgs as CachedImageSpec
import app.media4.ImageResizer as ImageUrlResizer
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import coil.compose.AsyncImage
import com.priraro.lamarr.R

/**
 * A null or blank URL skips the resizer and the request and falls through to a plain Image of the
 * placeholder. The same painter is used as both the loading placeholder and the error image, so a
 * failed load looks like an image that has not loaded yet. The width is in dp and the density is
 * passed separately to the resizer.
 */
@Composable
private fun TeaserAsyncImage(
  url: String?,
  width: Int,
  density: Float,
  placeholder: Painter,
  contentDescription: String?,
  contentScale: ContentScale,
  modifier: Modifier = Modifier,
): Unit {
  // Without a usable resized URL the placeholder painter is shown instead.
  url?.takeIf { it.isNotBlank() }
   ?.let { rawUrl ->
    ImageUrlResizer.resizeImageUrl(rawUrl, width, density, Int.MAX_VALUE)
  }
  ?.let { resolvedUrl ->
    CachedImageRequest(
      uiState = CachedImageSpec(resolvedUrl, null, null, null)
    ) { cachedRequest ->
      AsyncImage(
        model = cachedRequest,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        contentScale = contentScale,
      )
    }
  }
  ?: Image(
    modifier = modifier,
    painter = placeholder,
    contentDescription = contentDescription,
    contentScale = contentScale,
  )
}

@Composable
public fun TeaserImage(
  url: String?,
  variant: CtaFragment,
  modifier: Modifier = Modifier,
  color: Color = ThemeAccessor.colors.ui.background,
  contentScale: ContentScale = ContentScale.Crop,
  contentDescription: String? = null
): Unit = Box(
  modifier = modifier,
  contentAlignment = Alignment.Center
) {
  // SQUARE receives the background colour but not contentScale. LANDSCAPE receives contentScale
  // but not the colour. Each child fills the outer Box, which carries the caller's modifier.
  when(variant) {
    CtaFragment.SQUARE -> {
      TeaserSquareImage(
        url,
        color,
        contentDescription,
        modifier = Modifier.fillMaxSize()
      )
    }
    CtaFragment.LANDSCAPE -> {
      TeaserLandscapeImage(
        url,
        contentDescription,
        contentScale,
        modifier = Modifier.fillMaxSize()
      )
    }
  }
}

@Composable
private fun TeaserLandscapeImage(
  url: String?,
  contentDescription: String?,
  contentScale: ContentScale,
  modifier: Modifier = Modifier,
): Unit {
  val placeholder: Painter = painterResource(id = R.drawable.image_placeholder)

  val density = LocalDensity.current.density

  // The 1.77 aspect ratio sets the height from the width. For example, a width of 360dp gives a
  // height of about 203dp.
  BoxWithConstraints(
    modifier = modifier
      .fillMaxWidth()
      .aspectRatio(1.77f)
      .background(ThemeAccessor.colors.ui.background, RectangleShape),
  ) {
    TeaserAsyncImage(
      url = url,
      width = maxWidth.value.toInt(),
      density = density,
      placeholder = placeholder,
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
): Unit {
  val placeholder: Painter = painterResource(id = R.drawable.image_placeholder_1_1_ratio)

  val imageModifier = Modifier.fillMaxSize()

  val density = LocalDensity.current.density
  Box(
    modifier = modifier
      .background(color, RectangleShape),
    contentAlignment = Alignment.Center,
  ) {
    // Padding comes before fillMaxHeight, so the square fills the height left after the vertical
    // inset. aspectRatio(1f) then makes the width equal to that height. For example, a 120dp band
    // with an 8dp inset gives a 104dp square. The clip comes before the background, so the
    // background is drawn with rounded corners.
    BoxWithConstraints(
      modifier = Modifier
        .padding(vertical = ThemeAccessor.dimen.spacing.imageInset).fillMaxHeight()
        .aspectRatio(1f)
        .clip(RoundedCornerShape(ThemeAccessor.dimen.radius.image))
        .background(ThemeAccessor.colors.ui.background, RectangleShape)
    ) {
      // In this layout maxWidth is the side of the square. Fit keeps the whole image visible
      // inside the rounded square, whatever contentScale the caller passed to TeaserImage.
      TeaserAsyncImage(
        url = url,
        width = maxWidth.value.toInt(),
        density = density,
        placeholder = placeholder,
        contentDescription = contentDescription,
        contentScale = ContentScale.Fit,
        modifier = imageModifier
      )
    }
  }
}

@Composable
@Preview
private fun TeaserImageLandscapePreview(): Unit = LiskovThemePreview {
  TeaserLandscapeImage(
    url = null,
    contentDescription = null,
    contentScale = ContentScale.Crop,
  )
}

@Composable
@Preview
private fun TeaserImageSquarePreview(): Unit = LiskovThemePreview {
  TeaserSquareImage(
    url = null,
    color = ThemeAccessor.colors.ui.background,
    contentDescription = null
  )
}
