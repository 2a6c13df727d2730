/*
 * Reports a download trace as a performance event; its properties come from the trace alone, not
 * from the base builder.
 */
package download.events

import constraints2.AnalyticsEventBuilder
import tracing.DownloadTraceEvent

class DownloadPerformanceEvent(
    val traceEvent: DownloadTraceEvent
) : AnalyticsEventBuilder(null, null, 15) {

    override fun getProperties(): Map<String, Any> {
        return traceEvent.commonProperties() + traceEvent.performanceProperties()
    }

    override fun getEventName(): String = "download_performance"
}
