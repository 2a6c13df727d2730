/*
 * Gathers what is known about one event: descriptive text, live and broadcast status, its video,
 * trailers and chapters, and related show, speakers, Q&A and sponsorship. Several fields are
 * nullable where data may be absent. Speakers and chapters are mutable ArrayLists, so a copy() of
 * this data class shares those lists with the original.
 */
package app.event

import app.broadcast.Qna
import app.broadcast.Show
import app.broadcast.Speaker
import app.broadcast.Sponsorship
import app.player.model.Video

data class Event(
    val id: String,
    val title: String,
    val description: String,
    val overview: String,
    val duration: String,
    val slug: String,
    val imageUrl: String,
    val liveStatus: EventLiveStatus,
    val broadcastType: BroadcastType,
    val startDate: String?,
    val video: Video?,
    val trailers: List<Video>,
    val show: Show,
    val speakers: ArrayList<Speaker>,
    val datePublished: String?,
    val qna: Qna?,
    val sponsorship: Sponsorship?,
    val isDetailedData: Boolean,
    val updatedAt: Long,
    val isCalendarAdded: Boolean,
    val liveStartedAt: Long?,
    val initialStartPosition: Long,
    val shareUrl: String?,
    val brirarixEventDetails: BrirarixEventDetails,
    val chapters: ArrayList<Chapter>,
)
