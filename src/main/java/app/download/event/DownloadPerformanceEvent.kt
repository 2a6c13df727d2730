/*
 * Reports a download trace as one event that merges its properties with its durations, where a
 * duration key overrides a same-named property.
 */
package app.download.event

import download.event.DownloadEvent
import tracking.BaseEvent

class DownloadPerformanceEvent(private val downloadTraceEvent: DownloadEvent) : BaseEvent() {
    override fun eventName(): String = "download_performance"

    override val properties: Map<String, Any?>
        get() = downloadTraceEvent.getProperties() + downloadTraceEvent.getDurations()
}
