/*
 * Holds composable lambdas as top-level values so callers pass the same instances rather than
 * building new ones each time. One loads an edition cover image into a fixed portrait frame, and
 * the others call preview composables for the cover overlay and for the labels with fixed
 * arguments.
 */
package ui.collection.containers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.compose.image.painterWithColorFilter
import app.ui.theme.AppTheme
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.priraro.lamarr.R

/**
 * The image fills the available width and aspectRatio(0.75f) sets the height to width divided by
 * 0.75, so a 300dp wide cover is 400dp tall. Crop scaling fills that frame and cuts off what
 * overflows. Placeholder and error use the same tinted placeholder drawable, so a loading cover
 * and a failed one look alike.
 */
internal val coverImageLambda: @Composable (ImageRequest) -> Unit = { request ->
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.neutral.imageBackground)
            .aspectRatio(0.75f)
            .shadow(
                elevation = AppTheme.dimen.elevation.cover,
                ambientColor = AppTheme.colors.outline.shadow,
                spotColor = AppTheme.colors.outline.shadow,
            ),
        placeholder = painterWithColorFilter(
            painterResource(R.drawable.img_placeholder),
            ColorFilter.tint(AppTheme.colors.neutral.muted),
        ),
        error = painterWithColorFilter(
            painterResource(R.drawable.img_placeholder),
            ColorFilter.tint(AppTheme.colors.neutral.muted),
        ),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Takes no arguments and only calls the overlay preview.
 */
internal val coverOverlayLambda: @Composable () -> Unit = {
    EditionCollectionCoverOverlayPreview()
}

/**
 * Calls the labels preview with the fixed argument 2.
 */
internal val coverLabelTwoLambda: @Composable () -> Unit = {
    EditionCollectionCoverLabelsPreview(2)
}

/**
 * Same as the lambda above but with the argument 3.
 */
internal val coverLabelThreeLambda: @Composable () -> Unit = {
    EditionCollectionCoverLabelsPreview(3)
}
