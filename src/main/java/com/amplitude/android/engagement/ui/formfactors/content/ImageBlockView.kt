/*
 * Renders an image block as a width-scaled, asynchronously loaded picture. A remembered Coil image
 * loader fetches the block's source. A tinted placeholder icon is shown while the image loads and
 * again if loading fails. On success, the image fades in at its own aspect ratio, cropped and
 * clipped to the theme's corner radius.
 */
package com.amplitude.android.engagement.ui.formfactors.content

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.amplitude.android.engagement.R
import com.amplitude.android.engagement.types.ImageBlock
import com.amplitude.android.engagement.ui.getImageScale
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import px.s

/**
 * Shared placeholder for both the loading and error states, so they look the same; it reserves a
 * full-width, 100dp-tall area with a 24dp icon centred inside it.
 */
@Suppress("FunctionNaming")
@Composable
private fun PlaceholderImage(
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxWidth().height(100.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is tinted with the theme's secondary content colour, so it follows the active
        // NudgeTheme rather than the drawable's own colours.
        Image(
            painter = painterResource(id = R.drawable.placeholder_image),
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(NudgeTheme.theme.contentSecondaryColor),
        )
    }
}

/**
 * Sizes the image from the width its parent allows, scaled by getImageScale, and lets
 * SubcomposeAsyncImage switch between the placeholder and the loaded image.
 */
@Composable
@Suppress("FunctionNaming")
fun ImageBlockView(
    block: ImageBlock,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // remember has no keys, so one loader is built on first composition and reused across
    // recompositions, keeping the context captured at that time.
    val imageLoader =
        remember {
            ImageLoader
                .Builder(context)
                .components {
                    // The component is registered on this private loader only, not on any app-wide
                    // loader.
                    add(s())
                }.build()
        }

    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        val maxWidth = maxWidth
        val scale = getImageScale(block.meta)
        // The scale multiplies the available width, for example 320dp of maxWidth times a scale of
        // 0.5 gives 160dp.
        val width = (maxWidth.value * scale).dp

        // The request is rebuilt on each recomposition of the box; crossfade is enabled on it.
        val request =
            ImageRequest
                .Builder(context)
                .data(block.meta.src)
                .crossfade(true)
                .build()

        // The file name doubles as the accessibility description for the placeholder and the
        // loaded image.
        val contentDescription = block.meta.filename

        SubcomposeAsyncImage(
            model = request,
            contentDescription = contentDescription,
            imageLoader = imageLoader,
            modifier =
                Modifier
                    .width(width),
            loading = {
                PlaceholderImage(contentDescription = block.meta.filename)
            },
            success = { success ->
                // Fade the loaded image in once it is shown
                var visible by remember { mutableStateOf(false) }
                LaunchedEffect(Unit) { visible = true }
                val alpha by
                    animateFloatAsState(
                        targetValue = if (visible) 1f else 0f,
                        animationSpec = tween(durationMillis = 150),
                    )

                val painter = success.painter
                val containerAspectRatio =
                    with(painter.intrinsicSize) {
                        // A painter with no intrinsic size, or zero height, falls back to a square
                        // ratio, which also avoids dividing by zero; an 800x400 image gives 2f, so
                        // a 160dp width yields an 80dp height.
                        if (isUnspecified || height == 0f) 1f else width / height
                    }

                Image(
                    painter = painter,
                    contentDescription = block.meta.filename,
                    modifier =
                        Modifier
                            .alpha(alpha)
                            .fillMaxWidth()
                            .aspectRatio(
                                containerAspectRatio,
                            ).clip(RoundedCornerShape(NudgeTheme.theme.formControlCornerRadius.dp)),
                    contentScale = ContentScale.Crop,
                    alignment = Alignment.Center,
                )
            },
            error = {
                PlaceholderImage(contentDescription = block.meta.filename)
            },
        )
    }
}

/**
 * Used only by the Compose preview tooling, which draws a background behind it.
 */
@Preview(showBackground = true)
@Composable
fun ImageBlockPreview() {
    NudgeTheme {
    }
}
