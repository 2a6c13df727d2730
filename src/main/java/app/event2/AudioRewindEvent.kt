/*
 * Records an audio rewind; it keeps no state of its own beyond what AudioEvent receives, adding
 * only a constant event name and equality over the three info objects.
 */
package app.event2

import analytics.events.AudioEvent
import analytics.info.ContentInfo
import analytics.info.MediaInfo
import analytics.info.NavigationInfo

class AudioRewindEvent(contentInfo: ContentInfo, mediaInfo: MediaInfo, navigationInfo: NavigationInfo): AudioEvent(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String
        get() = "audio_rewind"

    /**
     * Identity short-circuits first; otherwise the type and then each info object must match in
     * turn.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioRewindEvent) return false

        if (contentInfo != other.contentInfo) return false
        if (mediaInfo != other.mediaInfo) return false
        if (navigationInfo != other.navigationInfo) return false

        return true
    }

    /**
     * Field order matters: swapping mediaInfo and navigationInfo here would change the hash
     * values, though not equality.
     */
    override fun hashCode(): Int {
        var result = contentInfo.hashCode()
        result = 31 * result + mediaInfo.hashCode()
        result = 31 * result + navigationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioRewindEvent(contentInfo=$contentInfo, mediaInfo=$mediaInfo, navigationInfo=$navigationInfo)"
    }
}
