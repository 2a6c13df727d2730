/*
 * An event of the Insider feed as the hub shows it.
 */
package cymedex

import app.broadcast.Show
import app.broadcast.Speaker
import app.broadcast.Sponsorship
import app.event.BroadcastType
import app.event.EventLiveStatus
import app.insider.ui.EventMetadata
import app.insider.ui.EventUiModel
import app.player.model.MediaSource
import app.player.model.Video
import com.priraro.liskov.core.network.model.insider.Event
import com.priraro.liskov.core.network.model.insider.CymeDexSection
import app.event.EventType
import app.insider.ui.InsiderSectionUiModel
import com.priraro.liskov.core.network.model.video.Video as FeedVideo
import java.time.Instant

/**
 * The event's time line is the first commit's (EventMetadata), with the app's strings
 * ([getStringResource]); its second part is the event's duration ("Recorded on Jan 31st · 30 min",
 * as the first commit's previews show it): the served event holds no time zone, and its start time
 * is shown in the reader's. A featured event's recorded date also shows its duration.
 */
internal fun Event.toEventUiModel(getStringResource: (Int, Array<String?>) -> String, isFeatured: Boolean = false): EventUiModel {
    val status = EventLiveStatus.map(liveStatus) ?: EventLiveStatus.UPCOMING
    return EventUiModel(
        id = id,
        title = title,
        description = description,
        overview = overview.orEmpty(),
        slug = slug,
        imageUrl = imageUrl.orEmpty(),
        liveStatus = status,
        broadcastType = BroadcastType.entries.firstOrNull { it.name.equals(broadcastType, ignoreCase = true) } ?: BroadcastType.VOD,
        startTimeInMs = startDate?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() } ?: 0L,
        metadata = EventMetadata.formatEventMetadata(startDate, duration.orEmpty(), status, video != null, isFeatured, getStringResource),
        metadataRecordedDate = EventMetadata.formatRecordedOn(startDate, status, getStringResource),
        video = video?.toVideo(),
        trailers = trailers.orEmpty().map { it.toVideo() },
        show = show.let { Show(it?.id.orEmpty(), it?.name.orEmpty(), it?.slug.orEmpty(), it?.description.orEmpty(), it?.cadencePeriod, it?.cadenceTime) },
        duration = duration.orEmpty(),
        speakers = speakers.orEmpty().map { Speaker(it.name, it.designation, it.title, it.imageUrl, it.bio) },
        startDate = startDate,
        sponsorship = sponsorship?.let { Sponsorship(it.id, it.name, it.logoUrl, it.statement, it.targetUrl, "", null) },
        shareUrl = shareUrl,
    )
}

private fun FeedVideo.toVideo() = Video(
    id = id,
    title = name,
    description = description,
    duration = duration,
    posterUrl = poster.orEmpty(),
    playlistId = "",
    key = key.orEmpty(),
    sources = sources?.map { MediaSource(it.url, it.type.orEmpty(), false) },
    sourceTtl = manifestUrlTtl ?: 0L,
    sourceFetchedAt = System.currentTimeMillis(),
    tags = tags,
    thumbnailUrl = thumbnail.orEmpty(),
    isLive = isLive == true,
    shareUrl = url,
)

/**
 * A section of the Insider feed as the hub shows it: its type by the feed's name ("featured",
 * "show"; any other counts as a show), name, description, slug, logo and cadence, and its events.
 */
internal fun CymeDexSection.toSectionUiModel(getStringResource: (Int, Array<String?>) -> String) = InsiderSectionUiModel(
    id = id,
    type = EventType.entries.firstOrNull { it.value.equals(type, ignoreCase = true) } ?: EventType.SHOW,
    nameOriginal = name,
    nameParts = name?.split(" ")?.filter { it.isNotBlank() },
    description = description,
    slug = slug,
    logoUrl = logoUrl,
    formattedCadence = listOfNotNull(cadencePeriod, cadenceTime).joinToString(" ").ifEmpty { null },
    events = ArrayList(events.map { it.toEventUiModel(getStringResource, isFeatured = type.equals(EventType.FEATURED.value, ignoreCase = true)) }),
    isFollowing = false,
)

