/*
 * The reorder handle's touch: a press marks the row pressed (the row dims) and ticks the haptic,
 * the release clears it, as TouchInteractionHandler does for the view system's MotionEvents.
 * The events are only observed (never consumed), so the drag modifier after it still receives
 * them.
 */
package app.player.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.touchInteractionModifier(
    reorderHandlePressState: PressState,
    onHapticFeedback: () -> Unit,
    draggableModifier: Modifier,
): Modifier = composed {
    val pressState = rememberUpdatedState(reorderHandlePressState)
    val haptic = rememberUpdatedState(onHapticFeedback)
    pointerInput(Unit) {
        awaitEachGesture {
            awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            pressState.value.onPressStateChanged(true)
            haptic.value()
            waitForUpOrCancellation(pass = PointerEventPass.Initial)
            pressState.value.onPressStateChanged(false)
        }
    }.then(draggableModifier)
}
