/*
 * Holds one video collection's id, order number, name, type and playlist, as read from JSON by
 * VideoCollectionJsonAdapter.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoCollection(

    @Json(name = "id")
    val id: String,
    @Json(name = "order")
    val order: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "playlist")
    val playlist: VideoPlaylist
)
