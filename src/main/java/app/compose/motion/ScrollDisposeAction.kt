package app.compose.motion

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Ends a drag: launches the interaction coroutine for the stored interaction, if
 * any, calls [mul] when a drag was in progress and clears the drag flag.
 */
class ScrollDisposeAction(
    private val mul: () -> Unit,
    private val disposeAction: MutableState<DragInteraction.Start?>,
    private val scope: CoroutineScope,
    private val scrollStateRef: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    /**
     * Kind 0 is passed as the drag-end callback and kind 1 as the cancel callback. They differ
     * only in the code handed to DragInteractionCoroutine.
     */
    override fun invoke() {
        if (kind == 0) {
            val job = disposeAction.value
            if (job != null) {
                scope.launch(block = DragInteractionCoroutine(job, null, 2))
            }
        } else {
            val job = disposeAction.value
            if (job != null) {
                scope.launch(block = DragInteractionCoroutine(job, null, 3))
            }
        }
        // The flag is cleared afterwards, so repeated end, cancel or dispose calls invoke mul at
        // most once per drag start.
        if (scrollStateRef.value) {
            mul.invoke()
        }
        scrollStateRef.value = false
    }
}
