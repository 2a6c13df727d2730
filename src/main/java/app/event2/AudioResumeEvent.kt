/*
 * Records resumption of audio playback, passing content, media and navigation info straight to
 * AudioEvent and fixing the event name.
 */
package app.event2

import analytics.events.AudioEvent
import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

class AudioResumeEvent(contentInfo: ContentInfo, mediaInfo: MediaInfo, navigationInfo: NavigationInfo): AudioEvent(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String
        get() = "audio_resume"

    /**
     * Equal only to another AudioResumeEvent whose three info objects all match; the class is
     * final, so no subclass passes the is check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioResumeEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    /**
     * Folds the three hashes with factor 31, matching the fields equals checks.
     */
    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioResumeEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }
}
