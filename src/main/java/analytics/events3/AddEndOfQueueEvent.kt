/*
 * Defines the analytics event for appending audio to the end of the queue. QueueEvent receives the
 * content, media and navigation info, and this class supplies only the event name.
 */
package analytics.events3

import app.analytics.info.ContentInfo2
import app.analytics.info.NavigationInfo
import app.analytics.info.QueueMediaInfo
import app.bridge.QueueEvent

/**
 * Analytics event for adding audio to the end of the playback queue.
 */
data class AddEndOfQueueEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: QueueMediaInfo,
    override val navigationInfo: NavigationInfo,
) : QueueEvent(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String
        get() = "queue_audio_add_end"
}
