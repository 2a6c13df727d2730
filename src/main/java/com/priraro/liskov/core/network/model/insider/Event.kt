/*
 * Describes one event decoded from JSON. It pairs required text fields such as id, slug, title and
 * live status with optional details, video, trailers, show, speakers, Q&A and sponsorship data.
 * Some properties have Kotlin names that differ from their JSON keys: startDate reads
 * eventStartDate, datePublished reads publishedDate, and shareUrl reads url.
 */
package com.priraro.liskov.core.network.model.insider

import com.priraro.liskov.core.network.model.video.Video
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Event(
    @Json(name = "id")
    val id: String,
    @Json(name = "slug")
    val slug: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "broadcastType")
    val broadcastType: String,
    @Json(name = "liveStatus")
    val liveStatus: String,
    @Json(name = "overview")
    val overview: String?,
    @Json(name = "duration")
    val duration: String?,
    @Json(name = "imageUrl")
    val imageUrl: String?,
    @Json(name = "eventStartDate")
    val startDate: String?,
    @Json(name = "video")
    val video: Video?,
    @Json(name = "trailers")
    val trailers: List<Video>?,
    @Json(name = "show")
    val show: Show?,
    @Json(name = "speakers")
    val speakers: List<Speaker>?,
    @Json(name = "qna")
    val qna: Qna?,
    @Json(name = "sponsorship")
    val sponsorship: Sponsorship?,
    @Json(name = "publishedDate")
    val datePublished: String?,
    @Json(name = "url")
    val shareUrl: String?
)
