/*
 * Holds one error entry: a required code, a nullable message and an endpoint that defaults to null
 * when its key is absent.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoApiErrorBody(
    @Json(name = "code")
    val code: String,
    @Json(name = "message")
    val message: String?,
    @Json(name = "endpoint")
    val endpoint: String? = null,
)
