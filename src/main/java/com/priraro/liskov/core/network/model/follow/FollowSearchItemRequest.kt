/*
 * A request body that lists shows, topics and podcasts as strings. Each list may be null and has
 * no default.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowSearchItemRequest(
    @Json(name = "shows")
    val shows: List<String>?,
    @Json(name = "topics")
    val topics: List<String>?,
    @Json(name = "podcasts")
    val podcasts: List<String>?,
)
