/*
 * Wraps the required data object of a feed response.
 */
package com.priraro.liskov.core.network.model.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedApiResponse(
    @param:Json(name = "data") val data: FeedApiComponents
)
