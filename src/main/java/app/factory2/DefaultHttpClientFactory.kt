/*
 * Creates a new ProcessMonitor through its no-argument constructor on every invocation.
 */
package app.factory2

import app.process.ProcessMonitor

object DefaultHttpClientFactory : () -> ProcessMonitor {
    override fun invoke(): ProcessMonitor = ProcessMonitor()
}
