/*
 * Holds one named card property with optional text, mapped from JSON by Moshi.
 */
package com.priraro.liskov.core.model.paywall.v2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaywallProductCardProperty(
    @Json(name = "property") val property: String,
    @Json(name = "text") val text: String?
)
