package com.priraro.liskov.core.network.model.entitlements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Kotlin DTO for sampling data
 */
@JsonClass(generateAdapter = true)
data class SamplingData(
    @Json(name = "subscription") val subscription: SamplingSubscription?,
    @Json(name = "content") val content: List<SampleContentItem>?
)
