/*
 * Search response body with an optional list of follow items under data, null when absent.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowItemSearchResponse(
    @Json(name = "data") val data: List<FollowResponse>? = null,
)
