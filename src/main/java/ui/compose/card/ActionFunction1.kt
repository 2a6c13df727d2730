/*
 * Adapts a no-argument callback to a one-argument function, where actionId only decides which type
 * the ignored argument is cast to before the callback runs.
 */
package ui.compose.card

import androidx.compose.ui.geometry.Offset as OffsetValue

/** Invokes [callback] regardless of the argument; [actionId] selects the expected argument type. */
class ActionFunction1(val callback: () -> Unit, val actionId: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (actionId) {
            0 -> {
                obj as OffsetValue
                callback.invoke()
                return Unit
            }
            else -> {
                obj as String
                callback.invoke()
                return Unit
            }
        }
    }
}
