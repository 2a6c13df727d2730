/*
 * Analytics event for audio inserted to play next in a queue; its three info objects go to the
 * base event unchanged.
 */
package app.event2

import analytics.info.ContentInfo2
import analytics.info.NavigationInfo
import analytics.info.QueueMediaInfo
import app.core4.AnalyticsEvent

data class AddNextInQueueEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: QueueMediaInfo,
    val navigationInfo: NavigationInfo,
) : AnalyticsEvent(contentInfo, mediaInfo, navigationInfo) {
    /**
     * Overrides eventName() of the app.core4 base, unlike the getEventName() overrides of the
     * audio events.
     */
    override fun eventName(): String = EVENT_NAME

    companion object {
        private const val EVENT_NAME = "queue_audio_add_next"
    }
}
