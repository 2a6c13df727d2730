/*
 * Request body naming a piece of content by id and type, with source defaulting to app.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoriesRequestBody(
    @Json(name = "source") val source: String = "app",
    @Json(name = "content_id") val contentId: String,
    @Json(name = "content_type") val contentType: String,
)
