/*
 * Holds one decoded video playlist: a required id and videos, plus an optional key and paging
 * details, each mapped from its JSON name.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoPlaylist(
    @Json(name = "id") val id: String,
    @Json(name = "key") val key: String?,
    @Json(name = "videos") val videos: List<Video>,
    @Json(name = "pagination") val pagination: VideoPlaylistPagination?
)
