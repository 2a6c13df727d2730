/*
 * An Insider event as its cache DAO (app.flow.EventCacheDao) loads it: the event with its show,
 * its video, the video's chapters, the trailer videos and the sponsorship. Video and sponsorship
 * may be null, chapters and trailers empty.
 */
package insider

import app.insider.model.EventEntity
import app.insider.model.ShowEntity
import app.insider.model.SponsorshipEntity
import app.video.db.ChapterEntity
import app.video.db.VideoEntity

data class EventWithDetails(
    val event: EventEntity,
    val show: ShowEntity,
    val video: VideoEntity?,
    val chapters: List<ChapterEntity>,
    val trailers: List<VideoEntity>,
    val sponsorship: SponsorshipEntity?,
)
