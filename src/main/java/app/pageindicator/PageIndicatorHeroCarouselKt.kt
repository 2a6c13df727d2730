/*
 * Draws one page-indicator segment as a bar whose filled width follows an animated progress from 0
 * to 1. A selected segment fills over the given duration, or jumps straight to full if the user
 * has interacted or TalkBack is on. An unselected segment resets to empty. A second effect watches
 * the progress and calls the callback once the bar has filled by itself.
 */
package app.pageindicator

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.compose.content.isTalkBackEnabled

@Composable
fun PageIndicatorItemHeroCarousel(
    selected: Boolean,
    heroCarouselSelectedColor: Color,
    heroCarouselDefaultColor: Color,
    width: Dp,
    height: Dp,
    animationDurationInMillis: Int,
    hasUserInteracted: Boolean,
    onTimeElapsed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val isTalkBackEnabled = isTalkBackEnabled()
    val progress = remember { Animatable(0.0F) }
    // Restarts whenever selection or interaction changes, cancelling any fill still running.
    LaunchedEffect(selected, hasUserInteracted) {
        if (selected) {
            if (hasUserInteracted || isTalkBackEnabled) {
                progress.snapTo(1.0F)
            } else {
                progress.animateTo(
                    1.0F,
                    tween(
                        durationMillis = animationDurationInMillis,
                        easing = LinearEasing,
                    ),
                )
            }
        } else {
            progress.snapTo(0.0F)
        }
    }

    // Reading the value during composition re-keys the effect below on each animation frame.
    val progressValue = progress.value
    // Report the elapsed timer once the progress bar has filled up on its own.
    LaunchedEffect(progressValue) {
        // A snap to full after interaction also reaches 1.0, so the interaction check is what
        // keeps the callback from firing then.
        if (progress.value >= 1.0F && !(hasUserInteracted || isTalkBackEnabled)) {
            onTimeElapsed()
        }
    }

    Canvas(modifier = modifier.size(width, height)) {
        drawRect(
            color = heroCarouselDefaultColor,
            topLeft = Offset.Zero,
            size = Size(width.toPx(), height.toPx()),
        )
        // Example: on a 100px-wide bar at progress 0.25, this rectangle covers the first 25px over
        // the default colour.
        drawRect(
            color = heroCarouselSelectedColor,
            topLeft = Offset.Zero,
            size = Size(width.toPx() * progress.value, height.toPx()),
        )
    }
}
