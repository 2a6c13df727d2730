/*
 * Handles each Recomposer state change for a widget session. On Idle it renders a copy of the root
 * content when changes have arrived since the last recorded count or the content is not yet
 * visible, and then records the current count. On ShutDown it cancels the owning scope.
 */
package app.glance.session

import android.content.Context
import androidx.compose.runtime.Recomposer
import androidx.glance.EmittableWithChildren
import coroutine.TaskScope
import coroutine.cancelScope
import flow.ValueFlow
import kotlin.jvm.internal.Ref
import widget.RootEmittable
import widget.WidgetSession

internal class RecompositionLoop(
    private val step: ChannelCollector,
    private val recomposer: Recomposer,
    private val recomposerState: Ref.LongRef,
    private val visibleFlow: ValueFlow<Boolean>,
    private val context: Context,
    private val content: RootEmittable,
    private val delayer: IdleTimeout,
    private val stateFlow: SessionTimeouts,
    private val scope: TaskScope
) {
    suspend operator fun invoke(state: Recomposer.State) {
        val s = state
        if (s == Recomposer.State.Idle) {
            if (recomposer.changeCount > recomposerState.element || !visibleFlow.value) {
                val root = content.copy() as EmittableWithChildren
                val changed = WidgetSession.render(step as WidgetSession, context, root)
                // Mark the content visible once a render reports changes, then restart the idle timeout
                if (!visibleFlow.value && changed) {
                    visibleFlow.updateState(null, true)
                    delayer.reset(stateFlow.idleTimeout)
                }
            }
            // The count is recorded even when nothing was rendered: with 5 stored and visible
            // content, a later Idle still at 5 skips rendering.
            recomposerState.element = recomposer.changeCount
        } else if (s == Recomposer.State.ShutDown) {
            cancelScope(scope, null)
        }
    }
}
