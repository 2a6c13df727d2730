/*
 * Registers its collector with a session manager. Removal looks the collector up by key and, if
 * one is found, closes its channel, clears its active flag and cancels its job.
 */
package app.glance.session

import widget.WidgetSession

internal class SessionRemovalTask(private val owner: ChannelCollector) {
    suspend fun attach(manager: SessionManager2) {
        manager.addSession(owner)
    }

    suspend fun remove(manager: SessionManager2) {
        (manager.channels.remove(owner.key) as ChannelCollector?)?.let { collector ->
            collector.channel.close(null)
            collector.active.set(false)
            (collector as WidgetSession).job.cancel(null)
        }
    }
}
