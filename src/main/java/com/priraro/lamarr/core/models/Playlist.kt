/*
 * Maps a playlist JSON object through a generated Moshi adapter, reading referenceId from
 * "reference_id"; pagination may be null.
 */
package com.priraro.lamarr.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Playlist(
    val id: String,
    @Json(name = "reference_id")
    val referenceId: String,
    val name: String,
    val videos: List<Video>,
    val pagination: Pagination?
)
