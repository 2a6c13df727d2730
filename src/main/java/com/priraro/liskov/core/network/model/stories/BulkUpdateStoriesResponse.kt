package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Top level response object for bulk update API call
 * @property meta The meta information for current response
 */
@JsonClass(generateAdapter = true)
data class BulkUpdateStoriesResponse(
    @Json(name = "meta") val meta: Meta
)
