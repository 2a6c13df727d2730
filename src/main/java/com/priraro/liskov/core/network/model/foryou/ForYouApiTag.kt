/*
 * Holds a tag from the For You API: its id, display name and slug, plus an optional followed flag.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouApiTag(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "is_followed") val isFollowed: Boolean? = null,
)
