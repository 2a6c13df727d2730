/*
 * Runs pointer-gesture detection inside a pointer event scope, with kind choosing the detector and
 * first and second cast to the types that detector's callbacks need. Kind 0 drives selection
 * gestures on a CacheViewModel with a TextAction, kind 1 detects presses with two handlers built
 * from the same pair, and kinds 3 and up pass first as a gesture callback and second as a
 * no-argument action.
 */
package app.coroutine

import app.content.AccessGrantCallback
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import callbacks.GestureCallback
import ui.compose.card.ActionFunction1
import ktor.okhttp.engine.DispatchLambda
import app.calendar2.ActionCallback
import gestures.InfoContentLambda
import gestures.PressGestures
import gestures.SelectionGestureLambda
import gestures.SelectionGestures
import interaction.InteractionTarget
import app.composable.lambda.LambdaDispatcher
import pi1.d0_2
import app.dispatch8.PlaybackEntry
import pointer.PointerEventScope

/** Pointer input handlers; [kind] selects the gesture detection that runs with [first] and [second]. */
class PointerInputHandler(
    val kind: Int, val first: Any?, val second: Any?
) : PointerInputEventHandler {
    override suspend fun PointerEventScope.invoke() {
        // Any kind other than 0 to 3 falls to the float-state detector.
        when (kind) {
            0 -> SelectionGestures.detect(
                this, SelectionGestureLambda((first as CacheViewModel), (second as TextAction), null, 3)
            )
            // Both handlers receive the same first and second objects, in swapped argument order.
            1 -> PressGestures.detect(
                this, DispatchLambda(20, (first as kotlin.jvm.internal.t0_2), (second as PlaybackEntry)), null,
                LambdaDispatcher(10, this, (second as PlaybackEntry), (first as kotlin.jvm.internal.t0_2)), 6
            )
            2 -> d0_2.n(
                AccessGrantCallback(this, (first as InteractionTarget), (second as ScopeHolder), null, 4)
            )
            3 -> InfoContentLambda.detect(
                this, GestureCallback((first as (Any?) -> Any?), null, 10), ActionCallback((second as () -> Any?), 27), 3
            )
            else -> InfoContentLambda.detect(
                this, GestureCallback((first as MutableFloatState), null, 11), ActionFunction1((second as () -> Any?), 0), 3
            )
        }
    }
}
