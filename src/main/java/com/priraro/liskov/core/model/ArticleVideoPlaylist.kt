/*
 * Carries a video playlist's identifier, which may be null.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleVideoPlaylist(
    @Json(name = "playlistId") val playlistId: String?,
)
