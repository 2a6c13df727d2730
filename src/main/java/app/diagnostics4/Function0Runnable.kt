/*
 * Adapts a Function0 to Runnable; both kind branches simply call the function, so kind has no
 * effect on behaviour.
 */
package app.diagnostics4

import kotlin.jvm.functions.Function0

class Function0Runnable(val function: Function0<Unit>, val kind: Int): Runnable {

    override fun run() {
        when (kind) {

            0 -> {
                function()
            }

            else -> {
                function()
            }
        }
    }
}
