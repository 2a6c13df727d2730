/*
 * The home's Insider transition (the nested home tabs screen names it here; the first commit's
 * other form, app/animation/BlackInsideCircularOverlay.kt, stays out: its pointer block can't be
 * built): while visible, a black circle grows from [center] (the Insider button; the screen's
 * middle when it is not known) until it covers the screen, then the Insider theme is applied, the
 * screen opens the Insider page and the overlay ends.
 */
package app.ui.insider

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

@Composable
fun Modifier.blackInsideCircularOverlay(
    isVisible: Boolean,
    center: Offset?,
    onNavigate: () -> Unit,
    onFinished: () -> Unit,
    applyInsiderTheme: () -> Unit,
): Modifier {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(isVisible) {
        if (!isVisible) return@LaunchedEffect
        progress.snapTo(0f)
        progress.animateTo(1f, tween(480))
        applyInsiderTheme()
        onNavigate()
        onFinished()
    }
    if (!isVisible) return this
    return drawWithContent {
        drawContent()
        val origin = center ?: Offset(size.width / 2, size.height / 2)
        drawCircle(Color.Black, progress.value * size.maxDimension * 2, origin)
    }
}
