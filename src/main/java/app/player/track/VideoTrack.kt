package app.player.track

import app.player.model.Video
import media.captions.MediaTrack

/**
 * A video that the player can be given: a fetched [Video], an insider event's video or a plain
 * URL. [playbackUrl] and [captionTrack] are null when there is nothing to play or show, and
 * [isPlayable] tells whether the source can still be played at the time [now] (in milliseconds).
 */
interface VideoTrack : media.MediaItem {
    val id: String
    val title: String
    val posterUrl: String
    val isLive: Boolean
    val isLiveContent: Boolean
    val captionTrack: MediaTrack?
    val playbackUrl: String?
    val videoId: String?

    fun isPlayable(now: Long): Boolean

    companion object {
        /** Whether [video] can be played now, by the device clock. */
        fun isPlayableVideo(video: Video): Boolean = video.isPlayable(System.currentTimeMillis())
    }
}
