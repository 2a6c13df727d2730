/*
 * The track that an Insider event's media plays: the event's own video when [showVideo] is set
 * (the card shows video and the event has one), else no video, so that the player stays on the
 * event's cover.
 */
package video

import app.insider.ui.EventUiModel
import app.player.model.EventVideoTrack
import app.player.track.VideoTrack

fun EventUiModel.toVideoTrack(showVideo: Boolean): VideoTrack = EventVideoTrack(
    id = id,
    isLive = liveStatus == app.event.EventLiveStatus.LIVE,
    isLiveContent = isLiveOrReplay,
    title = title,
    posterUrl = imageUrl,
    broadcastType = broadcastType,
    showName = show.name,
    startDate = startDate.orEmpty(),
    video = if (showVideo) video else null,
    sourcePage = sourcePage?.name.orEmpty(),
    eventCollectionInfo = collectionInfo,
    liveStartTime = liveStartTime,
    initialStartPosition = initialStartPosition,
    isTrailer = false,
    chapters = chapterUiModel.chapters,
)
