/*
 * Runs one of five pointer-input routines in a Compose pointer-input scope, chosen by variant,
 * each casting first and second to the types it needs. Variants 0 to 3 have their own branches and
 * every other value takes the last one. Arguments that do not match the variant throw
 * ClassCastException when the handler runs.
 */
package app.home

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.compose.state.TextDragObserver
import app.playerui.YoutubePlayerHolder
import app.sync2.DragGestureRunner
import app.sync2.GestureRunner
import app.sync2.MultiCaseSuspendLambda
import app.sync2.TransitionRunner
import coroutines.CoroutineLauncher
import drag.DragSuspendLambda
import finish.FinishCallback
import gestures.GestureLambda
import handlers.HandlerLambda
import release.ReleaseCallback
import scope.ScopedDragLambda

/** Pointer input handlers, one per [variant]. */
class SelectionPointerHandler(
    @JvmField val variant: Int,
    @JvmField val first: Any,
    @JvmField val second: Any
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (variant) {
            // Variant 0 bundles a ChannelState and CastIconButtons into one lambda and waits for
            // gestures with it.
            0 -> TransitionRunner.awaitGestures(
                this,
                MultiCaseSuspendLambda(3, first as ChannelState, second as CastIconButtons, null)
            )
            1 -> {
                val ref = first as kotlin.jvm.internal.u0
                val holder = second as YoutubePlayerHolder
                // Variant 1 passes the same ref and holder to both the gesture lambda and the
                // handler lambda, and the handler lambda also receives this scope.
                GestureRunner.detectGestures(
                    this,
                    GestureLambda(28, ref, holder),
                    null,
                    HandlerLambda(8, this, holder, ref)
                )
            }
            2 -> {
                // Variant 2 wraps a function as the drag lambda and calls second through a
                // FinishCallback when the drag ends.
                val dragLambda = DragSuspendLambda(first as Function1<*, *>, null, 10)
                val onEnd = second as Function0<Unit>
                DragGestureRunner.detectDrags(this, dragLambda, FinishCallback(onEnd, 28))
            }
            // Variant 3 pairs a TextDragObserver, such as SelectionDragObserver, with a DragLambda
            // and hands both, with this scope, to CoroutineLauncher.runScoped.
            3 -> CoroutineLauncher.runScoped(
                ScopedDragLambda(this, first as TextDragObserver, second as DragLambda, null, 2)
            )
            else -> {
                // Any variant outside 0 to 3 lands here, wrapping a MutableFloatState instead of a
                // function and ending through a ReleaseCallback.
                val dragLambda = DragSuspendLambda(first as MutableFloatState, null, 11)
                val onEnd = second as Function0<Unit>
                DragGestureRunner.detectDrags(this, dragLambda, ReleaseCallback(onEnd, 0))
            }
        }
    }
}
