/*
 * Cover composables for edition collections. An object exposes JVM-static entry points, and each
 * one forwards to a private composable. One loads an image cover from a request, the empty cover
 * shows a portrait sample, and the secondary and tertiary covers show landscape samples with
 * arguments 2 and 3.
 */
package app.collection.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import com.priraro.lamarr.R
import imaging.tintedPainter
import coil3.compose.AsyncImage
import app.ui.theme.AppTheme

object EditionCollectionCoverSingletons {
    @Composable
    @JvmStatic
    fun invokeImageCover(request: yx.h_2) {
        invokeImageCoverContent(request)
    }

    @Composable
    @JvmStatic
    fun invokeEmptyCover() {
        invokeEmptyCoverContent()
    }

    @Composable
    @JvmStatic
    fun invokeSecondaryCover() {
        invokeSecondaryCoverContent()
    }

    @Composable
    @JvmStatic
    fun invokeTertiaryCover() {
        invokeTertiaryCoverContent()
    }
}

@Composable
private fun invokeEmptyCoverContent() {
    portraitSample()
}

@Composable
private fun invokeTertiaryCoverContent() {
    landscapeSample(3)
}

@Composable
private fun invokeSecondaryCoverContent() {
    landscapeSample(2)
}

@Composable
private fun invokeImageCoverContent(request: yx.h_2) {
    // Full width with a 0.75 aspect ratio gives a portrait box, so a 300dp width yields a height
    // of 400dp. The image background colour fills that box behind the image.
    val modifier = Modifier
        .fillMaxWidth(fraction = 1f)
        .background(AppTheme.colors.surface.imageBackground, RectangleShape)
        .aspectRatio(0.75f)
        .shadow(
            elevation = AppTheme.dimen.cover.shadowElevation,
            ambientColor = AppTheme.colors.cover.shadow,
            spotColor = AppTheme.colors.cover.shadow,
        )

    // Placeholder and error use the same tinted drawable, so a failed load looks the same as a
    // pending one. The null content description means accessibility services do not announce the
    // image.
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier,
        placeholder = tintedPainter(
            painterResource(R.drawable.img_placeholder),
            ym.v_2.a(AppTheme.colors.surface.placeholderTint),
        ),
        error = tintedPainter(
            painterResource(R.drawable.img_placeholder),
            ym.v_2.a(AppTheme.colors.surface.placeholderTint),
        ),
        contentScale = pn.j_2.d,
    )
}
