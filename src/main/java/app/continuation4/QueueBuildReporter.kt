/*
 * Turns a queue event name into an analytics event and sends it to the analytics repository. The
 * event carries the current track count and the tracker's last domain and previous page, and its
 * other fields are empty strings, -1 or false.
 */
package app.continuation4

import analytics.info.NavigationInfo
import analytics.info.QueueMediaInfo
import analytics4.AnalyticsRepository
import app.event2.QueueBuildCompleteEvent
import app.event2.QueueBuildStartEvent
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenTracker
import app.queue.AudioTrackRepository

class QueueBuildReporter(
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val audioTrackRepository: AudioTrackRepository,
) {
    suspend fun reportQueueEvent(eventName: EventName) {
        // The count is read before the name is checked, so the repository is queried even for
        // names that send nothing.
        val size =
            audioTrackRepository.getTracks()
                .size
        val queueMediaInfo =
            QueueMediaInfo(
                algorithmicSource = "",
                size = size,
                queueName = "",
                algorithmProcessingTime = -1L,
                startTime = -1.0,
                endTime = -1.0f,
                isPartial = false,
            )
        // The cast needs screenManager to be a TabsScreenTracker at runtime, or it throws
        // ClassCastException.
        val tabsScreenTracker = screenManager as TabsScreenTracker
        val navigationInfo =
            NavigationInfo(
                domain = tabsScreenTracker.lastDomain,
                referer = tabsScreenTracker.previousPage,
                clickIndex = -1,
                screenIndex = -1,
            )
        // Only the two exact names map to events, so a name such as "queue_build_done" gives null
        // and nothing is tracked.
        val queueEvent =
            when (eventName.eventName) {
                "queue_build_start" -> QueueBuildStartEvent(queueMediaInfo, navigationInfo)
                "queue_build_complete" ->
                    QueueBuildCompleteEvent(queueMediaInfo, navigationInfo)
                else -> null
            }
        queueEvent?.let { analyticsRepository.trackEvent(it) }
    }
}
