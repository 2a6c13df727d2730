/*
 * One video as the video screens hold it: the vertical player's pages, the video home's rails, the
 * watch-next list and the player debug screen. It is the player's VideoTrack, so the pooled players
 * and the analytics trackers take it as the track they play. Its sources are the streams the API
 * gave; the stream played is the default HLS one, else the first HLS one. expiryDate is the time
 * (epoch milliseconds) after which those stream URLs are no longer valid; 0 or less means they
 * never expire.
 */
package app.video

import app.player.model.ContentType
import app.player.track.VideoTrack
import media.captions.MediaTrack

data class VideoItemState(
    override val id: String,
    override val title: String = "",
    val description: String = "",
    /** The video's key in the API, by which playlists and deep links name it. */
    val key: String = "",
    val playlistId: String = "",
    override val posterUrl: String = "",
    val thumbnailUrl: String = "",
    val durationMillis: Long = 0L,
    /** Where playback starts, in milliseconds. */
    val startTime: Long = 0L,
    val expiryDate: Long = 0L,
    val sources: List<VideoSource> = emptyList(),
    val mediaTracks: List<MediaTrack> = emptyList(),
    val contentType: ContentType = ContentType.VOD,
    val category: String = "",
    /** The video's web page, shared by the share action. */
    val url: String? = null,
    val metadata: Map<String, String>? = null,
) : VideoTrack {

    override val isLive: Boolean get() = contentType == ContentType.LIVE

    override val isLiveContent: Boolean get() = isLive

    override val captionTrack: MediaTrack? get() = mediaTracks.firstOrNull()

    /** The text under the video on the vertical player's page: its title, or null without one. */
    val captionText: String? get() = title.ifEmpty { null }

    override val playbackUrl: String?
        get() = (sources.firstOrNull { it.mimeType == HLS && it.isDefault }
            ?: sources.firstOrNull { it.mimeType == HLS })?.url

    /** The stream the players open; null when the video has no HLS source. */
    val sourceUrl: String? get() = playbackUrl

    fun getStreamUrl(): String? = playbackUrl

    fun streamUrl(): String? = playbackUrl

    val durationMs: Long get() = durationMillis

    val thumbnail: String get() = thumbnailUrl.ifEmpty { posterUrl }

    override val videoId: String get() = id

    /** Whether the stream URLs are still valid at [now] (epoch milliseconds). */
    fun isValid(now: Long): Boolean = expiryDate <= 0L || now < expiryDate

    override fun isPlayable(now: Long): Boolean = !playbackUrl.isNullOrEmpty() && isValid(now)

    private companion object {
        const val HLS = "application/x-mpegURL"
    }
}
