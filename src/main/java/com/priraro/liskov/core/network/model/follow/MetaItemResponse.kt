/*
 * Holds the current and overall counts from a response. Both default to null, so an absent key
 * leaves the count null.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaItemResponse(
    @Json(name = "current_total")
    val currentTotal: Int? = null,

    @Json(name = "overall_total")
    val overallTotal: Int? = null,
)
