/*
 * Shows an episode teaser picture in a rounded, test-tagged box with a fixed aspect ratio, falling
 * back to a bundled placeholder. The box's measured width and the screen density go to
 * ImageResizer to build a sized URL. A null or blank URL skips loading and draws the placeholder
 * directly. A real URL goes through CachedImageRequest to AsyncImage, which reuses the same
 * placeholder while loading and on error.
 */
package app.teaser

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import app.media4.ImageResizer
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import app.apm.cache.ImageRequestArgs
import app.apm.cache.CachedImageRequest
import coil3.compose.AsyncImage
import com.priraro.lamarr.R

@Composable
fun EpisodeTeaserImage(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    testTag: String = "standard-episode-teaser-image"
) {
    val placeholderPainter: Painter = painterResource(id = R.drawable.image_placeholder)
    // Pixels per dp, passed to the resizer alongside the dp width.
    val density = LocalDensity.current.density
    BoxWithConstraints(
        modifier = modifier
            // 16:9
            .aspectRatio(1.77f)
            .clip(shape = RoundedCornerShape(AppTheme.dimen.cornerRadius.image))
            .semantics(mergeDescendants = false) { }
            .testTag(tag = testTag)
    ) {
        // maxWidth is in dp, and toInt truncates, so 360.7 dp becomes 360.
        val targetWidth = maxWidth.value.toInt()
        // Empty or whitespace-only URLs are treated like null, so they show the placeholder and
        // send no request.
        val resizedImageUrl = imageUrl
            ?.takeIf { it.isNotBlank() }
            ?.let { url ->
                ImageResizer.resizeImageUrl(
                    url,
                    targetWidth,
                    density,
                    Int.MAX_VALUE
                )
            }
        if (resizedImageUrl == null) {
            Image(
                painter = placeholderPainter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // Loading and error states both reuse the placeholder painter, so a failed fetch looks
            // the same as a missing URL.
            CachedImageRequest(
                ImageRequestArgs(resizedImageUrl, null, null, null)
            ) { imageRequest ->
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = placeholderPainter,
                    error = placeholderPainter,
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

@Composable
fun EpisodeTeaserImagePreview() {
    LiskovThemePreview {
        // A null URL exercises the placeholder branch.
        EpisodeTeaserImage(imageUrl = null)
    }
}
