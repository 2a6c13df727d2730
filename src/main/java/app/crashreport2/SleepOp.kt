/*
 * A function object that calls sleep on the given ComponentLifecycle.
 */
package app.crashreport2

import app.process.ComponentLifecycle

object SleepOp : (ComponentLifecycle) -> Unit {
    override fun invoke(p1: ComponentLifecycle) {
        p1.sleep()
    }
}
