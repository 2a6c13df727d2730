/*
 * Wraps a no-argument action as a two-argument function, where kind selects what invoke does.
 * Kinds 0 and 1 check their arguments and run the action, while other kinds pass the action, a
 * Composer and an Int to a top-bar or close-button function. A wrong argument type throws
 * ClassCastException before the action runs.
 */
package app.environment2

import androidx.compose.runtime.Composer
import app.solviren.ui.solviRenRouteCloseButton
import app.solviren.ui.solviRenRouteTopBar
import app.welredor.view.callWelredorDemoTopBar

class DispatchingFunction2(
    val action: () -> Unit,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind outside 0 to 3 falls through to solviRenRouteCloseButton.
        return when (kind) {
            0 -> {
                // (index, label) callback: both arguments are only type-checked
                p1 as Int
                p2 as String
                action()
                Unit
            }
            // Handled the same way as kind 0.
            1 -> {
                p1 as Int
                p2 as String
                action()
                Unit
            }
            // The callee's result is returned as is.
            2 -> callWelredorDemoTopBar(action, p1 as Composer, p2 as Int)
            3 -> solviRenRouteTopBar(action, p1 as Composer, p2 as Int)
            else -> solviRenRouteCloseButton(action, p1 as Composer, p2 as Int)
        }
    }
}
