/*
 * Carries one event as an immutable value: title, description, media and status text, ids tying it
 * to a show, video and sponsor, optional start, publish and live-start data, and an updatedAt
 * timestamp.
 */
package app.insider.model

import com.priraro.liskov.core.model.insider.Qna

data class EventEntity(
    val id: String,
    val title: String,
    val description: String,
    val overview: String,
    val duration: String,
    val slug: String,
    val imageUrl: String,
    val liveStatus: String,
    val broadcastType: String,
    val startDate: String?,
    val showId: String,
    val videoId: String?,
    val sponsorId: String?,
    val speakers: List<Any>?,
    val datePublished: String?,
    val qna: Qna?,
    val isDetailedData: Boolean,
    val liveStartedAt: Long?,
    val shareUrl: String?,
    val updatedAt: Long,
)
