package app.video

import app.event.Event
import app.event.EventCollectionInfo
import app.event.EventType
import app.insider.ui.EventUiModel
import app.screens.ContentSource
import java.time.Instant

/**
 * Builds the card model of an Insider event for a feed row, as the featured event container asks
 * (ReportHelper.buildReportItemWithDefaults(event, onShareClick, sourcePage, eventType, position)).
 * Written from that caller: the event's own fields, the source page, and the row's place as
 * collection info (the event type's value, no collection title, the position, and -1 for the
 * content position: the defaults give no collection size). The start time is the start date
 * (ISO instant) in milliseconds, 0 when it has none or can't be read; the metadata texts are
 * empty (the defaults give no string source). EventUiModel keeps no share action, so onShareClick
 * is not kept.
 */
object ReportHelper {
    @Suppress("UNUSED_PARAMETER")
    fun buildReportItemWithDefaults(
        event: Event,
        onShareClick: (String, String) -> Unit,
        sourcePage: ContentSource,
        eventType: EventType,
        position: Int,
    ): EventUiModel = EventUiModel(
        id = event.id,
        title = event.title,
        description = event.description,
        overview = event.overview,
        slug = event.slug,
        imageUrl = event.imageUrl,
        liveStatus = event.liveStatus,
        broadcastType = event.broadcastType,
        startTimeInMs = event.startDate?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() } ?: 0L,
        metadata = "",
        metadataRecordedDate = "",
        video = event.video,
        trailers = event.trailers,
        show = event.show,
        duration = event.duration,
        speakers = event.speakers,
        startDate = event.startDate,
        sponsorship = event.sponsorship,
        isAddedToCalendar = event.isCalendarAdded,
        sourcePage = sourcePage,
        collectionInfo = EventCollectionInfo(eventType.value, "", position, -1),
        liveStartTime = event.liveStartedAt,
        initialStartPosition = event.initialStartPosition,
        shareUrl = event.shareUrl,
    )
}
