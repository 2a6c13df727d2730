/*
 * Event-specific video track that carries broadcast and scheduling details, and takes its
 * captions, playback URL and video id from its optional Video.
 */
package app.player.model

import app.event.BroadcastType
import app.event.EventCollectionInfo
import app.player.track.VideoTrack

data class EventVideoTrack(
    override val id: String,
    override val isLive: Boolean,
    override val isLiveContent: Boolean,
    override val title: String,
    override val posterUrl: String,
    val broadcastType: BroadcastType,
    val showName: String,
    val startDate: String,
    val video: Video?,
    val sourcePage: String,
    val eventCollectionInfo: EventCollectionInfo?,
    val liveStartTime: Long?,
    val initialStartPosition: Long,
    val isTrailer: Boolean,
    val chapters: List<app.event.Chapter>,
    ) : VideoTrack {

    override val captionTrack
        get() = video?.captionTrack

    override val playbackUrl
        get() = video?.playbackUrl

    /**
     * Ignores now; playable only when a Video is attached and VideoTrack.isPlayableVideo accepts
     * it, so a null video always gives false.
     */
    override fun isPlayable(now: Long): Boolean {
        return (video != null && VideoTrack.isPlayableVideo(video))
    }

    override val videoId get() = video?.videoId
}
