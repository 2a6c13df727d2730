/*
 * Bundles an event with one show, an optional video and sponsorship, and lists of chapters and
 * trailers.
 */
package app.insider.model

import app.video.db.ChapterEntity
import app.video.db.VideoEntity

data class EventWithShowAndVideo(
    val event: EventEntity,
    val show: ShowEntity,
    val videos: VideoEntity?,
    val chapters: List<ChapterEntity>,
    val trailers: List<EventTrailerEntity>,
    val sponsorship: SponsorshipEntity?,
)
