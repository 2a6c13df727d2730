package app.functional

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Tells [onHoverChanged] true when a hovering pointer (a mouse or a stylus) enters the element and
 * false when it leaves it; touches report nothing.
 */
fun Modifier.onHoverChanged(onHoverChanged: (Boolean) -> Unit): Modifier =
    pointerInput(onHoverChanged) {
        awaitPointerEventScope {
            while (true) {
                when (awaitPointerEvent().type) {
                    PointerEventType.Enter -> onHoverChanged(true)
                    PointerEventType.Exit -> onHoverChanged(false)
                }
            }
        }
    }
