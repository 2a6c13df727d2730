/*
 * Moshi model for a response whose only field is the required data object.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoriesResponse(
    @Json(name = "data")
    val data: StoriesResponseBody
)
