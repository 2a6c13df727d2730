/*
 * Wraps a single Video found under the JSON key "data".
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoData(
    @Json(name= "data")
    val data: Video
)
