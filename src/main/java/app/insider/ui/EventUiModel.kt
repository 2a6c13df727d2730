package app.insider.ui

import android.net.Uri
import app.event.BroadcastType
import app.event.EventCollectionInfo
import app.event.EventLiveStatus
import app.event.BrirarixVideoInfo
import app.broadcast.Show
import app.broadcast.Speaker
import app.broadcast.Sponsorship
import app.logging4.SubscriberRegistry
import app.player.model.Video as Video2
import app.screens.ContentSource

/**
 * The defaults describe a VOD event with no video, trailers, chapters or share URL.
 */
data class EventUiModel @JvmOverloads constructor(
    val id: String,
    val title: String,
    val description: String,
    val overview: String,
    val slug: String,
    val imageUrl: String,
    val liveStatus: EventLiveStatus,
    val broadcastType: BroadcastType,
    val startTimeInMs: Long,
    val metadata: String,
    val metadataRecordedDate: String,
    val video: Video2? = null,
    val trailers: List<Video2> = emptyList(),
    val show: Show,
    val duration: String,
    val speakers: List<Speaker>,
    val startDate: String? = null,
    val sponsorship: Sponsorship? = null,
    val isAddedToCalendar: Boolean = false,
    val sourcePage: ContentSource? = null,
    val collectionInfo: EventCollectionInfo? = null,
    val liveStartTime: Long? = null,
    val initialStartPosition: Long = 0L,
    val shareUrl: String? = null,
    val brirarixVideoInfo: BrirarixVideoInfo = BrirarixVideoInfo(
        broadcastType = BroadcastType.VOD,
        videoPercentCompleted = 0f,
        isBrirarixEnabled = false,
        watchCompleted = false,
        isWithinWatchThreshold = false,
        trackRemainingDurationText = "",
    ),
    val chapterUiModel: ChapterUiModel = ChapterUiModel(emptyList(), false),
    /** The chapter video of an event that shows one (a replay's chapter), or null. */
    val chapter: Video2? = null,
) {
    val isReplay = liveStatus == EventLiveStatus.REPLAY
    /** Whether the event is being broadcast now. */
    val isLive = liveStatus == EventLiveStatus.LIVE
    /**
     * Unlike isReplay, this is also true while the event is live.
     */
    val isLiveOrReplay = liveStatus == EventLiveStatus.LIVE || liveStatus == EventLiveStatus.REPLAY
    val hasVideo = video != null
    val hasTrailers = trailers.isNotEmpty()

    /** Whether the event's video carries captions. */
    val hasVideoCaption = video?.captionTrack != null
    /** Whether the event's media (its video or its first trailer) carries captions. */
    val hasCaption = hasVideoCaption || trailers.firstOrNull()?.captionTrack != null
    /** Captions show on the event's media only while its video plays (the cover has none). */
    val isCaptionVisible = hasVideo

    // The first four live statuses count as available
    val isAvailable = liveStatus.ordinal in 0..3

    /**
     * Returns an empty string when shareUrl is null or blank, or when building the link throws.
     */
    fun getShareLink(): String {
        if (shareUrl.isNullOrBlank()) return ""
        return try {
            // Keeps any query the URL already has, e.g. "...?id=1" becomes
            // "...?id=1&utm_source=economist&utm_medium=insider_share".
            Uri.parse(shareUrl)
                .buildUpon()
                .appendQueryParameter("utm_source", "economist")
                .appendQueryParameter("utm_medium", "insider_share")
                .build()
                .toString()
        } catch (e: Exception) {
            // The exception is logged and swallowed; callers get an empty link instead.
            SubscriberRegistry.logger.e(e, "Failed to build share link")
            ""
        }
    }
}
