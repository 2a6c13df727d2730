/*
 * Holds two required integer totals, read from the current_total and overall_total keys.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoriesPageItem(
    @Json(name = "current_total") val currentTotal: Int,
    @Json(name = "overall_total") val overallTotal: Int,
)
