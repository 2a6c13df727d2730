/*
 * Holds a JSON object with a "data" list of FollowResponse items and a "meta" object, each null
 * when its key is absent.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllFollowDataResponse(
    @Json(name = "data")
    val data: List<FollowResponse>? = null,
    @Json(name = "meta")
    val meta: AllFollowMetaResponse? = null
)
