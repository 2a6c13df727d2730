/*
 * Moshi-mapped response envelope holding a required data payload and a nullable meta block.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ForYouAllTopicsApiResponse(
    @Json(name = "data") val data: ForYouAllTopicsResponseData,
    @Json(name = "meta") val meta: ForYouApiMeta?,
)
