/*
 * Two required integer totals read from current_total and overall_total. Neither may be absent or
 * null.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrirarixContentsMetaItem(
    @Json(name = "current_total") val currentTotal: Int,
    @Json(name = "overall_total") val overallTotal: Int,
)
