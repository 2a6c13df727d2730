/*
 * Handles window back events by running beforeClose and then closing the event, or, for kind 2,
 * draws with a dispatcher built from both callbacks.
 */
package app.coroutine

import app.article.state.ActionLambdaDispatcher
import com.google.android.gms.internal.measurement.d4_2
import androidx.compose.ui.graphics.drawscope.DrawContext
import windows.WindowBackEvent

/** Runs [beforeClose] and closes the event target unless [shouldClose] says otherwise; [kind] 2 builds a draw handler. */
class CloseHandler(
    val beforeClose: () -> Unit, val shouldClose: (() -> Boolean)?, val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val event = p as WindowBackEvent
            beforeClose()
            // A null shouldClose counts as true, so the event closes unless the check returns
            // false.
            if (shouldClose?.invoke() != false)
                event.close()
            Unit
        }
        1 -> {
            val event = p as WindowBackEvent
            beforeClose()
            if (shouldClose?.invoke() != false)
                event.close()
            Unit
        }
        else -> (p as DrawContext).drawWith(ActionLambdaDispatcher(
            4, beforeClose, shouldClose, d4_2.a()
        ))
    }
}
