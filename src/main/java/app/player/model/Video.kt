/*
 * Describes a fetched video and its sources, picking an HLS URL for playback and judging
 * playability from source expiry.
 */
package app.player.model

import media.captions.MediaTrack
import app.player.track.VideoTrack

data class Video(
    override val id: String,
    override val title: String,
    val description: String,
    val duration: Long,
    override val posterUrl: String,
    val playlistId: String,
    val key: String  = "",
    val sources: List<MediaSource>?,
    val sourceTtl: Long,
    val sourceFetchedAt: Long,
    val tags: List<String>?,
    val contentType: ContentType = ContentType.VOD,
    val mediaTracks: List<MediaTrack> = emptyList(),
    val thumbnailUrl: String = "",
    override val isLive: Boolean = false,
    override val isLiveContent: Boolean = isLive,
    val shareUrl: String? = null

) : VideoTrack {

    override val captionTrack get() = mediaTracks.firstOrNull()

    override val playbackUrl: String?
        get() {
            if (sources.isNullOrEmpty()) return null
            // Prefers the default HLS source, then any HLS source, and gives null when no source
            // has the HLS mime type.
            return sources.firstOrNull { it.mimeType ==  "application/x-mpegURL" && it.isDefault }?.url
                    ?: sources.firstOrNull{ it.mimeType ==  "application/x-mpegURL" }?.url
        }

    override fun isPlayable(now: Long): Boolean {
        return (
                !playbackUrl.isNullOrEmpty()
                        && (sourceTtl == -1L || (sourceFetchedAt != -1L && sourceFetchedAt + sourceTtl * 1000 > now + 5 * 60_000))
                )
    }

    override val videoId get() = id
}
