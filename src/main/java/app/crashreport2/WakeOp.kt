/*
 * A function object that calls wake on the given ComponentLifecycle.
 */
package app.crashreport2

import app.process.ComponentLifecycle

object WakeOp : (ComponentLifecycle) -> Unit {
    override fun invoke(p1: ComponentLifecycle) {
        p1.wake()
    }
}
