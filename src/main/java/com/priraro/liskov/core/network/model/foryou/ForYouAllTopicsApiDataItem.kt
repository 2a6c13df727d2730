/*
 * Holds one item of the all-topics data, mapped from JSON by Moshi, with id required and the rest
 * nullable.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouAllTopicsApiDataItem(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "tags") val tags: List<ForYouApiTag>?,
)
