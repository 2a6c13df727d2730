/*
 * Adapts HostCallbacks.stop into a function value that takes the host as its argument.
 */
package app.lifecycle

import app.lordelor.HostCallbacks

/** Function reference to [HostCallbacks.stop]. */
object StopReference : (HostCallbacks) -> Unit {
    override fun invoke(host: HostCallbacks) = host.stop()
}
