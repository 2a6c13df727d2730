package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * data is required and non-null; parsing fails if the key is absent or null.
 */
@JsonClass(generateAdapter = true)
data class ArticlesForTopicsYouFollowResponse(
    @Json(name = "data")
    val data: ArticlesForTopicsYouFollowData
)
