/*
 * Wraps a playlist under the top-level "data" key of a response.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoPlaylistData(
    @Json(name = "data") val data: VideoPlaylist
)
