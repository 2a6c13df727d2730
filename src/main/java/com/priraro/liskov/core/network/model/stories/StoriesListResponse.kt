/*
 * Holds one response: the list of stories under data and its meta object, both required.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoriesListResponse(
    @Json(name = "data") val data: List<StoriesListItem>,
    @Json(name = "meta") val meta: Meta,
)
