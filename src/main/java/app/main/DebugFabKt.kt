/*
 * Draws a floating action button that can be dragged anywhere over a full-screen box, and hides it
 * when visible is false. Its position lives in one remembered Offset in pixels. The drag handler
 * reads and replaces that state, and the offset modifier reads it at layout. The start position
 * and the drag bounds both come from the screen size in dp, converted to pixels through the
 * current density.
 */
package app.main

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import kotlin.math.roundToInt
import app.ui.theme.AppTheme

@Composable
fun DebugFAB(
    visible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val screenW = configuration.screenWidthDp.toFloat()
    val screenH = configuration.screenHeightDp.toFloat()
    val fabPx = with(density) { 56.dp.toPx() }
    // Example: an 800dp-tall screen gives 200dp, which is 400px at density 2, so the start y is
    // 400 minus the 112px button, or 288px.
    val defaultYPx = with(density) { (screenH * 0.25f).dp.toPx() }
    val padPx = with(density) { 10.dp.toPx() }

    // Starts at the right edge, a quarter of the way down the screen
    var offset by remember {
        mutableStateOf(
            Offset(
                (with(density) { screenW.dp.toPx() } - fabPx + padPx).coerceAtLeast(0f),
                (defaultYPx - fabPx).coerceAtLeast(0f),
            )
        )
    }

    // The early return comes after remember, so the dragged position is kept while the button is
    // hidden and restored when it shows again.
    if (!visible) return

    Box(Modifier.fillMaxSize()) {
        // pointerInput is keyed on Unit, so the drag detector starts once and reads the latest
        // offset through the state on every move.
        FloatingActionButton(
            onClick = onClick,
            modifier = modifier
                .offset { IntOffset(offset.x.roundToInt(), offset.y.roundToInt()) }
                .pointerInput(Unit) {
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        // The bounds let the button run 10dp past the right edge but keep its full
                        // height on screen; e.g. a 400dp width at density 2 gives 800 - 112 + 20 =
                        // 708px.
                        val maxX = (with(density) { screenW.dp.toPx() } - fabPx + padPx).coerceAtLeast(0f)
                        val maxY = (with(density) { screenH.dp.toPx() } - fabPx).coerceAtLeast(0f)
                        offset = Offset(
                            (offset.x + dragAmount.x).coerceIn(0f, maxX),
                            (offset.y + dragAmount.y).coerceIn(0f, maxY),
                        )
                    }
                },
            backgroundColor = AppTheme.colors.controls.background,
            contentColor = AppTheme.colors.controls.content,
        ) {
            Icon(painterResource(R.drawable.ic_settings_s2), contentDescription = "Open settings")
        }
    }
}
