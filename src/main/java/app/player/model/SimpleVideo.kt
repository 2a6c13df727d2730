/*
 * Minimal VideoTrack backed by a direct URL, with no captions and no video id.
 */
package app.player.model

import media.captions.MediaTrack
import app.player.track.VideoTrack

data class SimpleVideo(
    override val id: String,
    val videoUrl: String,
    override val isLive: Boolean,
    override val isLiveContent: Boolean = false,
    override val title: String,
    override val posterUrl: String,
    ) : VideoTrack {

    override val captionTrack: MediaTrack?
        get() = null

    override val playbackUrl: String
        get() = videoUrl

    /**
     * Always playable whatever now is, since a plain URL has no expiry to check.
     */
    override fun isPlayable(now: Long): Boolean {
        return true
    }

    override val videoId get() = null
}
