package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An error object that tracks the error body in the response
 */
@JsonClass(generateAdapter = true)
data class VideoErrorBody(
    @Json(name = "code") val code: String,
    @Json(name = "message") val message: String?,
    @Json(name = "endpoint") val endpoint: String? = null
)
