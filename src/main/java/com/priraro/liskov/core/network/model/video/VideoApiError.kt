/*
 * Holds the list of error bodies read from the errors key of a JSON object.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoApiError(
    @Json(name = "errors")
    val errors: List<VideoApiErrorBody>,
)
