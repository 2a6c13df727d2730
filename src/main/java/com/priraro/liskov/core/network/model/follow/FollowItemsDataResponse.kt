/*
 * Response body holding a list of follow items under data, empty when absent.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowItemsDataResponse(
    @Json(name = "data") val data: List<FollowResponse> = emptyList(),
)
