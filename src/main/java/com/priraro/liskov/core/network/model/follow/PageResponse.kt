/*
 * Holds an optional cursor string, null when the JSON omits it.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageResponse(
    @Json(name="cursor") val cursor: String? = null
)
