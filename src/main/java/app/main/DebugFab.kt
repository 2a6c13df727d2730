/*
 * Places a debug floating action button in a full-size box and moves it by a remembered pixel
 * offset. The start point comes from the configuration's screen size in dp, converted to pixels
 * and floored at zero. Drags go to FabDragHandler, which writes a clamped new offset into the same
 * state that the offset modifier reads. Taps go straight to onClick.
 */
package app.main

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccessor
import kotlin.math.roundToInt

@Composable
fun DebugFAB(
    visible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.toFloat()
    val screenHeight = configuration.screenHeightDp.toFloat()
    
    val fabSize = 56.dp
    val margin = 10.dp
    
    // FAB peeks from right edge - no padding, allow going off screen
    val fabSizePx = with(density) { fabSize.toPx() }
    val marginPx = with(density) { margin.toPx() }
    
    // Position on right edge, a quarter of the way down - allow going off screen with small margin
    val initialX = with(density) { screenWidth.dp.toPx() } - fabSizePx + marginPx
    // With a 400x800 dp screen at density 2, x is 800 - 112 + 20 = 708 px and y is 400 - 112 = 288
    // px, leaving 10 dp of the button past the right edge.
    val initialY = with(density) { (screenHeight * 0.25f).dp.toPx() } - fabSizePx
    
    // This call has no keys, so the start point is computed only on first composition and only
    // drags change it afterwards. It sits outside the visible check, so hiding the button keeps
    // its position.
    val offsetState = remember {
        mutableStateOf(
            Offset(
                x = if (initialX < 0f) 0f else initialX,
                y = if (initialY < 0f) 0f else initialY
            )
        )
    }
    
    if (visible) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            FloatingActionButton(
                onClick = onClick,
                modifier = modifier
                    .offset {
                        // Reading the state inside this lambda defers the read to placement, so
                        // each drag moves the button without recomposing it.
                        IntOffset(offsetState.value.x.roundToInt(), offsetState.value.y.roundToInt())
                    }
                    .pointerInput(Unit) {
                        detectDragGestures(
                            onDrag = FabDragHandler(
                                density,
                                fabSizePx,
                                marginPx,
                                screenWidth,
                                screenHeight,
                                offsetState
                            )
                        )
                    },
                backgroundColor = ThemeAccessor.colors.accent.container,
                contentColor = ThemeAccessor.colors.accent.onContainer,
                content = DebugFabComposables.contentLambda,
            )
        }
    }
}
