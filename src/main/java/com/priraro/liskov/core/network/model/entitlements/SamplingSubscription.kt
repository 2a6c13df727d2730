/*
 * Wraps the required "until" string of a sampling subscription object.
 */
package com.priraro.liskov.core.network.model.entitlements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SamplingSubscription(
    @Json(name = "until") val until: String
)
