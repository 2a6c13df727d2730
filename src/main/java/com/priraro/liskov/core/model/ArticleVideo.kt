/*
 * Wraps an article's video playlist, which may be null or absent.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleVideo(
    @Json(name = "playlist") val playlist: ArticleVideoPlaylist?,
)
