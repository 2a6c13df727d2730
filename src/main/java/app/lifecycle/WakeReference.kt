/*
 * Adapts HostCallbacks.wake into a function value that takes the host as its argument.
 */
package app.lifecycle

import app.lordelor.HostCallbacks

/** Function reference to [HostCallbacks.wake]. */
object WakeReference : (HostCallbacks) -> Unit {
    override fun invoke(host: HostCallbacks) = host.wake()
}
