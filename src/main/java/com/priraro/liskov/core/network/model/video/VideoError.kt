package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An error object that tracks all error bodies in the response
 */
@JsonClass(generateAdapter = true)
data class VideoError(
    @Json(name = "errors") val errors: List<VideoErrorBody>
)
