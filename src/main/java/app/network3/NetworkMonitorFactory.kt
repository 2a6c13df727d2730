/*
 * Function object that returns a new NetworkMonitor callback each time it is invoked.
 */
package app.network3

object NetworkMonitorFactory : () -> NetworkMonitor {
    override fun invoke() = NetworkMonitor()
}
