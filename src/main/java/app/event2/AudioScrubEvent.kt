/*
 * Records audio scrubbing in the same shape as the other AudioEvent subclasses in this package:
 * constructor arguments pass through to AudioEvent, and only the event name and the value-based
 * members are added.
 */
package app.event2

import analytics.events.AudioEvent
import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

class AudioScrubEvent(contentInfo: ContentInfo, mediaInfo: MediaInfo, navigationInfo: NavigationInfo): AudioEvent(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String
        get() = "audio_scrub"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A different AudioEvent subclass with identical info objects is still unequal here, since
        // the type test runs before any field comparison.
        if (other !is AudioScrubEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioScrubEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }
}
