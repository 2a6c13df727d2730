/*
 * Shows an episode teaser image in a fixed 16:9 shape clipped to the card corner radius, with a
 * bundled placeholder as the fallback. BoxWithConstraints supplies the measured width, which is
 * used to build a resized URL during layout. A null or blank URL skips loading and draws the
 * placeholder directly. Otherwise the request goes through CachedImageRequest to Coil's
 * AsyncImage, which shows the same placeholder while loading and on error.
 */
package app.audio.teaser

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.ui.helper.CachedImageRequest
import ratio.ImageRatio
import app.media4.ImageResizer as ImageUrlResizer
import imagestate.ImageRequestArgs as ItemInfo
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import coil.compose.AsyncImage
import com.priraro.lamarr.R

@Composable
public fun EpisodeTeaserImage(url: String?, modifier: Modifier = Modifier, testTag: String = "standard-episode-teaser-image") {
    val placeholder = painterResource(R.drawable.image_placeholder)
    val density = LocalDensity.current.density
    val ratio = ImageRatio.RATIO_16_9
    // 16:9 image clipped to the card corner radius
    val clipped = modifier
        .aspectRatio(1.77f)
        .clip(RoundedCornerShape(ThemeAccessor.dimen.card.cornerRadius))
    // The image role and the test tag sit on the clipped box rather than the inner image. The
    // inner image has no content description.
    BoxWithConstraints(modifier = clipped.semantics { role = Role.Image }.testTag(testTag)) {
        val resizedUrl = url?.takeUnless { it.isBlank() }?.let {
            // maxWidth.value is the width in dp truncated to an Int, so 360.7dp becomes 360. The
            // screen density is passed alongside it.
            ImageUrlResizer.resizeImageUrl(it, maxWidth.value.toInt(), density, Int.MAX_VALUE)
        }
        // resizedUrl is null when url is null, empty or whitespace only.
        if (resizedUrl == null) {
            Image(
                painter = placeholder,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // Only the resized URL is set in the request arguments. The other three arguments are
            // null.
            CachedImageRequest(ItemInfo(resizedUrl, null, null, null)) { request ->
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = placeholder,
                    error = placeholder,
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

@Composable
fun EpisodeTeaserImagePreview() {
    LiskovThemePreview {
        // A null url exercises the placeholder branch, with no image loading.
        EpisodeTeaserImage(url = null)
    }
}
