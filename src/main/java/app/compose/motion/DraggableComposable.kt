/*
 * Builds the pointer input modifier for one draggable element. The remembered coroutine scope,
 * drag flag and current drag interaction are shared by the disposable effect and the gesture
 * handler, so a drag started by the handler can be ended from the effect.
 */
package app.compose.motion

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Composed modifier that reports drag gestures on [key] while [enabled] and
 * finishes a running drag when the effect for [key] is disposed.
 */
class DraggableComposable(
    private val key: Any?,
    private val onDragStopped: () -> Unit,
    private val enabled: Boolean,
    private val onDragStarted: (Offset) -> Unit,
    private val onDrag: (PointerInputChange, Offset) -> Unit,
) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val scope = rememberCoroutineScope()
        val interactionState = remember {
            mutableStateOf<DragInteraction.Start?>(null)
        }
        val isScrolling = remember {
            mutableStateOf(false)
        }
        // Passed to DisposableEffect, this produces an EffectDisposer over the same stop callback,
        // flag, interaction state and scope each time the effect for key starts.
        val disposeEffect = remember(scope, null, onDragStopped) {
            ScrollEffectLambda(onDragStopped, isScrolling, interactionState, scope, 0)
        }
        DisposableEffect(key, disposeEffect as DisposableEffectScope.() -> DisposableEffectResult)
        val pointerHandler = remember(enabled, scope, null, onDragStarted, onDragStopped, onDrag) {
            DragScrollCoroutine(enabled, onDrag, onDragStarted, isScrolling, scope, interactionState, onDragStopped)
        }
        // The gesture block restarts whenever key or enabled changes, so a handler that returned
        // early while disabled runs again once enabled.
        return modifier.pointerInput(key, enabled, pointerHandler as suspend PointerInputScope.() -> Unit)
    }
}
