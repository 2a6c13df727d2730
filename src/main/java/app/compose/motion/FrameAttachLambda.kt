/*
 * Serves as a one-argument callback in four modes picked by kind. Mode 0 takes a drag start
 * offset, launches an ItemDragCoroutine and forwards the offset. Mode 1 averages the numeric
 * values of collected expression nodes and passes the average to a callback. Mode 2 attaches the
 * captured layout through addView and returns the object built from it. The last mode puts a view
 * alone into a FrameLayout, centred, then logs. The secondary constructor always selects mode 1.
 */
package app.compose.motion

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.urbanairship.UALog
import dragging.ItemDragCoroutine
import evaluation.ExpressionEvaluator
import expressions.Expression
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Single-argument callback whose behaviour is selected by [kind]; the five
 * captured values are interpreted differently for each kind.
 */
class FrameAttachLambda(
    private val gauge: Any?,
    private val zindex: Any?,
    private val radii: Any?,
    private val layoutParams: Any?,
    private val descriptor: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * The argument order changes here: evaluator is stored in radii and function in zindex, which
     * is where mode 1 reads them.
     */
    constructor(
        list: List<*>,
        evaluator: ExpressionEvaluator,
        function: Function1<*, *>,
        function1: Function1<*, *>,
        list1: List<*>,
    ) : this(list, function, evaluator, function1, list1, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val offset = p1 as Offset
                (gauge as CoroutineScope).launch(
                    block = ItemDragCoroutine(
                        radii as DragTarget,
                        layoutParams as MutableState<Any?>,
                        descriptor as MutableState<Any?>,
                        null,
                        19
                    )
                )
                (zindex as (Offset) -> Unit).invoke(offset)
                return Unit
            }

            1 -> {
                val expression = p1 as Expression
                val callback = layoutParams as (Double) -> Any?
                val evaluator = radii as ExpressionEvaluator
                // The expression is evaluated against the first captured list. A null result skips
                // node collection and leads to an average of 0.0.
                val value = expression.evaluate(gauge as List<*>)
                val nodes = if (value != null) {
                    ExpressionEvaluator.collect(evaluator, value, zindex as (Any?) -> Any?)
                } else {
                    null
                }
                val result: Any?
                if (nodes != null && !nodes.isEmpty()) {
                    val path = descriptor as List<*>
                    var sum = 0.0
                    for (node in nodes) {
                        // Each node is evaluated against the second captured list. For example,
                        // nodes giving 2, 4 and a non-number yield (2 + 4 + 0) / 3 = 2.0.
                        val number = ExpressionEvaluator.asDouble(evaluator, (node as Expression).evaluate(path))
                        sum += number ?: 0.0
                    }
                    // Average over all collected nodes; values that are not numbers count as zero.
                    result = callback(sum / nodes.size)
                } else {
                    // A null value and an empty node list both report 0.0, which also keeps the
                    // division above from running with a zero count.
                    result = callback(0.0)
                }
                return result
            }

            2 -> {
                val layout = gauge as so.a0_2
                layout.g_2.addView(layout, layout.h)
                layout.d(zindex as () -> Unit, radii as so.e0_2, layoutParams as String, descriptor as oo.u)
                return cm.k0_2(layout, 22)
            }

            else -> {
                val group: ViewGroup = p1 as FrameLayout
                val view = gauge as View
                val width = zindex as t91.n_2
                val height = radii as t91.n_2
                val header = layoutParams as String
                val info = descriptor as k91.p
                // Both dimensions come from the a fields of the two captured size values, and
                // gravity centres the view in the frame.
                val params = FrameLayout.LayoutParams(width.a, height.a)
                params.gravity = Gravity.CENTER
                view.layoutParams = params
                // Existing children are removed first, so afterwards the frame holds only this
                // view.
                if (group.childCount > 0) {
                    group.removeAllViews()
                }
                group.addView(view)
                UALog.v(message = t91.g(header, info, 2))
                return Unit
            }
        }
    }
}
