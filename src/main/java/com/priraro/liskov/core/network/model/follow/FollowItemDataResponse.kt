/*
 * Response body wrapping an optional follow item under data, null when absent.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowItemDataResponse(
    @Json(name = "data") val data: FollowResponse? = null,
)
