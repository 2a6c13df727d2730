/*
 * Holds a feed's cursor and has_more values; either may be null.
 */
package com.priraro.liskov.core.network.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedApiMeta(
    @param:Json(name = "cursor") val cursor: String?,
    @param:Json(name = "has_more") val hasMore: Boolean?
)
