/*
 * Top-level response body holding an optional list of data items and an optional meta object, both
 * nullable.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouApiResponse(
    @Json(name = "data") val data: List<ForYouApiDataItem>?,
    @Json(name = "meta") val meta: ForYouApiMeta?,
)
