package analyticsupload

import analytics.info.ScreenInfo
import analytics4.AnalyticsRepository
import app.analytics.AnalyticsEvent
import java.util.concurrent.ConcurrentLinkedQueue

/** Keeps the events tracked while the analytics could not take them, and hands them on at upload. */
class QueuedAnalyticsUploader(private val analyticsRepository: AnalyticsRepository) : AnalyticsUploader {
    private val pending = ConcurrentLinkedQueue<Pair<AnalyticsEvent, ScreenInfo?>>()

    fun enqueue(event: AnalyticsEvent, screenInfo: ScreenInfo? = null) {
        pending.add(event to screenInfo)
    }

    override suspend fun upload() {
        while (true) {
            val (event, screenInfo) = pending.poll() ?: return
            analyticsRepository.trackEvent(event, screenInfo)
        }
    }
}
