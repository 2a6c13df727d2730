/*
 * Describes a video read from JSON, mapping snake_case keys such as manifest_url_ttl and is_live
 * onto Kotlin properties through @Json names.
 */
package com.priraro.liskov.core.network.model.video

import com.priraro.liskov.core.network.model.insider.Chapters
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because id, name, description and duration are non-null with no defaults, an object lacking any
 * of them fails to parse; every other field may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class Video
    (
    @Json(name = "id")
    val id: String,
    @Json(name = "key")
    val key: String?,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "duration")
    val duration: Long,
    @Json(name = "poster")
    val poster: String?,
    @Json(name = "thumbnail")
    val thumbnail: String?,
    @Json(name = "sources")
    val sources: List<VideoSource>?,
    @Json(name = "tags")
    val tags: List<String>?,
    @Json(name = "manifest_url_ttl")
    val manifestUrlTtl: Long?,
    @Json(name = "is_live")
    val isLive: Boolean?,
    @Json(name = "content_type")
    val contentType: String?,
    @Json(name = "published_at")
    val publishedAt: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "chapters")
    val chapters: Chapters?,
)
