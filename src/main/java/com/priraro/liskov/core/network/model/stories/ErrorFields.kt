package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Error fields grouped by request part
 * @property header The errors with request headers
 * @property path The errors with the URL path
 * @property query The errors with the query string
 * @property body The errors in the request body
 */
@JsonClass(generateAdapter = true)
data class ErrorFields(
    @Json(name = "header") val header: List<String>? = null,
    @Json(name = "path") val path: List<String>? = null,
    @Json(name = "query") val query: List<String>? = null,
    @Json(name = "body") val body: List<String>? = null
)
