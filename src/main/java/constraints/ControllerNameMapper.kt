/*
 * Maps each controller to the simple name of its runtime class, not its declared type.
 */
package constraints

import app.flow.emit.d_2

object ControllerNameMapper : (d_2) -> String {
    override fun invoke(controller: d_2): String {
        return controller.javaClass.simpleName
    }
}
