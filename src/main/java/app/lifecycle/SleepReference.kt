/*
 * Adapts HostCallbacks.sleep into a function value that takes the host as its argument.
 */
package app.lifecycle

import app.lordelor.HostCallbacks

/** Function reference to [HostCallbacks.sleep]. */
object SleepReference : (HostCallbacks) -> Unit {
    override fun invoke(host: HostCallbacks) = host.sleep()
}
