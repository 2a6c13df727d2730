/*
 * Records a move to the previous audio track: the three info objects go unchanged to AudioEvent,
 * and this class adds a fixed event name and value equality over them.
 */
package app.event2

import analytics.events.AudioEvent
import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

class AudioPreviousTrackEvent(contentInfo: ContentInfo, mediaInfo: MediaInfo, navigationInfo: NavigationInfo): AudioEvent(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String
        get() = "audio_previous_track"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioPreviousTrackEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    /**
     * Mirrors equals over the same three fields; hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026, with
     * Int overflow wrapping silently.
     */
    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioPreviousTrackEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }
}
