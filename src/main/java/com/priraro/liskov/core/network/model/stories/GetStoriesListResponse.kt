/*
 * Response body holding a nullable list of stories and nullable paging metadata; absent keys yield
 * null.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetStoriesListResponse(
    @Json(name = "data")
    val data: List<Story>?,
    @Json(name = "meta")
    val meta: GetStoriesResponseMeta?
)
