/*
 * Acts as a one-argument callback in four modes chosen by kind. Mode 0 returns an EffectDisposer
 * over a stop callback, drag flag, interaction state and scope. Mode 1 is the drag-start handler
 * used by DragScrollCoroutine. Mode 2 runs fork paths until one resolves the forking point. The
 * last mode creates a sized FrameLayout from a context and logs. The drag modes share their flag
 * and interaction state with ScrollDisposeAction, which reads them to end the drag.
 */
package app.compose.motion

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.urbanairship.UALog
import decisions.ScrollDecisionLambda
import forking.ForkingPoint
import forking.ForkingPointScope
import forkinputs.ForkInput
import forkpaths.ForkPath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Single-argument callback whose behaviour is selected by [kind]; the four
 * captured values are interpreted differently for each kind.
 */
class ScrollEffectLambda(
    private val mul: Any?,
    private val isScrollingState: Any?,
    private val disposeAction: Any?,
    private val scope: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Drag-start constructor. It swaps state1 and scope into the primary order and always selects
     * mode 1.
     */
    constructor(
        function: (Offset) -> Unit,
        state: MutableState<Boolean>,
        scope: CoroutineScope,
        state1: MutableState<DragInteraction.Start?>,
    ) : this(function, state, state1, scope, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return EffectDisposer(
                    mul as () -> Unit,
                    isScrollingState as MutableState<Boolean>,
                    disposeAction as MutableState<DragInteraction.Start?>,
                    scope as CoroutineScope,
                    0
                )
            }

            1 -> {
                val offset = p1 as Offset
                (isScrollingState as MutableState<Boolean>).value = true
                val interactionState = disposeAction as MutableState<DragInteraction.Start?>
                val start = DragInteraction.Start()
                (scope as CoroutineScope).launch(block = DragInteractionCoroutine(start, null, 1))
                // The new Start is stored so that the end or cancel handler can launch its
                // interaction coroutine for this same drag.
                interactionState.value = start
                (mul as (Offset) -> Unit).invoke(offset)
                return Unit
            }

            2 -> {
                val res = p1 as ForkingPointScope
                for (path in mul as ArrayList<*>) {
                    val block = ScrollDecisionLambda(
                        isScrollingState as ForkingPoint,
                        disposeAction as ForkInput,
                        path as ForkPath,
                        scope as ForkPath,
                        2
                    )
                    // Once a path has resolved the forking point, the remaining paths are skipped.
                    if (res.resolved) {
                        continue
                    }
                    // A ScrollDecisionLambda is still built for every path, but one is invoked
                    // only until a path returns true.
                    res.resolved = block.invoke() as Boolean
                }
                return Unit
            }

            else -> {
                val ctx = p1 as Context
                val frame: View = FrameLayout(ctx)
                frame.layoutParams = FrameLayout.LayoutParams(
                    (mul as t91.n_2).a, (isScrollingState as t91.n_2).a
                )
                val header = disposeAction as String
                UALog.v(message = t91.g(header, scope as k91.p, 0))
                return frame
            }
        }
    }
}
