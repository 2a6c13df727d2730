/*
 * A function object that calls stop on the given ComponentLifecycle.
 */
package app.crashreport2

import app.process.ComponentLifecycle

object StopOp : (ComponentLifecycle) -> Unit {
    override fun invoke(p1: ComponentLifecycle) {
        p1.stop()
    }
}
